/*
 * Tests reporting from a topic's detail screen. A report control in the list header opens a dialog
 * whose options report the topic or a comment. The tests check the login requirement, the count
 * the server keeps and an expired session.
 */
package com.dranenix.sdksns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;


import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.sdkdao.constant.IntentAction;
import com.dranenix.testutil.Await;
import com.dranenix.testutil.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JuBaoDialogTest {

    @Before
    public void loggedOut() {
        GlobalVar.clearData();
    }

    private static void report(SNSDisActivity activity, int option, String toast) throws Exception {
        SNSDisActivityTest.header(activity).findViewById(R.id.tv_jubao).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        // Toasts are reset after each match, so the next report's wait cannot be satisfied by an
        // old toast.
        Await.until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    @Test
    public void topicAndCommentReportsReachTheServer() throws Exception {
        Backend.loggedIn();
        String topicId = Backend.newTopic("举报测试" + System.nanoTime());
        GlobalVar.clearData();
        SNSDisActivity loggedOut = SNSDisActivityTest.open(topicId).get();
        // Logged out, the report control starts the login screen instead of opening the dialog.
        SNSDisActivityTest.header(loggedOut).findViewById(R.id.tv_jubao).performClick();
        assertEquals(IntentAction.Login, shadowOf(loggedOut).getNextStartedActivity().getAction());

        Backend.loggedIn();
        SNSDisActivity activity = SNSDisActivityTest.open(topicId).get();
        report(activity, R.id.tv_jubao_tiezi, "举报成功");
        report(activity, R.id.tv_jubao_pinglun, "举报成功");
        // Asks the server's report endpoint for this topic's count and expects 3.
        int count = Backend.call("/gmlb/send/report", "userId", GlobalVar.getUserId(), "token", GlobalVar.getToken(),
                "topicId", topicId, "type", 1).get("count").getAsInt();
        assertEquals(3, count);
    }

    @Test
    public void reportWithAnExpiredSessionFailsAndLogsOut() throws Exception {
        Backend.loggedIn();
        String topicId = Backend.newTopic("过期举报" + System.nanoTime());
        SNSDisActivity activity = SNSDisActivityTest.open(topicId).get();
        // The token is replaced after the detail has loaded, so only the report is refused. The
        // session is dropped and the dialog is closed.
        GlobalVar.setToken("expired");
        report(activity, R.id.tv_jubao_tiezi, "举报失败登录已失效，请重新登录");
        assertFalse(GlobalVar.isLogin());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
