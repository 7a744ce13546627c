package com.dranenix.sdkwiki.fragment;

import android.view.View;

import com.dranenix.sdkwiki.R;

/**
 * The first related illness button of lab page 5: opens that wiki entry.
 */
class Fragment5Illness1ClickListener implements View.OnClickListener {

    private final LaboratoryFragment5 fragment;

    Fragment5Illness1ClickListener(LaboratoryFragment5 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Passes this page's number, 5, and the name from the first button's string.
        fragment.openDetails(5, fragment.getString(R.string.wiki_laboratory_name5_button_name));
    }
}
