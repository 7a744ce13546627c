package com.dranenix.sdkuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.sdkuser.activity.AboutUsActivity;
import com.dranenix.sdkuser.activity.RegisterActivity;
import com.dranenix.sdkuser.web.HelpWebviewActivity;
import com.dranenix.sdkuser.web.ProtoclWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** About us, help and the user agreement: the pages from the assets and their ykd:// links. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /** Taps the row, checks the page screen it starts and opens that screen. */
    private static Activity pageOpenedBy(Activity from, int row, Class<? extends Activity> page, String url) {
        from.findViewById(row).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("params"));
        // Building the page from the captured intent hands it the params extra, just as a real
        // start would.
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** The page's first ykd:// link, read from the asset the web view loaded. */
    private static String linkOf(WebView web) throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        try (InputStream in = web.getContext().getAssets().open(url.substring("file:///android_asset/".length()))) {
            Matcher link = Pattern.compile("href=\"(ykd://\\w+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // The URL is the failure message, so a failure names the page that had no such link.
            assertTrue(url, link.find());
            return link.group(1);
        }
    }

    private static boolean follow(WebView web, String url) {
        // Per the WebViewClient contract, true means the client handled the URL itself and false
        // leaves the web view to load it.
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    @Test
    public void helpPageOfAboutUsLoadsItsAssetAndItsBackLinkCloses() throws Exception {
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        Activity help = pageOpenedBy(about, R.id.rl_help, HelpWebviewActivity.class, "file:///android_asset/usage_tip.html");
        assertEquals("使用帮助", ((TextView) help.findViewById(R.id.titleTv)).getText().toString());
        WebView web = (WebView) help.findViewById(R.id.wb_client);
        assertEquals("file:///android_asset/usage_tip.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("ykd://back", linkOf(web));
        assertTrue(follow(web, linkOf(web)));
        assertTrue(help.isFinishing());
    }

    @Test
    public void agreementPageOfRegisterClosesByItsLinkAndHandlesTheOtherCommands() throws Exception {
        GlobalVar.clearData();
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Activity page = pageOpenedBy(register, R.id.tv_protocol, ProtoclWebviewActivity.class, "file:///android_asset/user_protocol.html");
        WebView web = (WebView) page.findViewById(R.id.wb_client);
        assertTrue(follow(web, "ykd://nochoice"));
        assertEquals("请选择一个选项", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertFalse(follow(web, "http://app.example/h5/news.html"));
        assertFalse(page.isFinishing());
        assertTrue(follow(web, linkOf(web)));
        assertTrue(page.isFinishing());
    }
}
