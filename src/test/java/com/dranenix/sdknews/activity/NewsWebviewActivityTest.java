/*
 * Drives the news detail screen under Robolectric by opening it with an intent that carries a news
 * item. The tests then check the page it loads, the collect icon, the share button and the offline
 * panel. Collect tests log in through Backend, click the icon and wait with Await for the
 * asynchronous answers. They then cross-check the server's collection record with a request built
 * the way the app builds one. Tests that need a session log in themselves, since each starts
 * logged out.
 */
package com.dranenix.sdknews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.HashMap;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseBean;
import com.dranenix.sdkdao.bean.CollectionStatusBean;
import com.dranenix.sdkdao.bean.NewsItemInfo;
import com.dranenix.sdkdao.constant.IntentAction;
import com.dranenix.sdknews.R;
import com.dranenix.testutil.Await;
import com.dranenix.testutil.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsWebviewActivityTest {

    /** The preferences (and so the session) outlive a test: start logged out. */
    @Before
    public void startAfresh() {
        // Without this, a session left by an earlier test would keep
        // collectWhenLoggedOutStartsLogin logged in, and its click would not lead to the login
        // screen.
        GlobalVar.logout();
    }

    /**
     * The item travels as the serializable "newDetail" extra, and every item gets plateId 1.
     * setup() takes the activity through create, start and resume, so its start-up work has run by
     * the time this returns.
     */
    private static NewsWebviewActivity open(int id, String title) {
        NewsItemInfo item = new NewsItemInfo();
        item.id = id;
        item.title = title;
        item.plateId = 1;
        Intent intent = new Intent(IntentAction.NewsDetail).putExtra("newDetail", item);
        return Robolectric.buildActivity(NewsWebviewActivity.class, intent).setup().get();
    }

    /**
     * The collect icon is the second right-hand image of the shared title bar, and its selected
     * state is what these tests read as collected.
     */
    private static View collectIcon(NewsWebviewActivity activity) {
        return activity.findViewById(com.dranenix.libbase.R.id.rightImage2);
    }

    /** Waits for the screen's collection-state request to be answered (the icon shows nothing new for "not collected"). */
    private static void awaitState(final NewsWebviewActivity activity) throws Exception {
        // The icon looks the same for "not collected" and "no answer yet", so the private field is
        // read by reflection, and a non-null value means the state request was answered. Renaming
        // that field breaks these tests at run time, not at compile time.
        final Field flag = NewsWebviewActivity.class.getDeclaredField("collectionFlag");
        flag.setAccessible(true);
        Await.until(() -> flag.get(activity) != null);
    }

    /** Posts to the stub server as the app does; answers data (and msg into msg[0]). */
    private static <T extends BaseBean> T ask(String url, HashMap<String, Object> params, Class<T> type, final String[] msg)
            throws Exception {
        // The one-slot array lets the anonymous callback hand its data out, and Await.until polls
        // it below.
        final Object[] answer = new Object[1];
        APIClient.getInstance().postJson(RuntimeEnvironment.getApplication(), url, params, type, new RequestOneHandler<T>() {
            @Override
            public void onSuccess(int code, String message, T data) {
                // Any non-zero code fails the assertion, with the server's message as its text.
                assertEquals(message, 0, code);
                if (msg != null) {
                    msg[0] = message;
                }
                answer[0] = data;
            }

            @Override
            protected void onFail(int statusCode, String errorMsg) {
                // A failed request becomes an AssertionError that carries the status code and the
                // error message.
                throw new AssertionError(statusCode + " " + errorMsg);
            }
        });
        Await.until(() -> answer[0] != null);
        // The cast is checked, so data of another type would throw ClassCastException here.
        return type.cast(answer[0]);
    }

    /**
     * Asks for the logged-in user's record of this article (type 3, collectId = the article id)
     * and returns its result field. The tests expect "1" after collecting and "0" after
     * cancelling.
     */
    private static String serverState(int id) throws Exception {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", GlobalVar.getUserId());
        params.put("type", 3);
        params.put("collectId", id);
        return ask("https://app.example/gmlb/circle/myrecord", params, CollectionStatusBean.class, null).result;
    }

    @Test
    public void loadsTheArticlePageUnderTheDetailTitle() {
        // Only the item id reaches the page URL: id 3 gives a URL ending in id=3. The title bar
        // shows the fixed detail title, not the item's own title.
        NewsWebviewActivity activity = open(3, "盆腔炎会影响怀孕吗");

        WebView page = (WebView) activity.findViewById(R.id.wb_client);
        assertEquals("https://app.example/h5/news.html?id=3", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("资讯详情", ((TextView) activity.findViewById(com.dranenix.libbase.R.id.titleTv)).getText().toString());
    }

    @Test
    public void collectWhenLoggedInFlipsTheServerStateAndTheScreenReadsItBack() throws Exception {
        Backend.loggedIn();
        final NewsWebviewActivity first = open(5, "卵巢囊肿是良性的吗");
        // Waiting for the state first keeps the unselected check from passing before any answer
        // arrives, and keeps the click from racing the state request.
        awaitState(first);
        assertFalse(collectIcon(first).isSelected());

        collectIcon(first).performClick();
        Await.until(() -> collectIcon(first).isSelected());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", serverState(5));

        // A fresh screen for the same article must read the collected state back from the server,
        // so its icon turns selected with no click.
        final NewsWebviewActivity again = open(5, "卵巢囊肿是良性的吗");
        Await.until(() -> collectIcon(again).isSelected());
        collectIcon(again).performClick();
        Await.until(() -> !collectIcon(again).isSelected());
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", serverState(5));
    }

    @Test
    public void aCollectTheServerRefusesLogsOutAndReportsNoSuccess() throws Exception {
        Backend.loggedIn();
        final NewsWebviewActivity activity = open(6, "白带发黄的五个原因");
        awaitState(activity);
        // The token is replaced only after the state request was answered, so the initial load
        // works and only the next collect request carries the bad token.
        GlobalVar.setToken("expired");

        collectIcon(activity).performClick();
        Await.until(() -> !GlobalVar.isLogin());
        // A refused collect starts the login screen and raises no toast. The flag ends as "0", not
        // null.
        assertEquals(IntentAction.Login, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(collectIcon(activity).isSelected());
        Field flag = NewsWebviewActivity.class.getDeclaredField("collectionFlag");
        flag.setAccessible(true);
        assertEquals("0", flag.get(activity));
    }

    @Test
    public void aCollectOfAnArticleTheServerNoLongerHasReportsNoSuccess() throws Exception {
        Backend.loggedIn();
        // Id 999 names an article the server no longer has, so the collect click is refused.
        NewsWebviewActivity activity = open(999, "已删除的文章");

        collectIcon(activity).performClick();
        // A refusal changes nothing on the screen: wait until the screen's requests are answered.
        Await.answered(activity);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(collectIcon(activity).isSelected());
    }

    @Test
    public void collectWhenLoggedOutStartsLogin() {
        // Logged out, the click goes straight to the login screen, checked right away with no
        // wait, and the icon stays unselected.
        NewsWebviewActivity activity = open(5, "卵巢囊肿是良性的吗");

        collectIcon(activity).performClick();

        assertEquals(IntentAction.Login, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(collectIcon(activity).isSelected());
    }

    @Test
    public void shareGoesThroughUmengAndSaysTheClientIsMissing() {
        NewsWebviewActivity activity = open(5, "卵巢囊肿是良性的吗");

        // The share button is the first right-hand image. With no sharing client installed here,
        // the screen only toasts that the client is missing.
        activity.findViewById(com.dranenix.libbase.R.id.rightImage).performClick();

        assertEquals("您还没有安装WEIXIN", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineShowsTheNoNetworkViewAndRetryLoadsThePage() {
        // The real network info is kept so it can be restored later. Setting it to null means the
        // screen finds no active network when it starts.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        NewsWebviewActivity activity = open(7, "霉菌性阴道炎的日常护理");
        WebView page = (WebView) activity.findViewById(R.id.wb_client);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.news_detail_no_network).getVisibility());
        assertEquals(View.GONE, page.getVisibility());
        // Offline, the page is never loaded (no last URL), and the no-network panel and a toast
        // take its place.
        assertNull(shadowOf(page).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.no_network_text), ShadowToast.getTextOfLatestToast());

        // The network comes back before the retry click. The retry then hides the panel and loads
        // this article's page.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        activity.findViewById(R.id.fuke_net_refresh).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.news_detail_no_network).getVisibility());
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/h5/news.html?id=7"));
    }
}
