/*
 * Handles taps on the four cleanliness levels of LaboratoryFragment1. Each subclass fixes a level
 * from 1 to 4. The selected flags live on the fragment and all four listeners share them, so each
 * tap starts from the state the last tap left. A tap rewrites all four flags so that at most one
 * is true. It then redraws all four level images from the flags and sets the fragment's
 * description text.
 */
package com.dranenix.sdkwiki.fragment;

import android.view.View;
import android.widget.ImageView;

import com.dranenix.sdkwiki.R;

/**
 * A cleanliness level of the lab page: selects it alone and shows its meaning; a second tap clears
 * it and brings back the page's description.
 */
abstract class CleannessClickListener implements View.OnClickListener {

    /**
     * Indexed by level - 1, so level must be 1 to 4.
     */
    private static final int[] CONTENTS = {R.string.wiki_laboratory_cleanliness_content1,
            R.string.wiki_laboratory_cleanliness_content2, R.string.wiki_laboratory_cleanliness_content3,
            R.string.wiki_laboratory_cleanliness_content4};

    private final LaboratoryFragment1 fragment;
    private final int level;

    CleannessClickListener(LaboratoryFragment1 fragment, int level) {
        this.fragment = fragment;
        this.level = level;
    }

    @Override
    public void onClick(View v) {
        LaboratoryFragment1 f = fragment;
        // The flags are copied before they are overwritten so that the tapped level's previous
        // state can still be read.
        boolean[] was = {f.selected1, f.selected2, f.selected3, f.selected4};
        // Say level 2 is selected and level 3 is tapped: was[2] is false, so on is true, and the
        // flags become false, false, true, false. Tapping 3 again makes on false, so every flag
        // clears and the text goes back to the page description.
        boolean on = !was[level - 1];
        f.selected1 = on && level == 1;
        f.selected2 = on && level == 2;
        f.selected3 = on && level == 3;
        f.selected4 = on && level == 4;
        show(f.cleannessView1, f.selected1);
        show(f.cleannessView2, f.selected2);
        show(f.cleannessView3, f.selected3);
        show(f.cleannessView4, f.selected4);
        f.descText.setText(on ? CONTENTS[level - 1] : R.string.wiki_laboratory_desc_content1);
    }

    private static void show(ImageView view, boolean selected) {
        view.setImageResource(selected ? R.drawable.cleanliness_checked : R.drawable.cleanliness_unchecked);
    }
}
