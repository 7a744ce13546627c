package com.dranenix.sdknews;

/**
 * Ends a plate page's pull-to-refresh a moment after an offline load, so the header that the
 * pull just opened closes visibly.
 */
class RefreshCompleteRunnable implements Runnable {

    private final NewsTabFragment fragment;

    RefreshCompleteRunnable(NewsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Touches a view, so it must run on the main thread.
        fragment.listView.onRefreshComplete();
    }
}
