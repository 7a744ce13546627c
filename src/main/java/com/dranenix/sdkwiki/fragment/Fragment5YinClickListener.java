/*
 * Handles a tap on lab page 5's negative choice. It flips the fragment's selectedYin and clears
 * selectedYang, keeping the two exclusive. YangYinShow then redraws both images and the text from
 * them.
 */
package com.dranenix.sdkwiki.fragment;

import android.view.View;

import com.dranenix.sdkwiki.R;

/**
 * The negative choice of lab page 5: toggles it and clears the positive one.
 */
class Fragment5YinClickListener implements View.OnClickListener {

    private final LaboratoryFragment5 fragment;

    Fragment5YinClickListener(LaboratoryFragment5 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectedYin = !fragment.selectedYin;
        fragment.selectedYang = false;
        // Positive is passed as false, so a set selectedYin shows the shared notice text. With
        // both flags off, page 5's description shows.
        YangYinShow.show(fragment.yangView, fragment.yinView, fragment.descText, false, fragment.selectedYin,
                R.string.wiki_laboratory_name5_detail_content, R.string.wiki_laboratory_desc_content5);
    }
}
