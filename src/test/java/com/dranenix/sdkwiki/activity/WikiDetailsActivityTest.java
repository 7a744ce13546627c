/*
 * Tests the entry details screen, which shows an entry's web page in a WebView and a collect
 * button whose state is kept on the server. The activity is opened through the details intent
 * action, with a bean carrying only the entry's name. Collecting first checks for login; the test
 * signs in a seeded user through the backend and waits on toasts and selection state, since the
 * server answers asynchronously. Global login data is cleared after each test.
 */
package com.dranenix.sdkwiki.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import com.dranenix.libbase.bean.UserBean;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkdao.constant.IntentAction;
import com.dranenix.sdkwiki.R;
import com.dranenix.testutil.Await;
import com.dranenix.testutil.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WikiDetailsActivityTest {

    /**
     * Only the name is set on the bean, and the intent names an action rather than a class, as
     * other screens use to reach this one.
     */
    private static WikiDetailsActivity open(String name) {
        WikiCitiaoBean item = new WikiCitiaoBean();
        item.setName(name);
        Intent intent = new Intent(IntentAction.WikiDetails);
        intent.putExtra("wikiItem", item);
        return Robolectric.buildActivity(WikiDetailsActivity.class, intent).setup().get();
    }

    /** Signs in through the server as a seeded user. */
    private static void login() throws Exception {
        // Signs in against the backend with a seeded phone number and password, and stores the
        // returned user as the global login.
        GlobalVar.setLoginData(Backend.login("13800000002", "abc12345"));
    }

    @After
    public void logout() {
        // Clears the login that login() or a stale user set, so each test starts signed out.
        GlobalVar.clearData();
    }

    @Test
    public void entryPageLoadsAndItsReadingLinkOpensTheReadingList() {
        // The manifest must resolve the details action to this activity, or other modules' intents
        // would not reach it.
        assertEquals(WikiDetailsActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent(IntentAction.WikiDetails), 0).activityInfo.name);
        WikiDetailsActivity activity = open("外阴炎");
        WebView web = (WebView) activity.findViewById(R.id.wb_client);
        // The page address carries the entry's name as an encoded name parameter.
        assertEquals("http://app.example/h5/femaleInfo.html?name=%E5%A4%96%E9%98%B4%E7%82%8E", shadowOf(web).getLastLoadedUrl());

        // The link's own keyword is ignored: the reading list gets the entry's name and the
        // related-reading title.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "gmlb://getAdvice?keyword=x&from=wiki"));
        Intent reading = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dranenix.sdknews.activity.RecommendReadingActivity", reading.getAction());
        assertEquals("外阴炎", reading.getStringExtra("keyword"));
        assertEquals("相关阅读", reading.getStringExtra("title"));

        // A link of a scheme other than the app's is loaded into the same WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app.example/h5/other.html");
        assertEquals("http://app.example/h5/other.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void collectNeedsLoginThenFollowsTheServersState() throws Exception {
        WikiDetailsActivity loggedOut = open("附件炎");
        loggedOut.findViewById(R.id.rightImage2).performClick();
        // Signed out, tapping collect sends the user to the login screen and makes no request.
        assertEquals("com.dranenix.libbase.activity.LoginActivity", shadowOf(loggedOut).getNextStartedActivity().getAction());

        UserBean stale = new UserBean();
        stale.setUserId("10000002");
        stale.setToken("stale");
        // A user with a token the server will reject.
        GlobalVar.setLoginData(stale);
        WikiDetailsActivity refused = open("附件炎");
        refused.findViewById(R.id.rightImage2).performClick();
        // The server's refusal clears the global login; only after that does the login screen
        // open, with no toast and the button left unselected.
        Await.until(() -> !GlobalVar.isLogin());
        assertEquals("com.dranenix.libbase.activity.LoginActivity", shadowOf(refused).getNextStartedActivity().getAction());
        assertFalse(refused.findViewById(R.id.rightImage2).isSelected());
        assertNull(ShadowToast.getTextOfLatestToast());

        login();
        WikiDetailsActivity activity = open("附件炎");
        final View collect = activity.findViewById(R.id.rightImage2);
        collect.performClick();
        // With a real login, the server accepts the collect and the button becomes selected.
        Await.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(collect.isSelected());

        WikiDetailsActivity again = open("附件炎");
        final View shown = again.findViewById(R.id.rightImage2);
        // A new screen for the same entry reads the collected state from the server, so the button
        // turns selected without a tap.
        Await.until(shown::isSelected);
        // A second tap cancels the collect. The entry is then uncollected on the server again, the
        // state the first collect tap above relies on.
        shown.performClick();
        Await.until(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown.isSelected());
    }

    @Test
    public void aCollectOfAnEntryTheServerDoesNotHaveReportsNoSuccess() throws Exception {
        login();
        WikiDetailsActivity activity = open("没有这个词条");
        View collect = activity.findViewById(R.id.rightImage2);
        collect.performClick();
        Await.answered(activity);
        // An entry the server does not have gives no success toast and leaves the button
        // unselected.
        assertFalse("收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(collect.isSelected());
    }

    @Test
    public void offlineShowsTheRetryViewInsteadOfThePage() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        WikiDetailsActivity activity = open("外阴炎");
        // With no active network, the retry view shows instead of the WebView, and no page is
        // loaded at all.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.news_detail_no_network).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.wb_client).getVisibility());
        assertNull(shadowOf((WebView) activity.findViewById(R.id.wb_client)).getLastLoadedUrl());
        assertEquals("当前网络不可用，请检查您的网络", ShadowToast.getTextOfLatestToast());
    }
}
