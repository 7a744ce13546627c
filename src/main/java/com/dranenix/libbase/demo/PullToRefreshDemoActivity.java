/*
 * Demo screen with a pull-to-refresh list that can be pulled down at the top and pulled up at the
 * bottom, each end with its own Chinese labels. The base activity asks for the layout through
 * setContentView, then setupViews runs init, which gets the list, applies the mode and labels, and
 * registers a listener for both directions.
 */
package com.dranenix.libbase.demo;

import android.os.Bundle;
import android.widget.ListView;

import com.dranenix.libbase.R;
import com.dranenix.libbase.template.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PullToRefreshDemoActivity extends BaseActivity {
    @Override
    public int setContentView() {
        return R.layout.demo_pull;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        init();
    }

    private void init() {
        PullToRefreshListView ptr_demo = v(R.id.ptr_demo);
        setPullText(ptr_demo, PullToRefreshBase.Mode.BOTH);
        // OnRefreshListener2 gives a separate callback for each end, which matters because
        // Mode.BOTH lets either end start a refresh.
        ptr_demo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

            }
        });
    }

    /**
     * getLoadingLayoutProxy(true, false) reaches only the top, pull-down loading layouts and
     * (false, true) only the bottom ones, so each group of four calls labels one end; the pull
     * labels are set to empty strings, so that stage shows no text.
     */
    private void setPullText(PullToRefreshListView userDefinedList_pull_refresh_list, PullToRefreshBase.Mode mode) {
        userDefinedList_pull_refresh_list.setMode(mode);
        userDefinedList_pull_refresh_list.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("下拉刷新");
        userDefinedList_pull_refresh_list.getLoadingLayoutProxy(true, false).setPullLabel("");
        userDefinedList_pull_refresh_list.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        userDefinedList_pull_refresh_list.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新");

        userDefinedList_pull_refresh_list.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("上拉加载");
        userDefinedList_pull_refresh_list.getLoadingLayoutProxy(false, true).setPullLabel("");
        userDefinedList_pull_refresh_list.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        userDefinedList_pull_refresh_list.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");
        userDefinedList_pull_refresh_list.setVerticalScrollBarEnabled(false);
    }
}
