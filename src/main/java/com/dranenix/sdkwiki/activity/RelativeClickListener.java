package com.dranenix.sdkwiki.activity;

import android.view.View;
import android.widget.TextView;

/**
 * A related entry of a symptom: opens that wiki entry.
 */
class RelativeClickListener implements View.OnClickListener {

    private final CommonSymptomDetailsActivity activity;

    RelativeClickListener(CommonSymptomDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only for TextViews: the entry opened is named by the tapped view's text.
        activity.openWikiItem(((TextView) v).getText().toString());
    }
}
