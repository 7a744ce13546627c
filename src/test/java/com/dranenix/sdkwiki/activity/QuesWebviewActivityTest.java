/*
 * Tests the self-check web screen, which loads a page in its WebView and acts on the links that
 * page follows. Each test builds the activity with Robolectric, reads the URL the WebView last
 * loaded, and passes links straight to the activity's WebViewClient. Started activities, toasts,
 * the title and the finishing state then show how each link was handled. Global login data is
 * cleared after each test, so a user id set in one test does not reach the page URL of the next.
 */
package com.dranenix.sdkwiki.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkwiki.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuesWebviewActivityTest {

    /**
     * Runs the activity through its full create-start-resume lifecycle with a default intent, so
     * the page has already been asked to load.
     */
    private static QuesWebviewActivity open() {
        return Robolectric.buildActivity(QuesWebviewActivity.class).setup().get();
    }

    /** Lets the page follow the link, as the H5 self-check does. */
    private static boolean follow(QuesWebviewActivity activity, String url) {
        WebView web = (WebView) activity.findViewById(R.id.wb_client);
        // The client is read from the shadow rather than from the WebView, so the activity's own
        // link handling is called directly; true means the activity took the link, false leaves it
        // to the WebView.
        WebViewClient client = shadowOf(web).getWebViewClient();
        return client.shouldOverrideUrlLoading(web, url);
    }

    @After
    public void logout() {
        // Resets the global login that signedInUserIsNamedToThePage sets.
        GlobalVar.clearData();
    }

    @Test
    public void selfCheckPageLoadsWithItsParametersAndItsLinksAreHandled() {
        QuesWebviewActivity activity = open();
        // Signed out, the URL carries only id=0 and the device model as phoneType; the signed-in
        // test expects userId appended after these.
        assertEquals("http://app.example/h5/womantreat.html?id=0&phoneType=" + Build.MODEL,
                shadowOf((WebView) activity.findViewById(R.id.wb_client)).getLastLoadedUrl());
        assertEquals("妇科炎症自诊", ((TextView) activity.findViewById(R.id.titleTv)).getText().toString());

        // A link with the app's own scheme is consumed (true) rather than loaded, and its d0 and
        // d1 parameters feed the reading list's keyword.
        assertTrue(follow(activity, "gmlb://getAdvice?d0=%E5%AE%AB%E9%A2%88%E7%82%8E&d1=%E9%98%B4%E9%81%93%E7%82%8E&end=1"));
        // getNextStartedActivity hands back the started intents one at a time in order, so each
        // link's intent is read right after that link.
        Intent reading = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dranenix.sdknews.activity.RecommendReadingActivity", reading.getAction());
        assertEquals("宫颈炎阴道炎", reading.getStringExtra("keyword"));
        assertEquals("推荐阅读", reading.getStringExtra("title"));

        follow(activity, "gmlb://searchWiki?name=%E7%9B%86%E8%85%94%E7%82%8E");
        Intent entry = shadowOf(activity).getNextStartedActivity();
        assertEquals(WikiDetailsActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("盆腔炎", ((WikiCitiaoBean) entry.getSerializableExtra("wikiItem")).getName());

        follow(activity, "gmlb://getHelp");
        Intent circle = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dranenix.sdksns.OneClassActivity", circle.getAction());
        // A getHelp link carries no parameters, yet the circle screen still gets circlId 1; 0 here
        // would mean the extra is missing.
        assertEquals(1, circle.getIntExtra("circlId", 0));

        follow(activity, "gmlb://nochoice");
        assertEquals("请选择一个选项", ShadowToast.getTextOfLatestToast());
        // The result link keeps the activity open but changes its title and reveals the share bar.
        follow(activity, "gmlb://result");
        assertEquals("自诊结果", ((TextView) activity.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_share).getVisibility());
        assertFalse(activity.isFinishing());
        // An ordinary http link returns false, so the WebView loads it itself.
        assertFalse(follow(activity, "http://app.example/h5/womantreat.html?id=1"));

        // The logout, error and back links each finish the activity, so each is sent to a freshly
        // opened one.
        QuesWebviewActivity loggedOut = open();
        follow(loggedOut, "gmlb://logout");
        assertTrue(loggedOut.isFinishing());
        assertEquals("已在其他地方登录", ShadowToast.getTextOfLatestToast());
        QuesWebviewActivity failed = open();
        follow(failed, "gmlb://error");
        assertTrue(failed.isFinishing());
        assertEquals("系统异常，稍后重试", ShadowToast.getTextOfLatestToast());
        QuesWebviewActivity back = open();
        follow(back, "gmlb://back");
        assertTrue(back.isFinishing());
    }

    @Test
    public void signedInUserIsNamedToThePage() {
        GlobalVar.setUserId("10000001");
        // Once a user id is set, it is appended as userId after phoneType in the URL the page is
        // loaded with.
        assertEquals("http://app.example/h5/womantreat.html?id=0&phoneType=" + Build.MODEL + "&userId=10000001",
                shadowOf((WebView) open().findViewById(R.id.wb_client)).getLastLoadedUrl());
    }
}
