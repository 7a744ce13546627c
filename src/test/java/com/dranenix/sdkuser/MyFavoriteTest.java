/*
 * Tests the favourites screen, whose three tabs list collected wiki entries, news articles and
 * circle topics. Items are collected directly through the backend's record endpoint, and then
 * open() builds the screen. Helpers click a tab, wait for its single row, open the row to check
 * the started intent, and long-press it to raise the cancel-collection dialog. Other tests cover
 * the reload when the screen comes back and the refresh offered without a network.
 */
package com.dranenix.sdkuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranenix.libbase.bean.UserBean;
import com.dranenix.sdkdao.bean.NewsItemInfo;
import com.dranenix.sdkdao.bean.TieZiBean;
import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkuser.activity.AboutUsActivity;
import com.dranenix.sdkuser.activity.MyFavoriteActivity;
import com.dranenix.testutil.Await;
import com.dranenix.testutil.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyFavoriteTest {

    private MyFavoriteActivity screen;
    private ListView list;

    private ActivityController<MyFavoriteActivity> open() {
        // the app comes here from another screen, which BaseActivity.mContext (used for requests
        // and their toasts) then points at
        Robolectric.buildActivity(AboutUsActivity.class).setup();
        // The controller is returned so that a test can drive the screen's lifecycle later.
        ActivityController<MyFavoriteActivity> controller = Robolectric.buildActivity(MyFavoriteActivity.class).setup();
        screen = controller.get();
        list = (ListView) screen.findViewById(R.id.listView);
        return controller;
    }

    /**
     * In the tests shown, type 2 lands under the wiki tab, 3 under articles and 1 under topics.
     * collectId is a number for the first two and a string for a topic.
     */
    private static void collect(UserBean user, int type, Object collectId, String name) throws Exception {
        Backend.post("/gmlb/Collect/record", "userId", user.getUserId(), "token", user.getToken(), "type", type,
                "collectId", collectId, "collectName", name, "style", 1);
    }

    /** Shows the tab and waits for its one row. */
    private View onlyRow(int tab) throws Exception {
        screen.findViewById(tab).performClick();
        // The adapter appears only once the answer arrives, so both null and count are checked.
        // populateItems then lays out the ListView so that getChildAt returns a row.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        shadowOf(list).populateItems();
        return list.getChildAt(0);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Intent opened(View row, String action) {
        row.performClick();
        // getNextStartedActivity removes the intent it returns, so each opened row's intent is
        // checked only once.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        return intent;
    }

    /** Touches the view for the given milliseconds, as a finger does. */
    private static void press(View view, long millis) {
        // Both events share the down time, and the looper advances by millis between them. A hold
        // longer than the long-press timeout fires the long click before the release.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A long press offers the cancel dialog and is consumed, so the finger's release opens nothing;
     * the dialog's cancel keeps the row.
     */
    private void longPressKept(View row) {
        // performLongClick returns true only when a listener consumed the long click.
        assertTrue(row.performLongClick());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_cancel).performClick();
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void showsTheCollectedEntryArticleAndTopicOpensThemAndCancelsOneByLongPress() throws Exception {
        UserBean user = Backend.loggedIn();
        collect(user, 2, 1, "阴道炎");
        collect(user, 3, 1, "阴道炎反复发作怎么办");
        collect(user, 1, "2", "白带发黄是怎么回事？");
        open();

        View row = onlyRow(R.id.rl_wiki);
        assertEquals("阴道炎", text(row, R.id.tv_wiki));
        // Rows start the other modules' screens by action string.
        Intent wiki = opened(row, "com.dranenix.sdkwiki.activity.WikiDetailsActivity");
        assertEquals("阴道炎", ((WikiCitiaoBean) wiki.getSerializableExtra("wikiItem")).getName());
        longPressKept(row);

        row = onlyRow(R.id.rl_read);
        assertEquals("阴道炎反复发作怎么办", text(row, R.id.tv_title));
        Intent news = opened(row, "com.dranenix.sdknews.activity.NewsWebviewActivity");
        assertEquals(1, ((NewsItemInfo) news.getSerializableExtra("newDetail")).id);
        // the row keeps the bare picture name that its thumbnail puts the prefix before
        assertEquals("news/1.jpg", ((NewsItemInfo) list.getAdapter().getItem(0)).imgUrl);
        longPressKept(row);

        row = onlyRow(R.id.rl_post);
        assertEquals("白带发黄是怎么回事？", text(row, R.id.tv_theme));
        Intent topic = opened(row, "com.dranenix.sdksns.SNSDisActivity");
        assertEquals("2", ((TieZiBean) topic.getSerializableExtra("tieZiBean")).getId());

        // During a real one-second touch, the long press fires, and the release afterwards starts
        // no screen.
        press(row, 1000);
        assertNull(shadowOf(screen).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_canel_collection).performClick();
        Await.until(() -> list.getAdapter().getCount() == 0);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        // The backend's topic list for this user, queried with flag "1", holds no entries after
        // the cancel.
        assertEquals(0, Backend.post("/gmlb/circle/topic", "userId", user.getUserId(), "flag", "1")
                .getJSONObject("data").getJSONArray("result").length());
    }

    @Test
    public void anArticleCollectedWhileAwayShowsOnReturnToAnEmptyTab() throws Exception {
        UserBean user = Backend.loggedIn();
        ActivityController<MyFavoriteActivity> controller = open();
        screen.findViewById(R.id.rl_read).performClick();
        // The first load must be answered before the empty view is checked.
        Await.answered(screen);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_no_content).getVisibility());

        collect(user, 3, 1, "阴道炎反复发作怎么办");
        // Leaving and returning must reload the tab, so the article collected meanwhile replaces
        // the empty view.
        controller.pause().stop().restart().start().resume();
        Await.until(() -> screen.findViewById(R.id.rl_no_content).getVisibility() == View.GONE);
        assertEquals(1, list.getCount());
    }

    @Test
    public void withoutNetworkOffersARefreshThatLoadsWhenBackOnline() throws Exception {
        Backend.loggedIn();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so that it can be restored for the refresh.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_no_network).getVisibility());

        shadowOf(manager).setActiveNetworkInfo(network);
        screen.findViewById(R.id.fuke_net_refresh).performClick();
        Await.until(() -> screen.findViewById(R.id.rl_no_network).getVisibility() == View.GONE);
        // Once the refresh succeeds, the no-network view goes away. With nothing collected, the
        // no-content view takes its place.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_no_content).getVisibility());
    }
}
