package com.dranenix.sdknews;

import android.view.View;

/**
 * The retry button of a plate page's no-network view: loads the page again.
 */
class RetryClickListener implements View.OnClickListener {

    private final NewsTabFragment fragment;

    RetryClickListener(NewsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Loads with the current pageNum and items; nothing is reset first.
        fragment.loadItems();
    }
}
