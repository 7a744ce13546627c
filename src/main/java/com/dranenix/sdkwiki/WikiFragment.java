/*
 * Builds a wiki home screen: a title bar, a pull-to-refresh scroll view holding an image carousel,
 * and tappable entries that open search, category and other wiki screens. setupViews runs
 * setTitle, initView, setListener and then getBannerData, so the carousel is filled once on
 * creation and again on every pull. With a network connection, getBannerData posts the user id and
 * token to the picture service and caches a non-empty reply under WIKI_BANNER_KEY; offline, it
 * shows what that key last held. The carousel images on both paths are loaded through
 * bannerListener.
 */
package com.dranenix.sdkwiki;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranenix.libbase.bean.BannerBean;
import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestArrayHandler;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseFragment;
import com.dranenix.libbase.utils.AppUtil;
import com.dranenix.libbase.utils.CacheUtil;
import com.dranenix.libbase.utils.IntentParam;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.libbase.utils.PicassoUtils;
import com.dranenix.libbase.utils.ToastUtils;
import com.dranenix.libbase.view.ImageCycleView;
import com.dranenix.sdkwiki.activity.QuesWebviewActivity;
import com.dranenix.sdkwiki.activity.WikiAbMainActivity;
import com.dranenix.sdkwiki.activity.WikiLaboratoryActivity;
import com.dranenix.sdkwiki.activity.WikiSearchResultActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;

public class WikiFragment extends BaseFragment {
	private PullToRefreshScrollView pullSv;
	private ImageCycleView bannerView;
	/**
	 * Time of the previous pull, shown in the next pull's last-updated label; it is null until the
	 * first pull.
	 */
	private String refreshTime;

	/**
	 * Cache key shared by saveData, which writes the fetched list, and the offline branch of
	 * getBannerData, which reads it back.
	 */
	private String WIKI_BANNER_KEY = "wiki_banner_key";

	private TextView titleTv;

	@Override
	public int setContentView() {
		return R.layout.wiki_main_layout;
	}

	@Override
	public void setupViews(View view) {
		setTitle();
		initView();
		setListener(view);
		getBannerData();
	}

	private void initView() {
		bannerView = v(R.id.banner_view);
		pullSv = v(R.id.mPullRefreshScrollView);
		pullSv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// The label shows the time of the previous pull, and refreshTime is then moved to
				// now. For example, a first pull at 10:00 finds null, so it sets and shows 10:00;
				// a second pull at 10:05 still shows 10:00 and stores 10:05.
				if (refreshTime == null) {
					refreshTime = AppUtil.getSystemTime();
				}
				pullSv.getLoadingLayoutProxy().setLastUpdatedLabel("更新于  " + refreshTime);
				refreshTime = AppUtil.getSystemTime();
				getBannerData();
			}
		});

	}

	/**
	 * 获取轮播图的
	 */
	private void getBannerData() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userId", GlobalVar.getUserId());
		map.put("token", GlobalVar.getToken());
		map.put("type", "0");
		// Offline, no request is made and the carousel falls back to the cached list.
		if (AppUtil.isConnNet()) {
			// begin(false) is matched by end() in both onSuccess and onFail, so the loading state
			// closes on either outcome.
			begin(false);
			APIClient.getInstance().postJson(getActivity(), "https://api.example/gmlb/picture/getTopPicturesByType", map, 
					BannerBean.class, new RequestArrayHandler<BannerBean>() {

						@Override
						public void onSuccess(int code, String msg, ArrayList<BannerBean> jsonData) {
							WikiFragment.this.end();
							// A null or empty reply does not overwrite the cache, so the last
							// non-empty list stays available offline. The reply is still handed to
							// the carousel unchanged.
							if (jsonData != null && jsonData.size() > 0) {
								saveData(jsonData);
							}
							bannerView.setImageResources(jsonData, bannerListener);
							// This also runs after the first load from setupViews, when no pull is
							// in progress.
							pullSv.onRefreshComplete();
						}

						@Override
						protected void onFail(int statusCode, String errorMsg) {
							WikiFragment.this.end();
							pullSv.onRefreshComplete();
						}

					});
		} else {

			// The cast is unchecked. In this class only saveData writes this key, and it always
			// writes an ArrayList of BannerBean.
			ArrayList<BannerBean> list = (ArrayList<BannerBean>) CacheUtil.getObject(WIKI_BANNER_KEY);

			bannerView.setImageResources(list, bannerListener);

			// The refresh indicator is closed one second later through the view's message queue
			// rather than inside the refresh callback. The no-network toast is then shown.
			pullSv.postDelayed(new Runnable() {
				@Override
				public void run() {
					pullSv.onRefreshComplete();
				}
			}, 1000);
			ToastUtils.showToast(getActivity(), getResources().getString(R.string.no_network_text));
		}
	}

	private void setListener(View view) {

		// Each of the seven hot-word entries opens WikiSearchResultActivity with "hot" set to its
		// position (1 to 7) and "word" set to the matching string resource.
		// FLAG_ACTIVITY_CLEAR_TOP asks that an existing instance of that activity in the task be
		// brought forward, with the activities above it removed.
		view.findViewById(R.id.wiki_hotword1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentParam intent = new IntentParam();
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("hot", 1);
				intent.putExtra("word", getString(R.string.wiki_hotword1a));
				IntentUtil.launch(v.getContext(), intent, WikiSearchResultActivity.class);
			}
		});

		view.findViewById(R.id.wiki_hotword2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentParam intent = new IntentParam();
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("hot", 2);
				intent.putExtra("word", getString(R.string.wiki_hotword2a));
				IntentUtil.launch(v.getContext(), intent, WikiSearchResultActivity.class);
			}
		});

		view.findViewById(R.id.wiki_hotword3).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentParam intent = new IntentParam();
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("hot", 3);
				intent.putExtra("word", getString(R.string.wiki_hotword3a));
				IntentUtil.launch(v.getContext(), intent, WikiSearchResultActivity.class);
			}
		});

		view.findViewById(R.id.wiki_hotword4).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentParam intent = new IntentParam();
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("hot", 4);
				intent.putExtra("word", getString(R.string.wiki_hotword4a));
				IntentUtil.launch(v.getContext(), intent, WikiSearchResultActivity.class);
			}
		});

		view.findViewById(R.id.wiki_hotword5).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentParam intent = new IntentParam();
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("hot", 5);
				intent.putExtra("word", getString(R.string.wiki_hotword5a));
				IntentUtil.launch(v.getContext(), intent, WikiSearchResultActivity.class);
			}
		});

		view.findViewById(R.id.wiki_hotword6).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentParam intent = new IntentParam();
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("hot", 6);
				intent.putExtra("word", getString(R.string.wiki_hotword6a));
				IntentUtil.launch(v.getContext(), intent, WikiSearchResultActivity.class);
			}
		});

		view.findViewById(R.id.wiki_hotword7).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentParam intent = new IntentParam();
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("hot", 7);
				intent.putExtra("word", getString(R.string.wiki_hotword7a));
				IntentUtil.launch(v.getContext(), intent, WikiSearchResultActivity.class);
			}
		});

		// Each of the six category entries opens WikiAbMainActivity with a fixed "id" from 47 to
		// 52 and a display name from resources. Unlike the hot words, these set no launch flags.
		view.findViewById(R.id.wiki_fuke1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentParam intent = new IntentParam();
				intent.putExtra("id", 47);
				intent.putExtra("name", getString(R.string.wiki_level1_fuke1));
				IntentUtil.launch(v.getContext(), intent, WikiAbMainActivity.class);
			}
		});

		view.findViewById(R.id.wiki_fuke2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentParam intent = new IntentParam();
				intent.putExtra("id", 48);
				intent.putExtra("name", getString(R.string.wiki_level1_fuke2));
				IntentUtil.launch(v.getContext(), intent, WikiAbMainActivity.class);
			}
		});

		view.findViewById(R.id.wiki_fuke3).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentParam intent = new IntentParam();
				intent.putExtra("id", 49);
				intent.putExtra("name", getString(R.string.wiki_level1_fuke3));
				IntentUtil.launch(v.getContext(), intent, WikiAbMainActivity.class);
			}
		});

		view.findViewById(R.id.wiki_fuke4).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentParam intent = new IntentParam();
				intent.putExtra("id", 50);
				intent.putExtra("name", getString(R.string.wiki_level1_fuke4));
				IntentUtil.launch(v.getContext(), intent, WikiAbMainActivity.class);
			}
		});

		view.findViewById(R.id.wiki_fuke5).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentParam intent = new IntentParam();
				intent.putExtra("id", 51);
				intent.putExtra("name", getString(R.string.wiki_level1_fuke5));
				IntentUtil.launch(v.getContext(), intent, WikiAbMainActivity.class);
			}
		});

		view.findViewById(R.id.wiki_fuke6).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentParam intent = new IntentParam();
				intent.putExtra("id", 52);
				intent.putExtra("name", getString(R.string.wiki_level1_fuke6));
				IntentUtil.launch(v.getContext(), intent, WikiAbMainActivity.class);
			}
		});

		// These two entries open their screens through the target activities' own launch methods,
		// passing only the host activity.
		v(R.id.ll_zizhen).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				QuesWebviewActivity.launch(getActivity());
			}
		});

		v(R.id.ll_cghyd).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WikiLaboratoryActivity.launch(getActivity());
			}
		});
	}

	/**
	 * Created with the fragment instance, so it already exists when setupViews first calls
	 * getBannerData. The same listener serves both the network path and the cached path.
	 */
	private ImageCycleView.ImageCycleViewListener bannerListener = new ImageCycleView.ImageCycleViewListener() {

		@Override
		public void onImageClick(BannerBean info, int postion, View imageView) {
			//item点击事件
		}

		// Each carousel image is loaded from its URL with R.drawable.banner_default as the default
		// drawable.
		@Override
		public void displayImage(String imageURL, ImageView imageView) {
			//轮播图图片加载
			PicassoUtils.setImage(imageView, imageURL, R.drawable.banner_default);
		}
	};

	/**
	 * Clears the key and then writes the new list, so the next offline load reads this reply.
	 */
	private void saveData(ArrayList<BannerBean> list) {
		CacheUtil.clear(WIKI_BANNER_KEY);
		CacheUtil.putData(WIKI_BANNER_KEY, list);
	}

	/**
	 * Hides the left and right title-bar buttons and sets a fixed title text.
	 */
	private void setTitle() {
		v(R.id.leftImgBtn).setVisibility(View.GONE);
		v(R.id.rightBtn).setVisibility(View.GONE);
		titleTv = v(R.id.titleTv);
		titleTv.setText("秘兔妇科");
	}

}
