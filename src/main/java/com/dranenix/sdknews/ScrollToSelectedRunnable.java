package com.dranenix.sdknews;

/**
 * Glides the plate strip to the offset worked out for the newly selected tab.
 */
class ScrollToSelectedRunnable implements Runnable {

    private final NewsPlateFragment fragment;

    ScrollToSelectedRunnable(NewsPlateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // scrollOffset is read when this runs, not when posted, so the latest value wins.
        fragment.plateScrollView.smoothScrollTo(fragment.scrollOffset, 0);
    }
}
