package com.dranenix.sdkwiki.fragment;

import android.view.View;

import com.dranenix.sdkwiki.R;

/**
 * The related illness button of lab page 2: opens that wiki entry.
 */
class Fragment2IllnessClickListener implements View.OnClickListener {

    private final LaboratoryFragment2 fragment;

    Fragment2IllnessClickListener(LaboratoryFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Passes this page's number, 2, and the name from the button's string resource.
        fragment.openDetails(2, fragment.getString(R.string.wiki_laboratory_name2_button_name));
    }
}
