/*
 * Handles a tap on lab page 3's positive choice. It flips the fragment's selectedYang and clears
 * selectedYin, so at most one is set. YangYinShow then redraws both images and the text from those
 * flags.
 */
package com.dranenix.sdkwiki.fragment;

import android.view.View;

import com.dranenix.sdkwiki.R;

/**
 * The positive choice of lab page 3: toggles it and clears the negative one.
 */
class Fragment3YangClickListener implements View.OnClickListener {

    private final LaboratoryFragment3 fragment;

    Fragment3YangClickListener(LaboratoryFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectedYang = !fragment.selectedYang;
        fragment.selectedYin = false;
        // Negative is passed as false because it was just cleared. With selectedYang off, the text
        // falls back to page 3's description.
        YangYinShow.show(fragment.yangView, fragment.yinView, fragment.descText, fragment.selectedYang, false,
                R.string.wiki_laboratory_name3_detail_content, R.string.wiki_laboratory_desc_content3);
    }
}
