/*
 * Shows wiki search results for a word passed in the intent. resetOnNewIntent reads hot and word,
 * shows the word and toggles the recommendation section, then calls netWikiSo. netWikiSo posts the
 * word as "content" and fills the recommendation and result lists from the WikiSoBean reply. On
 * failure it shows the no-network view or the no-content view instead. Tapping an item in either
 * list opens WikiDetailsActivity with that item, and tapping the word returns to
 * WikiSearchActivity carrying it.
 */
package com.dranenix.sdkwiki.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.template.BaseHttpCode;
import com.dranenix.libbase.utils.GUtils;
import com.dranenix.libbase.utils.IntentParam;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.libbase.utils.Log;
import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkdao.bean.WikiSoBean;
import com.dranenix.sdkwiki.R;
import com.dranenix.sdkwiki.alphabetlistview.AbListViewAdapter;
import com.dranenix.sdkwiki.alphabetlistview.WidgetUtility;

import java.util.HashMap;

/**
 * 搜索结果
 */
public class WikiSearchResultActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private ListView listView_tuijian;
	private ListView listView_result;
	private View tuijianLayout;
	private TextView wordTv;
	/**
	 * When above 0, the recommendation section is shown. An empty result with recommendations then
	 * does not show the no-content view.
	 */
	private int hot;
	/**
	 * Reused by the network retry button and by the word click that returns to the search screen.
	 */
	private String word;
	
	private View rl_no_network;
	private View rl_no_content;

	@Override
	public int setContentView() {
		return R.layout.activity_wiki_search_result;
	}

	@Override
	public void setupViews(Bundle savedInstanceState) {

		// 顶部返回
		View topBackIMG = findViewById(R.id.topBackIMG);
		topBackIMG.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		wordTv = findViewById(R.id.wordTv);
		wordTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentParam intent = new IntentParam();
				// Clears activities above an existing WikiSearchActivity, this one included,
				// instead of stacking another search screen on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("hot", 0);
				intent.putExtra("word", word);
				IntentUtil.launch(v.getContext(), intent,WikiSearchActivity.class);
			}
		});

		tuijianLayout = findViewById(R.id.tuijianLayout);
		View zizhenLayout = findViewById(R.id.zizhenLayout);
		zizhenLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				QuesWebviewActivity.launch(v.getContext());
			}
		});

		listView_tuijian = findViewById(R.id.listView_tuijian);
		listView_result = findViewById(R.id.listView_result);
		
		// One handler serves both lists, since both adapters hold WikiCitiaoBean items.
		listView_tuijian.setOnItemClickListener(this);
		listView_result.setOnItemClickListener(this);

		// 无网络
		rl_no_network = findViewById(R.id.rl_no_network);
		View rl_no_network_refresh = findViewById(R.id.fuke_net_refresh);
		rl_no_network_refresh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retries with the current word field, the one from the latest intent.
				netWikiSo(word);

			}
		});
		
		// 无内容
		rl_no_content = findViewById(R.id.rl_no_content);

		resetOnNewIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			resetOnNewIntent(intent);
		}
	}

	private void resetOnNewIntent(Intent cIntent) {
		// cIntent must be non-null here; onNewIntent checks this, and setupViews passes
		// getIntent().
		hot = cIntent.getIntExtra("hot", 0);
		word = cIntent.getStringExtra("word");

		// 搜索词
		wordTv.setText(word);
		// For example, hot 1 shows the recommendation section and hot 0 hides it, even if the
		// reply has recommendations.
		if (hot > 0) {
			tuijianLayout.setVisibility(View.VISIBLE);
		} else {
			tuijianLayout.setVisibility(View.GONE);
		}

		// 数据
		netWikiSo(word);
	}

	private void netWikiSo(String word) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("content", word);
		// Paired with end(), which both callbacks call first, so each request ends whether it
		// succeeds or fails.
		begin(false);
		APIClient.getInstance().postJson(this, "https://wiki.example/gmlb/encyclopedias/search", map,
				WikiSoBean.class, new RequestOneHandler<WikiSoBean>() {

					@Override
					public void onSuccess(int code, String msg,
							WikiSoBean jsonData) {
						WikiSearchResultActivity.this.end();
						Log.d("code:" + code + " msg:" + msg);
						// Hidden on success because an earlier failed request may have shown it
						// before a retry.
						rl_no_network.setVisibility(View.GONE);
						if (jsonData != null) {
							rl_no_content.setVisibility(View.GONE);
							// 热点推荐
							if (jsonData.getRecommend() != null
									&& jsonData.getRecommend().size() > 0) {
								AbListViewAdapter adapterRecommend = new AbListViewAdapter(
										WikiSearchResultActivity.this,
										jsonData.getRecommend());
								listView_tuijian.setAdapter(adapterRecommend);
								WidgetUtility
										.setListViewHeightBasedOnChildren(listView_tuijian);
							} else {
								// Clears recommendations left from an earlier word, because the
								// activity is reused through onNewIntent.
								listView_tuijian.setAdapter(null);
							}

							if (jsonData.getSearchResult() != null
									&& jsonData.getSearchResult().size() > 0) {
								AbListViewAdapter adapterResult = new AbListViewAdapter(
										WikiSearchResultActivity.this,
										jsonData.getSearchResult());
								listView_result.setAdapter(adapterResult);
								WidgetUtility
										.setListViewHeightBasedOnChildren(listView_result);
							} else {
								// Both branches clear old results; they differ only in the
								// no-content view. With hot above 0 and recommendations present,
								// the recommendations stand alone. With hot 0 the section is
								// hidden, so no-content is shown.
								if (hot > 0
										&& jsonData.getRecommend() != null
										&& jsonData.getRecommend().size() > 0) {
									listView_result.setAdapter(null);
								} else {
									listView_result.setAdapter(null);
									rl_no_content.setVisibility(View.VISIBLE);
								}
							}
						} else {
							// A successful call with no body is treated as no results.
							rl_no_content.setVisibility(View.VISIBLE);
						}
					}

					@Override
					protected void onFail(int statusCode, String errorMsg) {
						WikiSearchResultActivity.this.end();
						Log.d("statusCode:" + statusCode + " statusCode:"
								+ errorMsg);
						switch (statusCode) {
						// Status code NOTCONN is treated as having no network, which shows the
						// refresh view that retries with the same word. Any other failure shows
						// the no-content view.
						case BaseHttpCode.NOTCONN:
							GUtils.showToast(WikiSearchResultActivity.this,
									WikiSearchResultActivity.this.getString(R.string.no_network_text),
									Toast.LENGTH_SHORT);
							rl_no_network.setVisibility(View.VISIBLE);
							break;
						default:
							rl_no_content.setVisibility(View.VISIBLE);
							break;
						}
					}

				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast holds for both lists, because each adapter is built from WikiCitiaoBean lists,
		// recommendations or search results.
		WikiCitiaoBean item = (WikiCitiaoBean) parent.getAdapter().getItem(position);

		IntentParam intent = new IntentParam();
		intent.putExtra("wikiItem", item);
		IntentUtil.launch(view.getContext(), intent, WikiDetailsActivity.class);
	}

}
