/*
 * Handles a tap on lab page 4's negative choice. It flips the fragment's selectedYin and clears
 * selectedYang so that only one can hold. YangYinShow then redraws both images and the text.
 */
package com.dranenix.sdkwiki.fragment;

import android.view.View;

import com.dranenix.sdkwiki.R;

/**
 * The negative choice of lab page 4: toggles it and clears the positive one.
 */
class Fragment4YinClickListener implements View.OnClickListener {

    private final LaboratoryFragment4 fragment;

    Fragment4YinClickListener(LaboratoryFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectedYin = !fragment.selectedYin;
        fragment.selectedYang = false;
        // Positive is passed as false, so a set selectedYin shows the shared notice text. Turning
        // it off shows page 4's description again.
        YangYinShow.show(fragment.yangView, fragment.yinView, fragment.descText, false, fragment.selectedYin,
                R.string.wiki_laboratory_name4_detail_content, R.string.wiki_laboratory_desc_content4);
    }
}
