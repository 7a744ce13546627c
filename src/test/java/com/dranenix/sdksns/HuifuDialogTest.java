/*
 * Tests commenting and replying on a topic's detail screen and on the separate reply screen.
 * Topics and comments are created on the server through Backend with unique titles. The detail
 * screen is then opened through SNSDisActivityTest helpers and driven through the most recent
 * dialog. Counts are checked in three places: the comment list, the bottom counter and the
 * server's topic detail.
 */
package com.dranenix.sdksns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.sdkdao.bean.CommentBean;
import com.dranenix.sdkdao.bean.TieZiBean;
import com.dranenix.sdkdao.constant.IntentAction;
import com.dranenix.sdksns.view.HuifuActivity;
import com.dranenix.testutil.Await;
import com.dranenix.testutil.Backend;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HuifuDialogTest {

    @Before
    public void loggedOut() {
        GlobalVar.clearData();
    }

    /**
     * Acts on whichever dialog opened last, so it must follow the click that opens the reply
     * dialog. It fills the input and clicks send.
     */
    private static void send(String content) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(content);
        dialog.findViewById(R.id.tv_huifu).performClick();
    }

    private static CommentBean comment(SNSDisActivity activity, int position) {
        return (CommentBean) SNSDisActivityTest.comments(activity).getItem(position);
    }

    @Test
    public void shortTextIsRefusedAndCommentsAndRepliesAreStoredAndCounted() throws Exception {
        Backend.loggedIn();
        // The topic is created while logged in, then the session is cleared so the first screen
        // opens logged out.
        String topicId = Backend.newTopic("评论测试" + System.nanoTime());
        GlobalVar.clearData();
        SNSDisActivity loggedOut = SNSDisActivityTest.open(topicId).get();
        // Logged out, the comment counter starts the login screen instead of opening the dialog.
        loggedOut.findViewById(R.id.tv_dis_comment).performClick();
        assertEquals(IntentAction.Login, shadowOf(loggedOut).getNextStartedActivity().getAction());

        Backend.loggedIn();
        final SNSDisActivity activity = SNSDisActivityTest.open(topicId).get();
        final TextView count = (TextView) activity.findViewById(R.id.tv_dis_comment);
        count.performClick();
        // Blank text and three-character text are each refused with their own toast, and the next
        // send still finds the dialog to reuse.
        send("  ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        send("太短了");
        assertEquals("请输入至少5个字", ShadowToast.getTextOfLatestToast());
        send("我也有同样的情况，关注一下");
        // Both must change: the list gains the comment and the bottom counter reads 1.
        Await.until(() -> SNSDisActivityTest.comments(activity).getCount() == 1 && "1".equals(count.getText().toString()));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("我也有同样的情况，关注一下", comment(activity, 0).getContent());
        assertEquals("评论：1", SNSDisActivityTest.text(SNSDisActivityTest.header(activity), R.id.tv_tiezi_comm));

        // getView with no parent builds a detached row, used here only to click its reply control.
        View row = SNSDisActivityTest.comments(activity).getView(0, null, null);
        row.findViewById(R.id.tv_com_huifu).performClick();
        send("谢谢分享，很有帮助");
        // A reply raises the counter to 2 but is nested under its comment, so the list still has
        // one row.
        Await.until(() -> "2".equals(count.getText().toString()) && SNSDisActivityTest.comments(activity).getCount() == 1
                && comment(activity, 0).getComs().size() == 1);
        assertEquals("谢谢分享，很有帮助", comment(activity, 0).getComs().get(0).getContent());
        // The server counts comments and replies together, so one of each gives 2.
        assertEquals(2, Backend.call("/gmlb/circle/getTopicDetail", "topicId", topicId).get("comment").getAsInt());
    }

    @Test
    public void repliesBeyondTwoExpandAndCollapse() throws Exception {
        Backend.loggedIn();
        String topicId = Backend.newTopic("回复展开" + System.nanoTime());
        // One top-level comment with three replies under it; the last reply passes 1 as its final
        // argument.
        String commentId = Backend.comment(topicId, null, "大家都是怎么调理的？", 0);
        Backend.comment(topicId, commentId, "多喝热水早点睡", 0);
        Backend.comment(topicId, commentId, "少吃辛辣的东西", 0);
        Backend.comment(topicId, commentId, "我悄悄说一句别熬夜", 1);
        final SNSDisActivity activity = SNSDisActivityTest.open(topicId).get();
        Await.until(() -> SNSDisActivityTest.comments(activity).getCount() == 1);

        View row = SNSDisActivityTest.comments(activity).getView(0, null, null);
        String name = GlobalVar.getUser().getNickname();
        // Only the first two replies show inline, each as nickname, colon and text. The more label
        // counts the remaining one: 3 replies minus 2 shown leaves 1.
        assertEquals(name + ":多喝热水早点睡", SNSDisActivityTest.text(row, R.id.tv_huifu1));
        assertEquals(name + ":少吃辛辣的东西", SNSDisActivityTest.text(row, R.id.tv_huifu2));
        TextView more = (TextView) row.findViewById(R.id.tv_more_huifu);
        LinearLayout expanded = (LinearLayout) row.findViewById(R.id.ll_huifu);
        assertEquals("查看更多1条回复", more.getText().toString());
        assertEquals(0, expanded.getChildCount());

        // Expanding adds one view per hidden reply, and the reply posted with 1 shows under a
        // fixed name instead of the user's nickname. A second click removes those views and
        // restores the label.
        more.performClick();
        assertEquals(1, expanded.getChildCount());
        assertEquals("秘兔:我悄悄说一句别熬夜", SNSDisActivityTest.text(expanded, R.id.tv_huifu));
        assertEquals("收起", more.getText().toString());

        more.performClick();
        assertEquals(0, expanded.getChildCount());
        assertEquals("查看更多1条回复", more.getText().toString());
    }

    @Test
    public void commentScreenReadsTheTopicItIsGivenAndSendsTheReply() throws Exception {
        Backend.loggedIn();
        final String topicId = Backend.newTopic("评论页面" + System.nanoTime());
        Backend.comment(topicId, null, "第一条评论在这里", 0);
        // The reply screen takes the topic and the comment as extras, parsed here with Gson from
        // the server's own JSON so they match what the app would pass.
        Intent intent = new Intent()
                .putExtra("tieZiBean", new Gson().fromJson(Backend.call("/gmlb/circle/getTopicDetail", "topicId", topicId), TieZiBean.class))
                .putExtra("commentBean", new Gson().fromJson(Backend.call("/gmlb/circle/comment", "topicId", topicId)
                        .getAsJsonArray("result").get(0), CommentBean.class));
        HuifuActivity activity = Robolectric.buildActivity(HuifuActivity.class, intent).setup().get();
        // The hint names the comment's author, who is the logged-in user that posted it.
        assertEquals("回复" + GlobalVar.getUser().getNickname(), ((EditText) activity.findViewById(R.id.et_content)).getHint().toString());
        ((EditText) activity.findViewById(R.id.et_content)).setText("回复页面发出的回复");
        activity.findViewById(com.dranenix.libbase.R.id.rightBtn).performClick();
        // Sending finishes the screen, and the server then counts the comment and the reply as 2.
        Await.until(activity::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Backend.call("/gmlb/circle/getTopicDetail", "topicId", topicId).get("comment").getAsInt());
    }
}
