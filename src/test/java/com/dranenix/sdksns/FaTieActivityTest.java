/*
 * Tests the posting screen. It covers the input checks, a two-picture post that must reach the
 * server and show in its circle and detail screens, a picture deleted before upload, an expired
 * session and the leave-confirmation dialog. Screens are chained as the app chains them: each is
 * built from the intent the one before it started. Only tests that call Backend.loggedIn have a
 * session.
 */
package com.dranenix.sdksns;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.sdkdao.bean.TieZiBean;
import com.dranenix.sdkdao.constant.IntentAction;
import com.dranenix.testutil.Await;
import com.dranenix.testutil.Backend;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FaTieActivityTest {

    @Before
    public void loggedOut() {
        // Clears stored session data so a login made by another test cannot carry over.
        GlobalVar.clearData();
    }

    private static FaTieActivity start(int circleId) {
        return Robolectric.buildActivity(FaTieActivity.class, new Intent().putExtra("circleId", circleId)).setup().get();
    }

    private static void write(FaTieActivity activity, String title, String content) {
        ((EditText) activity.findViewById(R.id.et_tiezi_title)).setText(title);
        ((EditText) activity.findViewById(R.id.et_tiezi_content)).setText(content);
    }

    private static void submit(FaTieActivity activity) {
        activity.findViewById(com.dranenix.libbase.R.id.rightBtn).performClick();
    }

    @Test
    public void emptyTitleEmptyContentAndShortContentAreRefused() {
        FaTieActivity activity = start(1);
        // Each case breaks one rule, in this order: a title of only a space, content of only
        // spaces, and content of four characters against the five-character minimum. The one
        // activity is reused because none of these submits finishes it.
        String[][] cases = {{" ", "内容足够长了"}, {"标题", "  "}, {"标题", "四个字啊"}};
        String[] toasts = {"请输入您的帖子标题", "请输入您的帖子内容", "帖子内容至少5个字"};
        for (int i = 0; i < cases.length; i++) {
            write(activity, cases[i][0], cases[i][1]);
            submit(activity);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void postWithTwoPicturesUploadsThemAndTheTopicShowsInItsCircleAndDetail() throws Exception {
        Backend.loggedIn();
        OneClassActivity circle = Robolectric.buildActivity(OneClassActivity.class,
                new Intent().putExtra("circlId", 3)).setup().get();
        final ListView list = ((PullToRefreshListView) circle.findViewById(R.id.lv_class_sns)).getRefreshableView();
        // Waits for the circle's own topics, counted through the wrapped adapter so header views
        // are left out.
        Await.until(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0);
        circle.findViewById(com.dranenix.libbase.R.id.rightBtn).performClick();
        final FaTieActivity activity = Robolectric.buildActivity(FaTieActivity.class,
                shadowOf(circle).getNextStartedActivity()).setup().get();
        // Picks two files, first then second; the order matters to the byte checks below.
        File first = Pictures.file("first.png"), second = Pictures.file("second.png");
        Pictures.pick(activity, first);
        Pictures.pick(activity, second);
        // nanoTime makes the title unique, so the list wait below cannot match a post left on the
        // server by an earlier run.
        final String title = "带两张图的帖子" + System.nanoTime();
        write(activity, title, "今天去复查了，附上两张图。");
        submit(activity);
        // The screen finishes only after the pictures are uploaded and the post is accepted.
        Await.until(activity::isFinishing);
        assertEquals("帖子发表成功", ShadowToast.getTextOfLatestToast());

        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The intent the screen starts carries the created topic. It must name circle "3", which
        // came from the circle screen's intent, and list two image URLs.
        TieZiBean posted = (TieZiBean) opened.getSerializableExtra("tieZiBean");
        assertEquals(title, posted.getTitle());
        assertEquals("3", posted.getCircleId());
        byte[][] uploaded = new byte[2][];
        for (int i = 0; i < 2; i++) {
            // Each URL is fetched back so its bytes can be compared with the picked files.
            try (InputStream in = new URL(posted.getImgUrlList()[i]).openStream()) {
                uploaded[i] = in.readAllBytes();
            }
        }
        assertEquals(2, posted.getImgUrlList().length);
        // The URLs come back in reverse picking order: the second picture picked is the first URL.
        assertArrayEquals(Files.readAllBytes(second.toPath()), uploaded[0]);
        assertArrayEquals(Files.readAllBytes(first.toPath()), uploaded[1]);

        // Position 2 is the first topic after the two header entries, so the new post must appear
        // at the top of its circle.
        Await.until(() -> list.getCount() > 3 && title.equals(((TieZiBean) list.getItemAtPosition(2)).getTitle()));

        SNSDisActivity detail = Robolectric.buildActivity(SNSDisActivity.class, opened).setup().get();
        final TextView detailTitle = (TextView) detail.findViewById(R.id.tv_tiezi_title);
        Await.until(() -> title.equals(detailTitle.getText().toString()));
        // The detail screen's content area holds two child views for this two-picture post.
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.ll_content)).getChildCount());
    }

    @Test
    public void aPictureGoneBeforeSubmitFailsAndClosesTheDialog() throws Exception {
        FaTieActivity activity = start(1);
        File picture = Pictures.file("gone.png");
        Pictures.pick(activity, picture);
        // Deleting the file after it was picked makes the upload step fail, not the picking step.
        // The progress dialog must then be closed and the screen left open.
        picture.delete();
        write(activity, "图片没了", "选好的图片被删掉了。");
        submit(activity);
        assertEquals("上传图片失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void postWithAnExpiredSessionFailsAndLogsOut() throws Exception {
        Backend.loggedIn();
        // The server rejects this token, so the post fails, the session is dropped and the login
        // screen is started, while the posting screen stays open.
        GlobalVar.setToken("expired");
        final FaTieActivity activity = start(2);
        write(activity, "过期的登录", "这条帖子发不出去。");
        submit(activity);
        Await.until(() -> "发帖失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(GlobalVar.isLogin());
        assertEquals(IntentAction.Login, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingWithUnsavedInputAsksFirst() {
        FaTieActivity activity = start(1);
        // A typed title alone counts as unsaved input, even with empty content.
        write(activity, "写了一半", "");
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("亲，你确定要离开吗", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        // Cancel keeps the screen open, and a second back press with confirm finishes it. A screen
        // with nothing typed finishes on its first back press.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_cancel).performClick();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_affirm).performClick();
        assertTrue(activity.isFinishing());

        FaTieActivity untouched = start(1);
        untouched.onBackPressed();
        assertTrue(untouched.isFinishing());
    }
}
