/*
 * Tests the my-posts screen, which lists the user's own topics on one tab and the comments others
 * left on them on the replies tab. Topics and comments are created through the backend, the cached
 * push flag is set, and JPushEvent posts on EventBus are recorded through Events. A last test
 * checks that the screen and the login screen answer the action strings other modules use to reach
 * them.
 */
package com.dranenix.sdkuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranenix.libbase.bean.UserBean;
import com.dranenix.libbase.constants.Constants;
import com.dranenix.libbase.event.JPushEvent;
import com.dranenix.libbase.utils.CacheUtil;
import com.dranenix.sdkdao.bean.TieZiBean;
import com.dranenix.sdkuser.activity.LoginActivity;
import com.dranenix.sdkuser.activity.MyPostActivity;
import com.dranenix.sdkuser.adapter.ReplyAdapter;
import com.dranenix.testutil.Await;
import com.dranenix.testutil.Backend;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyPostTest {

    /** Records the push events posted on the bus. */
    public static class Events {
        /**
         * Holds the has-news flag of each push event, in the order the events arrive.
         */
        final List<Boolean> seen = new ArrayList<Boolean>();

        public void onEvent(JPushEvent event) {
            seen.add(event.isHasNews());
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Opens the row and returns the id of the topic handed to the topic screen, so callers can
     * compare it with the id the backend gave.
     */
    private static String openedTopic(MyPostActivity screen, View row) {
        row.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.dranenix.sdksns.SNSDisActivity", intent.getAction());
        return ((TieZiBean) intent.getSerializableExtra("tieZiBean")).getId();
    }

    @Test
    public void showsMyTopicsAndTheCommentsOnThemAndOpeningRepliesClearsTheUnreadDot() throws Exception {
        UserBean me = Backend.loggedIn();
        UserBean other = Backend.signUp();
        // The id from the send response is what the comment targets and what both rows must open.
        String topicId = Backend.post("/gmlb/send/topic", "userId", me.getUserId(), "token", me.getToken(), "circleId", 1,
                "title", "我的第一个话题", "content", "大家好", "style", 0).getJSONObject("data").getString("id");
        // A different user comments, so the comment shows on my replies tab.
        Backend.post("/gmlb/send/comment", "userId", other.getUserId(), "token", other.getToken(), "topicId", topicId,
                "type", 1, "content", "我也有同样的问题", "style", 0);
        // A true push flag in the cache makes the unread dot show when the screen opens.
        CacheUtil.putData(Constants.spKeyForJPushFlag, true);
        Events events = new Events();
        EventBus.getDefault().register(events);

        MyPostActivity screen = Robolectric.buildActivity(MyPostActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listView);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_new).getVisibility());
        Await.until(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).populateItems();
        View row = list.getChildAt(0);
        assertEquals("我的第一个话题", text(row, R.id.tv_theme));
        assertEquals(topicId, openedTopic(screen, row));

        screen.findViewById(R.id.rl_reply).performClick();
        // Opening the replies tab posts one JPushEvent with false, clears the cached flag and
        // hides the dot as INVISIBLE.
        EventBus.getDefault().unregister(events);
        assertEquals(List.of(false), events.seen);
        assertFalse(CacheUtil.getBoolean(Constants.spKeyForJPushFlag, true));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.iv_new).getVisibility());
        // The list switches to ReplyAdapter, so the wait checks the adapter's type. Otherwise the
        // topic adapter's single row would pass the count check.
        Await.until(() -> list.getAdapter() instanceof ReplyAdapter && list.getAdapter().getCount() == 1);
        shadowOf(list).populateItems();
        row = list.getChildAt(0);
        assertEquals("我也有同样的问题", text(row, R.id.tv_content));
        // A reply row shows the title of the topic it was left on, after a prefix.
        assertEquals("原话题: 我的第一个话题", text(row, R.id.tv_topic));
        assertEquals(topicId, openedTopic(screen, row));
    }

    @Test
    public void aLoadWithTopicsAfterAnEmptyOneShowsThem() throws Exception {
        Backend.loggedIn();
        MyPostActivity screen = Robolectric.buildActivity(MyPostActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listView);
        Await.until(() -> screen.findViewById(R.id.rl_no_content).getVisibility() == View.VISIBLE);

        // the tab is tapped twice; the first load is answered before the topic, sent from another phone, exists
        screen.findViewById(R.id.rl_post).performClick();
        Await.sent(screen);
        Backend.newTopic("刚发的话题");
        screen.findViewById(R.id.rl_post).performClick();
        Await.sent(screen);
        // Idling runs the answers still waiting on the main thread. The load that found the topic
        // must leave the list with one row and hide the empty view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.rl_no_content).getVisibility());
        assertEquals(1, list.getCount());
    }

    @Test
    public void actionsOtherModulesSendOpenTheLoginAndTheRepliesTab() throws Exception {
        Backend.loggedIn();
        // The intent carries the replies action other modules send, with from set to 113.
        // Resolving it shows that MyPostActivity answers that action.
        Intent reply = new Intent("com.dranenix.sdkuser.activity.MyReplyActivity").putExtra("from", 113);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(reply, 0);
        assertEquals(MyPostActivity.class.getName(), target.activityInfo.name);
        MyPostActivity screen = Robolectric.buildActivity(MyPostActivity.class, reply).setup().get();
        TextView replies = (TextView) screen.findViewById(R.id.tv_reply);
        // Started this way, the screen selects the replies tab, which the label's color7 colour
        // shows.
        assertEquals(screen.getResources().getColor(R.color.color7), replies.getCurrentTextColor());
        Await.until(() -> screen.findViewById(R.id.rl_no_content).getVisibility() == View.VISIBLE);

        Intent login = new Intent("com.dranenix.libbase.activity.LoginActivity");
        // The login action resolves to this module's LoginActivity.
        assertEquals(LoginActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(login, 0).activityInfo.name);
    }
}
