package com.dranenix.sdkwiki.fragment;

import android.view.View;

import com.dranenix.sdkwiki.R;

/**
 * The related illness button of lab page 4: opens that wiki entry.
 */
class Fragment4IllnessClickListener implements View.OnClickListener {

    private final LaboratoryFragment4 fragment;

    Fragment4IllnessClickListener(LaboratoryFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Passes this page's number, 4, and the name from the button's string resource.
        fragment.openDetails(4, fragment.getString(R.string.wiki_laboratory_name4_button_name));
    }
}
