/*
 * Tests the topic detail screen against a live backend reached through the Backend helper. They
 * read both what the screen shows and what the server records for likes, collects, shares and
 * clicks. open() starts the screen by its intent action and waits until the comment list has an
 * adapter; header() and comments() then split that header-wrapped adapter into the topic header
 * and the comment rows. Login state lives in GlobalVar and is cleared before every test, so each
 * test logs in explicitly where it needs to. Tests that change server state create their own topic
 * with a nanoTime suffix, so the counts start at zero and reruns do not collide.
 */
package com.dranenix.sdksns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dranenix.libbase.activity.ViewPagerActivity;
import com.dranenix.libbase.event.LoginEvent;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.sdkdao.bean.CommentBean;
import com.dranenix.sdkdao.bean.CommentBean2;
import com.dranenix.sdkdao.constant.IntentAction;
import com.dranenix.sdksns.view.adapter.SNSDisCommentAdapter;
import com.dranenix.testutil.Await;
import com.dranenix.testutil.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class SNSDisActivityTest {

    @Before
    public void loggedOut() {
        // Clearing GlobalVar logs the user out, so tests that need a user must call
        // Backend.loggedIn() themselves.
        GlobalVar.clearData();
    }

    /** Opens a topic by its action with "tieZiBeanId" and waits until the server's topic is shown. */
    static ActivityController<SNSDisActivity> open(String topicId) throws Exception {
        ActivityController<SNSDisActivity> controller = Robolectric.buildActivity(SNSDisActivity.class,
                new Intent(IntentAction.SnSDisActivity).putExtra("tieZiBeanId", topicId)).setup();
        final ListView list = (ListView) controller.get().findViewById(R.id.lv_dis_comment);
        // The adapter is set only once the topic has loaded, so a non-null adapter marks the
        // moment the screen is ready to read.
        Await.until(() -> list.getAdapter() != null);
        return controller;
    }

    /** The comment rows of the detail. */
    static ListAdapter comments(SNSDisActivity activity) {
        // The list wraps the comment adapter in a HeaderViewListAdapter; unwrapping it leaves only
        // the comment rows, without the topic header.
        return ((HeaderViewListAdapter) ((ListView) activity.findViewById(R.id.lv_dis_comment)).getAdapter()).getWrappedAdapter();
    }

    /** The topic header of the detail. */
    static View header(SNSDisActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.lv_dis_comment);
        // Position 0 of the wrapped adapter is the topic header, built here with the list as its
        // parent.
        return ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheServersTopicWithItsPicturesAndFirstComments() throws Exception {
        // The intent action must resolve to this activity through the manifest, which is how
        // open() and other screens start it.
        assertEquals(SNSDisActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent(IntentAction.SnSDisActivity), 0).activityInfo.name);
        final SNSDisActivity activity = open("1").get();
        View head = header(activity);
        assertEquals("反复阴道炎好烦啊", text(head, R.id.tv_tiezi_title));
        assertEquals("小美", text(head, R.id.tv_tiezi_user_name));
        assertEquals(View.VISIBLE, head.findViewById(R.id.iv_ding).getVisibility());
        // Topic 1 is expected to show iv_ding and hide iv_jing.
        assertEquals(View.GONE, head.findViewById(R.id.iv_jing).getVisibility());
        // The expected comment count is read from the server, so the test holds whatever that
        // count currently is; the bottom bar shows the bare number and the header shows it with a
        // prefix.
        int count = Backend.call("/gmlb/circle/getTopicDetail", "topicId", "1").get("comment").getAsInt();
        assertEquals(String.valueOf(count), text(activity.getWindow().getDecorView(), R.id.tv_dis_comment));
        assertEquals("评论：" + count, text(head, R.id.tv_tiezi_comm));
        // Comments load after the topic, so the test waits for at least two rows before searching
        // them.
        Await.until(() -> comments(activity).getCount() >= 2);
        boolean seeded = false;
        for (int i = 0; i < comments(activity).getCount(); i++) {
            CommentBean comment = (CommentBean) comments(activity).getItem(i);
            if ("我也是，后来坚持用药一个疗程就好了。".equals(comment.getContent())) {
                seeded = true;
                // The seeded comment must carry its reply as the first entry of getComs().
                assertEquals("谢谢，用的什么药呀？", comment.getComs().get(0).getContent());
            }
        }
        assertTrue(seeded);

        LinearLayout pictures = (LinearLayout) head.findViewById(R.id.ll_content);
        // Topic 1 has exactly one picture, shown as one child of the header's picture strip.
        assertEquals(1, pictures.getChildCount());
        pictures.getChildAt(0).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("http://app.example/files/topic/1.jpg", ((ArrayList<?>) preview.getSerializableExtra("piclist")).get(0));
        ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class, preview).setup().get();
        assertEquals("1/1", text(viewer.getWindow().getDecorView(), com.dranenix.libbase.R.id.titleTv));
        // A preview opened from a topic shows "1/1" and hides the delete button, unlike the
        // posting grid's preview, which enables deletion.
        assertEquals(View.GONE, viewer.findViewById(com.dranenix.libbase.R.id.rightBtn).getVisibility());
    }

    @Test
    public void aTopicThatIsGoneSaysSoAndItsButtonsDoNotCrash() throws Exception {
        Backend.loggedIn();
        SNSDisActivity activity = Robolectric.buildActivity(SNSDisActivity.class,
                new Intent(IntentAction.SnSDisActivity).putExtra("tieZiBeanId", "999999")).setup().get();
        // Both the general error toast and the topic-missing toast must have been shown.
        Await.until(() -> ShadowToast.showedToast("数据返回错误") && ShadowToast.showedToast("话题不存在"));
        Await.answered(activity);
        // The loading dialog must be closed even though the load failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        int[] buttons = {R.id.tv_dis_comment, R.id.ll_zan, com.dranenix.libbase.R.id.rightImage2};
        for (int button : buttons) {
            // Resetting before each click makes the latest toast come from that click alone; each
            // of the comment, like and collect buttons must refuse with the not-loaded toast
            // instead of crashing.
            ShadowToast.reset();
            activity.findViewById(button).performClick();
            assertEquals("数据没有加载出来", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void anonymousFirstRepliesShowTheAlias() {
        CommentBean2 reply = new CommentBean2();
        reply.setUname("小红");
        reply.setContent("悄悄问一句");
        // Style 1 marks a reply as anonymous, so the alias replaces the user name in the row.
        reply.setStyle(1);
        CommentBean comment = new CommentBean();
        // The same reply fills both reply slots, so both tv_huifu1 and tv_huifu2 must show the
        // alias.
        comment.setComs(new ArrayList<>(Arrays.asList(reply, reply)));
        // The adapter is built with only the application context and no activity, so its rows can
        // be checked without opening a screen.
        SNSDisCommentAdapter adapter = new SNSDisCommentAdapter(RuntimeEnvironment.getApplication(), null);
        adapter.addData(new ArrayList<>(Arrays.asList(comment)));
        View row = adapter.getView(0, null, null);
        assertEquals("秘兔:悄悄问一句", text(row, R.id.tv_huifu1));
        assertEquals("秘兔:悄悄问一句", text(row, R.id.tv_huifu2));
    }

    @Test
    public void firstLikeCountsAndTheSecondIsRefused() throws Exception {
        Backend.loggedIn();
        // A fresh topic starts with zero likes, which the "0" check below depends on.
        String topicId = Backend.newTopic("点赞测试" + System.nanoTime());
        final SNSDisActivity activity = open(topicId).get();
        final TextView likes = (TextView) activity.findViewById(R.id.tv_dis_zan);
        assertEquals("0", likes.getText().toString());
        activity.findViewById(R.id.ll_zan).performClick();
        Await.until(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", likes.getText().toString());
        // The like icon must switch to the selected drawable.
        assertEquals(R.drawable.zan_select, shadowOf(((ImageView) activity.findViewById(R.id.iv_zan)).getDrawable()).getCreatedFromResId());
        // The server's mypraise check for this user and topic must report "1".
        assertEquals("1", Backend.call("/gmlb/circle/mypraise", "userId", GlobalVar.getUserId(), "topicId", topicId)
                .get("result").getAsString());

        activity.findViewById(R.id.ll_zan).performClick();
        // The second like is asserted at once, with no wait, so the refusal is decided on the
        // device with no server round trip, and the count stays at 1.
        assertEquals("你已经点过赞了", ShadowToast.getTextOfLatestToast());
        assertEquals("1", likes.getText().toString());

        GlobalVar.clearData();
        // A logged-out user reopening the same topic still sees the server's count of 1, and
        // tapping like only asks them to log in.
        final SNSDisActivity anonymous = open(topicId).get();
        anonymous.findViewById(R.id.ll_zan).performClick();
        Await.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", ((TextView) anonymous.findViewById(R.id.tv_dis_zan)).getText().toString());
    }

    private static String collected(String topicId) throws Exception {
        // myrecord with type 1 reports "1" while the topic is collected by the current user and
        // "0" otherwise.
        return Backend.call("/gmlb/circle/myrecord", "userId", GlobalVar.getUserId(), "collectId", topicId, "type", 1)
                .get("result").getAsString();
    }

    @Test
    public void collectAndUncollectChangeTheServersState() throws Exception {
        Backend.loggedIn();
        String topicId = Backend.newTopic("收藏测试" + System.nanoTime());
        SNSDisActivity activity = open(topicId).get();
        final View star = activity.findViewById(com.dranenix.libbase.R.id.rightImage2);
        // The collect star starts unselected for a new topic.
        assertFalse(star.isSelected());
        star.performClick();
        Await.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(star.isSelected());
        assertEquals("1", collected(topicId));

        // A second, fresh screen must load the collected state from the server, so it is awaited
        // rather than read at once.
        final View reopened = open(topicId).get().findViewById(com.dranenix.libbase.R.id.rightImage2);
        Await.until(reopened::isSelected);

        // Uncollecting on the first screen must clear both the star and the server's record.
        star.performClick();
        Await.until(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(star.isSelected());
        assertEquals("0", collected(topicId));
    }

    @Test
    public void loggedOutCollectStartsLoginAndCollectsAfterIt() throws Exception {
        Backend.loggedIn();
        String topicId = Backend.newTopic("登录后收藏" + System.nanoTime());
        // The topic is created while logged in, then the user is logged out so that the collect
        // tap has to go through login.
        GlobalVar.clearData();
        ActivityController<SNSDisActivity> controller = open(topicId);
        controller.get().findViewById(com.dranenix.libbase.R.id.rightImage2).performClick();
        assertEquals(IntentAction.Login, shadowOf(controller.get()).getNextStartedActivity().getAction());

        // The screen is paused as the login screen would cover it, then the login is made and
        // LoginEvent posted; on resume the screen must finish the pending collect by itself.
        controller.pause();
        Backend.loggedIn();
        EventBus.getDefault().post(new LoginEvent(true));
        controller.resume();
        Await.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(controller.get().findViewById(com.dranenix.libbase.R.id.rightImage2).isSelected());
        assertEquals("1", collected(topicId));
    }

    @Test
    public void shareGoesThroughUmengAndIsCounted() throws Exception {
        Backend.loggedIn();
        String title = "分享测试" + System.nanoTime();
        SNSDisActivity activity = open(Backend.newTopic(title)).get();
        activity.findViewById(com.dranenix.libbase.R.id.rightImage).performClick();
        // No WeChat app is installed under the test, so the share shows this toast, yet the share
        // and the click must still be recorded.
        assertEquals("您还没有安装WEIXIN", ShadowToast.getTextOfLatestToast());
        // each call of the test counts too: the count runs ahead of the test's own calls once the app's arrived
        final int[] shares = {0}, clicks = {0};
        // Example: if the app's share has not yet arrived, the first poll makes shares 1 against a
        // count of 1 and keeps waiting; once it arrives, the second poll makes shares 2 against a
        // count of 3 and passes.
        Await.until(() -> ++shares[0] < Backend.call("/gmlb/statistic/sharedSave", "sharedTitle", title).get("count").getAsInt());
        // The click statistic is recorded under content type 2 with the topic title and is polled
        // the same way.
        Await.until(() -> ++clicks[0] < Backend.call("/gmlb/statistic/clickSave", "contentType", 2, "categoryName", title)
                .get("count").getAsInt());
    }
}
