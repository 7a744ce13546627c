package com.dranenix.sdkwiki.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.dranenix.sdkwiki.R;

/**
 * Shows a lab page's positive/negative choice: the two images, and the text for the chosen result
 * (the positive one's explanation, the negative notice, or the page's description when neither).
 */
final class YangYinShow {

    /**
     * No instances; only the static method is used.
     */
    private YangYinShow() {
    }

    static void show(ImageView yangView, ImageView yinView, TextView descText, boolean yang, boolean yin,
            int yangText, int descriptionText) {
        yangView.setImageResource(yang ? R.drawable.yang_checked : R.drawable.yang_unchecked);
        yinView.setImageResource(yin ? R.drawable.yin_checked : R.drawable.yin_unchecked);
        // Positive is tested first, so it wins if both flags are set; neither gives the page's own
        // description.
        descText.setText(yang ? yangText : yin ? R.string.wiki_laboratory_notice_content : descriptionText);
    }
}
