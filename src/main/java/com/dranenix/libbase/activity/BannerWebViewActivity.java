/*
 * Shows the page from the "url" extra in a WebView with JavaScript on, under a title bar carrying
 * the "title" extra.
 */
package com.dranenix.libbase.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dranenix.libbase.R;
import com.dranenix.libbase.template.BaseActivity;

/**
 * The web page a banner links to: extras "url" and "title".
 */
public class BannerWebViewActivity extends BaseActivity {

    @Override
    public int setContentView() {
        return R.layout.banner_webview;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        setTitleBar(true, getIntent().getStringExtra("title"), 0, null);
        WebView webView = v(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView rather than handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
