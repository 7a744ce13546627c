/*
 * Shows a paged list of items fetched by the keyword passed in the launching intent, under a title
 * bar set from the title extra. getOrationsList is the single loader: when connected it posts the
 * page number and keyword, appends the returned items to list, hands that list to the adapter and
 * caches it; offline it shows the cached list instead. Pull-down resets the page counter and the
 * collected items before loading, and pull-up loads the next page. A tapped row opens
 * NewsWebviewActivity with its item, taken from the cache when nothing has been loaded online.
 */
package com.dranenix.sdknews.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.utils.AppUtil;
import com.dranenix.libbase.utils.CacheUtil;
import com.dranenix.libbase.utils.ToastUtils;
import com.dranenix.sdkdao.bean.NewsItemInfo;
import com.dranenix.sdkdao.bean.NewsListInfo;
import com.dranenix.sdknews.R;
import com.dranenix.sdknews.adapter.NewsAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class RecommendReadingActivity extends BaseActivity {

	@Override
	public int setContentView() {
		return R.layout.recommend_reading_layout;
	}

	private String keyword, title;
	private PullToRefreshListView pLv;
	private RelativeLayout rl_no_network, rl_no_content;
	/**
	 * Next page to request, starting at 1. It grows only when a response brings items, so an empty
	 * page is asked for again on the next pull-up.
	 */
	private int pageNumber = 1;
	/**
	 * Every item loaded online since the last pull-down, across pages. This is what the adapter
	 * shows and what gets cached.
	 */
	private ArrayList<NewsItemInfo> list = new ArrayList<NewsItemInfo>();
	private NewsAdapter adapter;
	/**
	 * Set by pull-down and cleared after any response, success or failure, so only the first
	 * response after a pull-down clears the adapter.
	 */
	private boolean isRefresh;
	/**
	 * Time of the previous pull-down. The label shows it before it is overwritten, so the user
	 * sees when the list was last refreshed; the first pull shows the current time.
	 */
	private String refreshTime;

	@Override
	public void setupViews(Bundle savedInstanceState) {
		keyword = getIntent().getStringExtra("keyword");
		title = getIntent().getStringExtra("title");

		pLv = v(R.id.lv_recommend_orations);
		rl_no_network = v(R.id.layout_new_no_network);
		rl_no_content = v(R.id.layout_new_no_content);

		setTitleBar(true, title, null, null);

		initPullListView();
		adapter = new NewsAdapter(RecommendReadingActivity.this);
		pLv.setAdapter(adapter);

		getOrationsList();

	}

	private String NEWS_RECOMMEND_READING_KEY = "news_recommend_reading_key";

	/**
	 * Both branches end by stopping the pull indicator, so each pull gesture, whatever its
	 * outcome, is finished.
	 */
	private void getOrationsList() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("pageNum", "" + pageNumber);
		map.put("keyword", keyword);

		if (AppUtil.isConnNet()) {
			begin(false);
			APIClient.getInstance().postJson(this, "https://api.example/gmlb/oration/getOrationByKeyword", map,
					NewsListInfo.class, new RequestOneHandler<NewsListInfo>() {

						@Override
						public void onSuccess(int code, String msg, NewsListInfo data) {
							RecommendReadingActivity.this.end();
							if (isRefresh) {
								adapter.clearData();
							}
							String url = data.files_url_prefix;
							ArrayList<NewsItemInfo> tempList = data.orations;
							if (tempList != null && tempList.size() > 0) {
								for (int i = 0; i < tempList.size(); i++) {
									NewsItemInfo info = tempList.get(i);
									// Server image paths are relative, so the prefix is joined in
									// front: prefix "files/" and "a.jpg" become "files/a.jpg".
									info.imgUrl = url + info.imgUrl;
									list.add(info);
								}
								pageNumber += 1;
								adapter.setList(list);
								// Caches the whole accumulated list, so offline viewing shows
								// every page loaded so far, not just the last one.
								saveData(list);
							} else {
								ToastUtils.showToast(RecommendReadingActivity.this, "没有更多数据了");
							}
							isRefresh = false;
							// An empty adapter, such as after a pull-down that returned nothing,
							// shows the no-content layout instead of the list.
							if (adapter.getCount() == 0) {
								getCurrentNoContent().setVisibility(View.VISIBLE);
								getCurrentNoNetwork().setVisibility(View.GONE);
								pLv.setVisibility(View.GONE);
							} else {
								getCurrentNoContent().setVisibility(View.GONE);
								getCurrentNoNetwork().setVisibility(View.GONE);
								pLv.setVisibility(View.VISIBLE);
							}
							pLv.onRefreshComplete();

						}

						@Override
						protected void onFail(int statusCode, String errorMsg) {
							RecommendReadingActivity.this.end();
							isRefresh = false;
							pLv.onRefreshComplete();
						}
					});
		} else {// 无网络的状态
			// The cache holds whatever saveData last stored under this key. list itself stays
			// empty here, which is why item clicks fall back to the cache.
			ArrayList<NewsItemInfo> tempList = (ArrayList<NewsItemInfo>) CacheUtil
					.getObject(NEWS_RECOMMEND_READING_KEY);
			if (tempList != null && tempList.size() > 0) {
				getCurrentNoContent().setVisibility(View.GONE);
				getCurrentNoNetwork().setVisibility(View.GONE);
				pLv.setVisibility(View.VISIBLE);
				adapter.setList(tempList);

			} else {
				getCurrentNoNetwork().setVisibility(View.VISIBLE);
				getCurrentNoContent().setVisibility(View.GONE);
				pLv.setVisibility(View.GONE);
			}
			// Offline the indicator is stopped one second later rather than at once.
			pLv.postDelayed(new Runnable() {
				@Override
				public void run() {
					pLv.onRefreshComplete();
				}
			}, 1000);
			ToastUtils.showToast(RecommendReadingActivity.this, getResources().getString(R.string.no_network_text));
		}
	}

	private void initPullListView() {
		pLv.setMode(PullToRefreshBase.Mode.BOTH);
		pLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (refreshTime == null)
					refreshTime = AppUtil.getSystemTime();
				pLv.getLoadingLayoutProxy().setLastUpdatedLabel("更新于  " + refreshTime);
				refreshTime = AppUtil.getSystemTime();
				// Clears both the collected list and the adapter before loading page 1 again, so
				// the new first page is not added after the old items.
				list.clear();
				pageNumber = 1;
				isRefresh = true;
				adapter.clearData();
				getOrationsList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getOrationsList();
			}
		});
		AdapterView.OnItemClickListener lvItemListener = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (list != null && list.size() > 0) {
					NewsWebviewActivity.launch(RecommendReadingActivity.this,
							adapter.getItem(position - 1));
				} else {
					ArrayList<NewsItemInfo> tempList = (ArrayList<NewsItemInfo>) CacheUtil
							.getObject(NEWS_RECOMMEND_READING_KEY);
					NewsWebviewActivity.launch(RecommendReadingActivity.this, tempList.get(position - 1));

				}
			}
		};
		pLv.getRefreshableView().setOnItemClickListener(lvItemListener);
	}

	private void saveData(ArrayList<NewsItemInfo> list) {
		// Clearing first makes the new list replace the cached entry under this key.
		CacheUtil.clear(NEWS_RECOMMEND_READING_KEY);
		CacheUtil.putData(NEWS_RECOMMEND_READING_KEY, list);
	}

	private RelativeLayout getCurrentNoNetwork() {
		return rl_no_network;
	}

	private RelativeLayout getCurrentNoContent() {
		return rl_no_content;
	}

}
