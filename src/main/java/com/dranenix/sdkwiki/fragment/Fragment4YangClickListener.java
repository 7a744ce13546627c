/*
 * Handles a tap on lab page 4's positive choice. It flips the fragment's selectedYang and clears
 * selectedYin so that only one can hold. YangYinShow then redraws both images and the text.
 */
package com.dranenix.sdkwiki.fragment;

import android.view.View;

import com.dranenix.sdkwiki.R;

/**
 * The positive choice of lab page 4: toggles it and clears the negative one.
 */
class Fragment4YangClickListener implements View.OnClickListener {

    private final LaboratoryFragment4 fragment;

    Fragment4YangClickListener(LaboratoryFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectedYang = !fragment.selectedYang;
        fragment.selectedYin = false;
        // Negative is passed as false because it was just cleared. Turning selectedYang off brings
        // back page 4's description instead of its explanation.
        YangYinShow.show(fragment.yangView, fragment.yinView, fragment.descText, fragment.selectedYang, false,
                R.string.wiki_laboratory_name4_detail_content, R.string.wiki_laboratory_desc_content4);
    }
}
