package com.dranenix.sdknews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A tab of the plate strip: marks itself selected and turns the pager to its plate; the pager's
 * page change then unmarks the tab that was selected before.
 */
class TabClickListener implements View.OnClickListener {

    private final NewsPlateFragment fragment;
    private final int index;
    private final ImageView underline;
    private final TextView title;

    TabClickListener(NewsPlateFragment fragment, int index, ImageView underline, TextView title) {
        this.fragment = fragment;
        this.index = index;
        this.underline = underline;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        // Marked before setCurrentItem so the tab shows as selected at once.
        title.setTextColor(fragment.selectedColor);
        underline.setImageResource(R.drawable.bg_view_pager_scroll_selected);
        // The previous tab is unmarked by the page change, not here. Tapping the current tab
        // changes no page.
        fragment.viewPager.setCurrentItem(index);
    }
}
