/*
 * Shows a drug's H5 page. setupViews reads the WikiDrugBean passed under the extra "wikidrug",
 * puts its product name in the title bar and loads its H5 URL in the layout's web view.
 */
package com.dranenix.sdkwiki.activity;

import android.os.Bundle;
import android.webkit.WebViewClient;

import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.view.MyWebView;
import com.dranenix.sdkdao.bean.WikiDrugBean;
import com.dranenix.sdkwiki.R;

/**
 * The buy page of a drug (extra "wikidrug"): its H5 page in a web view.
 */
public class WikiDrugDetailsH5Activity extends BaseActivity {

    @Override
    public int setContentView() {
        return R.layout.drug_details_h5;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        // The starter must put a WikiDrugBean under "wikidrug". Without it, drug is null and the
        // next line throws.
        WikiDrugBean drug = (WikiDrugBean) getIntent().getSerializableExtra("wikidrug");
        setTitleBar(true, drug.getProductName(), 0, null);
        MyWebView webView = v(R.id.wb_client);
        // With a plain WebViewClient set, links tapped in the page load inside this web view
        // instead of being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(drug.getH5Url());
    }
}
