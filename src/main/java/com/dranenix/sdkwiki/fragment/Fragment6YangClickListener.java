/*
 * Handles a tap on lab page 6's positive choice. It flips the fragment's selectedYang and clears
 * selectedYin so that both are never on. YangYinShow then redraws both images and the text.
 */
package com.dranenix.sdkwiki.fragment;

import android.view.View;

import com.dranenix.sdkwiki.R;

/**
 * The positive choice of lab page 6: toggles it and clears the negative one.
 */
class Fragment6YangClickListener implements View.OnClickListener {

    private final LaboratoryFragment6 fragment;

    Fragment6YangClickListener(LaboratoryFragment6 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectedYang = !fragment.selectedYang;
        fragment.selectedYin = false;
        // Negative is passed as false because it was just cleared. When selectedYang is off, the
        // text shows page 6's description.
        YangYinShow.show(fragment.yangView, fragment.yinView, fragment.descText, fragment.selectedYang, false,
                R.string.wiki_laboratory_name6_detail_content, R.string.wiki_laboratory_desc_content6);
    }
}
