/*
 * Handles a tap on lab page 5's positive choice. It flips the fragment's selectedYang and clears
 * selectedYin, keeping the two exclusive. YangYinShow then redraws both images and the text from
 * them.
 */
package com.dranenix.sdkwiki.fragment;

import android.view.View;

import com.dranenix.sdkwiki.R;

/**
 * The positive choice of lab page 5: toggles it and clears the negative one.
 */
class Fragment5YangClickListener implements View.OnClickListener {

    private final LaboratoryFragment5 fragment;

    Fragment5YangClickListener(LaboratoryFragment5 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectedYang = !fragment.selectedYang;
        fragment.selectedYin = false;
        // Negative is passed as false because it was just cleared. When selectedYang goes off, the
        // text returns to page 5's description.
        YangYinShow.show(fragment.yangView, fragment.yinView, fragment.descText, fragment.selectedYang, false,
                R.string.wiki_laboratory_name5_detail_content, R.string.wiki_laboratory_desc_content5);
    }
}
