package com.dranenix.sdkwiki.fragment;

import android.view.View;

import com.dranenix.sdkwiki.R;

/**
 * The related illness button of lab page 3: opens that wiki entry.
 */
class Fragment3IllnessClickListener implements View.OnClickListener {

    private final LaboratoryFragment3 fragment;

    Fragment3IllnessClickListener(LaboratoryFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Passes this page's number, 3, and the name from the button's string resource.
        fragment.openDetails(3, fragment.getString(R.string.wiki_laboratory_name3_button_name));
    }
}
