package com.dranenix.sdkwiki.fragment;

import android.view.View;

import com.dranenix.sdkwiki.R;

/**
 * The related illness button of lab page 6: opens that wiki entry.
 */
class Fragment6IllnessClickListener implements View.OnClickListener {

    private final LaboratoryFragment6 fragment;

    Fragment6IllnessClickListener(LaboratoryFragment6 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Passes this page's number, 6, and the name from the button's string resource.
        fragment.openDetails(6, fragment.getString(R.string.wiki_laboratory_name6_button_name));
    }
}
