/*
 * On a tap, counts an event, then opens the recommended-reading screen through an implicit intent
 * action. The disease names are passed as one keyword, with a fixed title.
 */
package com.dranenix.sdkwiki.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dranenix.libbase.utils.TongJiUtil;

import java.util.ArrayList;

/**
 * The self-check result's recommended reading: news articles about the diseases found.
 */
class ReconReadingListener implements View.OnClickListener {

    private final DiagnoseResultActivity activity;
    private final ArrayList<String> diseases;

    ReconReadingListener(DiagnoseResultActivity activity, ArrayList<String> diseases) {
        this.activity = activity;
        this.diseases = diseases;
    }

    @Override
    public void onClick(View v) {
        TongJiUtil.onEvent(activity, 20);
        // Resolved only by the action string; if no activity handles it, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent("com.dranenix.sdknews.activity.RecommendReadingActivity");
        // Names are joined with single spaces: ["a", "b"] gives "a b", and an empty list gives an
        // empty keyword.
        intent.putExtra("keyword", TextUtils.join(" ", diseases));
        intent.putExtra("title", "推荐阅读");
        activity.startActivity(intent);
    }
}
