package com.dranenix.sdknews;

import android.view.View;

import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.utils.ToastUtils;
import com.dranenix.sdkdao.bean.NewsItemInfo;
import com.dranenix.sdkdao.bean.NewsListInfo;

/**
 * Answer to a plate page's article request: adds the articles not yet listed (their images under
 * files_url_prefix), moves to the next page when any was new and keeps the list for offline use;
 * an empty page says there is no more. Then shows the list or the no-content view.
 */
class OrationsCallback extends RequestOneHandler<NewsListInfo> {

    private final NewsTabFragment fragment;

    OrationsCallback(NewsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int code, String msg, NewsListInfo data) {
        // end runs first, whatever came back.
        fragment.end();
        if (data != null && data.orations != null && data.orations.size() > 0) {
            boolean added = false;
            for (NewsItemInfo info : data.orations) {
                // The prefix is added to each received item before it is compared or listed.
                info.imgUrl = data.files_url_prefix + info.imgUrl;
                // Items already listed are skipped, so a page repeating old articles adds nothing.
                if (!fragment.items.contains(info)) {
                    fragment.items.add(info);
                    added = true;
                }
            }
            if (added) {
                // Moves on only when something new came, so a page of repeats is asked for again.
                fragment.pageNum++;
            }
            fragment.adapter.setList(fragment.items);
            fragment.saveCache();
        } else {
            // An empty or missing page leaves the items and pageNum as they were.
            ToastUtils.showToast(fragment.getActivity(), "没有更多数据了");
        }
        // Visibility follows the adapter, so an empty page after earlier ones still shows the
        // list.
        boolean empty = fragment.adapter.getCount() == 0;
        fragment.noContentLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        fragment.noNetworkLayout.setVisibility(View.GONE);
        fragment.listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        fragment.listView.onRefreshComplete();
    }

    @Override
    protected void onFail(int statusCode, String errorMsg) {
        fragment.end();
        fragment.listView.onRefreshComplete();
    }
}
