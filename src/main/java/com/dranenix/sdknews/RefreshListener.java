package com.dranenix.sdknews;

import android.widget.ListView;

import com.dranenix.libbase.utils.AppUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulls on a plate page: down starts again from page 1 (the label tells when it was last pulled),
 * up loads the next page.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private final NewsTabFragment fragment;
    private String refreshTime;

    RefreshListener(NewsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // On the first pull there is no earlier time, so the label shows now.
        if (refreshTime == null) {
            refreshTime = AppUtil.getSystemTime();
        }
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("更新于  " + refreshTime);
        // Saved after the label is set, so the next pull shows this pull's time.
        refreshTime = AppUtil.getSystemTime();
        // State is reset before loading, so page 1 replaces the list instead of extending it.
        fragment.pageNum = 1;
        fragment.items.clear();
        fragment.adapter.clearData();
        fragment.loadItems();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadItems();
    }
}
