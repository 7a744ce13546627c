package com.dranenix.sdknews;

/**
 * Scrolls the plate strip so the current tab is at its left edge.
 */
class ScrollToTabRunnable implements Runnable {

    private final NewsPlateFragment fragment;

    ScrollToTabRunnable(NewsPlateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // getLeft is 0 before layout. currentIndex must be a valid child index of tabContainer.
        fragment.plateScrollView.scrollTo(fragment.tabContainer.getChildAt(fragment.currentIndex).getLeft(), 0);
    }
}
