/*
 * Shows the article list for one plate, whose NewsPlateBean must arrive in the "plateInfo"
 * argument. setupViews binds the views, builds the pull-to-refresh list and its adapter, and then
 * loads items. Online, it posts the plate id, page number, user id and token with
 * OrationsCallback. Offline, it shows the cached list for that plate or the no-network layout.
 * saveCache stores items under a key built from the same prefix and plate id.
 */
package com.dranenix.sdknews;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseFragment;
import com.dranenix.libbase.utils.AppUtil;
import com.dranenix.libbase.utils.CacheUtil;
import com.dranenix.libbase.utils.ToastUtils;
import com.dranenix.sdkdao.bean.NewsItemInfo;
import com.dranenix.sdkdao.bean.NewsListInfo;
import com.dranenix.sdkdao.bean.NewsPlateBean;
import com.dranenix.sdknews.adapter.NewsAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsTabFragment extends BaseFragment {

	/** 无网络layout */
	RelativeLayout noNetworkLayout;

	/** 没有内容layout */
	RelativeLayout noContentLayout;

	PullToRefreshListView listView;

	NewsAdapter adapter;

	/**
	 * The list that saveCache writes to the cache.
	 */
	ArrayList<NewsItemInfo> items = new ArrayList<>();

	private NewsPlateBean plate;

	/**
	 * Joined with the plate id to form the cache key, so plate id 3 gives "news_list_key3".
	 */
	private String cacheKeyPrefix = "news_list_key";

	String title;

	@Override
	public int setContentView() {
		return R.layout.news_main_tab_a;
	}

	@Override
	public void setupViews(View view) {
		Bundle bundle = getArguments();
		plate = (NewsPlateBean) bundle.getSerializable("plateInfo");
		// setupList must run before loadItems, because the offline path calls adapter.setList.
		bindViews();
		setupList();
		loadItems();
	}

	private void bindViews() {
		listView = v(R.id.lv_orations);
		noNetworkLayout = v(R.id.layout_new_no_network);
		noContentLayout = v(R.id.layout_new_no_content);
		v(R.id.fuke_net_refresh).setOnClickListener(new RetryClickListener(this));
	}


	/**
	 * Page number sent with each request, starting at 1.
	 */
	int pageNum = 1;
	// 加载项目
	final void loadItems() {

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("plateId", plate.getId());
		params.put("orationId","");
		params.put("pageNum", pageNum);
		params.put("userId", GlobalVar.getUserId());
		params.put("token", GlobalVar.getToken());

		if (AppUtil.isConnNet()){
			begin(false);
			APIClient.getInstance()
					.postJson(getActivity(),
							"https://news.example:8080/gmlb/oration/getOrationsByPlateId",
							params, NewsListInfo.class, new OrationsCallback(this));
		} else {

			// 没有网络，读缓存
			ArrayList<NewsItemInfo> cachedOrations = (ArrayList<NewsItemInfo>) CacheUtil.getObject(cacheKeyPrefix + plate.getId());
			// A non-empty cache shows the list and hides both empty-state layouts. Otherwise only
			// the no-network layout is shown.
			if (cachedOrations != null && cachedOrations.size() > 0) {
				noContentLayout.setVisibility(View.GONE);
				noNetworkLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				adapter.setList(cachedOrations);
			}else {
				noNetworkLayout.setVisibility(View.VISIBLE);
				noContentLayout.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
			}

			// 短暂延时redo
			listView.postDelayed(new RefreshCompleteRunnable(this), 1000L);
			ToastUtils.showToast(getActivity(), getResources().getString(R.string.no_network_text));
		}
	}

	//- 设置列表内容
	private void setupList() {

		// 设置刷新模式
		listView.setMode(PullToRefreshBase.Mode.BOTH);

		// 设置刷新监听
		listView.setOnRefreshListener(new RefreshListener(this));

		// 条目点击
		listView.getRefreshableView().setOnItemClickListener(new ItemClickListener(this));

		adapter = new NewsAdapter(getActivity());

		listView.setAdapter(adapter);

	}

	// 保存新闻缓存
	final void saveCache() {

		// The old entry is cleared before the current items are written under the same key.
		CacheUtil.clear(cacheKeyPrefix + plate.getId());
		CacheUtil.putData(cacheKeyPrefix + plate.getId(), items);
	}

}
