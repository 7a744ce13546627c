/*
 * Shows news plates as a horizontal strip of tabs above a ViewPager, with one NewsTabFragment per
 * plate. setupViews binds the views and then loads plates, either from the network through
 * PlatesCallback or, when offline, from the cache or five built-in defaults. buildTabs then turns
 * the plate list into a name array, tab views and pages. The plate list, the name array, the tab
 * container's children and the pager's pages all share one index, and currentIndex marks the
 * highlighted tab. Page changes move the highlight and the edge arrows, and an EventBus event can
 * switch the page.
 */
package com.dranenix.sdknews;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranenix.libbase.constants.Constants;
import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.template.BaseFragment;
import com.dranenix.libbase.utils.AppUtil;
import com.dranenix.libbase.utils.CacheUtil;
import com.dranenix.libbase.utils.UIUtils;
import com.dranenix.libbase.view.MyHorizontalScrollViewListener;
import com.dranenix.sdkdao.bean.NewsPlateBean;
import com.dranenix.sdkdao.bean.NewsPlateInfo;
import com.dranenix.sdknews.adapter.CatalogeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsPlateFragment extends BaseFragment implements ViewPager.OnPageChangeListener, MyHorizontalScrollViewListener {

	/**
	 * Pages from the last build, kept so the next setupPager can remove them from the Activity's
	 * FragmentManager.
	 */
	private List<Fragment> fragments;
	private int targetIndex=0;
	private ImageView arrowLeft;
	private ImageView arrowRight;
	private CatalogeAdapter adapter;

	HorizontalScrollView plateScrollView; // 板块列表

	private LinearLayout pagerLayout;
	ViewPager viewPager; // 内容页
	private String[] plateNames;
	ViewGroup tabContainer;

	/**
	 * The order of this list fixes each plate's tab index and page index.
	 */
	ArrayList<NewsPlateBean> plates = new ArrayList<>();

	/**
	 * Index of the highlighted tab. addTabs reads it for the first highlight, and onPageSelected
	 * reads it to find the tab to clear.
	 */
	int currentIndex = 0;
	int scrollOffset = 0;
	int selectedColor;
	int unselectedColor;



	@Override
	public void setupViews(View view) {

		// Views must be bound first, because the offline path builds tabs right away.
		initViews();
		loadPlates();

	}

	@Override
	public int setContentView() {
		return R.layout.news_main_test;
	}

	private void initViews() {

		pagerLayout = v(R.id.pager_layout);
		plateScrollView = v(R.id.hs_news);
		tabContainer = v(R.id.ll_tab_container);
		arrowLeft = v(R.id.iv_news_plate_arrow_left);
		arrowRight = v(R.id.iv_news_plate_arrow_right);
		viewPager = v(R.id.vp_news);
		// Keeps up to three pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(3);
		// 页面登记在Activity的FragmentManager里：重建的视图不能恢复上一个视图的页面
		viewPager.setSaveEnabled(false);
		selectedColor = getResources().getColor(R.color.color7);
		unselectedColor = getResources().getColor(R.color.color4);
	}

	private void loadPlates() {
		HashMap<String, Object> params = new HashMap<String, Object>();

		if (AppUtil.isConnNet()) {
			// 有网络
			APIClient.getInstance()
					.postJson(getActivity(),
							"https://news.example:8080/gmlb/oration/getAllPlates", params,
							NewsPlateBean.class, new PlatesCallback(this));

		} else {
			loadCachedPlates();
		}
	}

	// 读取本地缓存的板块
	final void loadCachedPlates() {

		// Only an empty list is refilled, so plates already held are kept and just rebuilt into
		// tabs.
		if (plates.size() == 0) {

			ArrayList<NewsPlateBean> cachedPlates = (ArrayList<NewsPlateBean>) CacheUtil
					.getObject(Constants.spKeyForNewsPlateKey);

			if (cachedPlates != null && cachedPlates.size() > 0) {
				plates = cachedPlates;
			} else {
				// 没有本地缓存，需要初始化板块
				NewsPlateBean plate1 = new NewsPlateBean(1, "我爱姨妈");
				NewsPlateBean plate2 = new NewsPlateBean(2, "体检专区");
				NewsPlateBean plate3 = new NewsPlateBean(3, "妇科疾病");
				NewsPlateBean plate4 = new NewsPlateBean(4, "孕产知识");
				NewsPlateBean plate5 = new NewsPlateBean(20, "趣味杂谈");

				plates.add(plate1);
				plates.add(plate2);
				plates.add(plate3);
				plates.add(plate4);
				plates.add(plate5);
			}
		}

		// 根据plates构建板块
		buildTabs();
	}

	private void buildTabs() {

		plateNames = new String[plates.size()];
		for (int i = 0; i < plates.size(); i++) {
			plateNames[i] = plates.get(i).getName();
		}
		// 设置板块
		setupPager();
	}

	private void setupPager() {
		// 板块滚动条设置
		updateArrows(0);

		// Appends one view per name, so container child i belongs to plate i.
		addTabs(plateNames);

		plateScrollView.post(new ScrollToTabRunnable(this));

		// 内容部分，先移除上一个视图留在Activity里的页面
		if (fragments != null) {
			FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
			for (Fragment fragment : fragments) {
				transaction.remove(fragment);
			}
			transaction.commitAllowingStateLoss();
		}
		fragments = new ArrayList<Fragment>();
		for (int i = 0; i < plates.size(); i++) {
			NewsTabFragment fragment = new NewsTabFragment();
			Bundle args = new Bundle();
			// Each page gets its plate under "plateInfo", the key that NewsTabFragment.setupViews
			// reads.
			args.putSerializable("plateInfo", plates.get(i));
			fragment.setArguments(args);
			fragments.add(fragment);
		}

		adapter = new CatalogeAdapter(getActivity().getSupportFragmentManager(), getActivity());
		adapter.setTitles(plateNames);
		adapter.setFragments(fragments);

		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentIndex);
		// The listener is set after setCurrentItem, so the initial selection does not go through
		// onPageSelected. addTabs has already highlighted currentIndex.
		viewPager.setOnPageChangeListener(this);
	}


	private void updateArrows(int selected){
		// With five plates, 0 hides the left arrow, 4 hides the right one, and 1 to 3 show both.
		// When there is only one plate, the first branch wins.
		if (selected == 0) {
			arrowLeft.setVisibility(View.GONE);
			arrowRight.setVisibility( View.VISIBLE);
		} else if (selected == plateNames.length - 1) {
			arrowLeft.setVisibility(View.VISIBLE);
			arrowRight.setVisibility(View.GONE);
		} else {
			arrowLeft.setVisibility(View.VISIBLE);
			arrowRight.setVisibility(View.VISIBLE);
		}
	}


	private void addTabs(String[] tabNames) {

		LayoutInflater inflater = LayoutInflater.from(getActivity());
		for (int i = 0; i < tabNames.length; i++) {
			View view = inflater.inflate(R.layout.horizontal_item_layout, null);
			ImageView imageView = view.findViewById(R.id.horizontal_img_type);
			TextView textView = view.findViewById(R.id.horizontal_tv_type);

			textView.setWidth((int) computeTabWidth());
			imageView.setMinimumWidth((int) computeTabWidth());
			textView.setText(tabNames[i]);

			if (i == currentIndex) {
				textView.setTextColor(selectedColor);
				imageView.setImageResource(R.drawable.bg_view_pager_scroll_selected);
			} else {
				textView.setTextColor(unselectedColor);
				imageView.setImageResource(R.drawable.bg_view_pager_scroll_unselect);
			}
			// The listener gets the tab's index and its views.
			view.setOnClickListener(new TabClickListener(this,i,imageView,textView));
			tabContainer.addView(view);
		}

	}


	public void onEventMainThread(final NewsPlateInfo info) {

		// typeFlag is used directly as a page index, and a value of 66 leaves the page unchanged.
		// Because the pager listener is set, a page change runs onPageSelected.
		targetIndex = info.getTypeFlag();
		if (targetIndex!=66)
		viewPager.setCurrentItem(targetIndex);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pagerLayout != null) {
			// Invalidated on every scroll frame so it redraws while the pager moves.
			pagerLayout.invalidate();
		}
	}

	@Override
	public void onPageSelected(int position) {

		// The old tab must be reset before currentIndex is overwritten, or it would stay
		// highlighted.
		View view = tabContainer.getChildAt(currentIndex);
		TextView textView = view.findViewById(R.id.horizontal_tv_type);
		textView.setTextColor(unselectedColor);
		ImageView imageView = view.findViewById(R.id.horizontal_img_type);
		imageView.setImageResource(R.drawable.bg_view_pager_scroll_unselect);

		currentIndex = position;
		updateArrows(position);
		view = tabContainer.getChildAt(currentIndex);
		imageView = view.findViewById(R.id.horizontal_img_type);
		imageView.setImageResource(R.drawable.bg_view_pager_scroll_selected);
		textView = view.findViewById(R.id.horizontal_tv_type);
		textView.setTextColor(selectedColor);

		// Example: a tab whose left edge is at 873 px gives 573. This value is set before the
		// scroll runnable is posted.
		scrollOffset = view.getLeft() - 300;
		plateScrollView.post(new ScrollToSelectedRunnable(this));
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onScrollLeft() {
		// Reaching the left end shows only the right arrow, and onScrollRight does the reverse.
		arrowLeft.setVisibility(View.GONE);
		arrowRight.setVisibility(View.VISIBLE);
	}

	@Override
	public void onScrollRight() {
		arrowLeft.setVisibility(View.VISIBLE);
		arrowRight.setVisibility(View.GONE);
	}

	// 每个板块的宽度：屏幕宽度减去边距后显示3.5个
	private double computeTabWidth() {
		// Example: a 1080 px wide screen, with dip2topx returning 60, gives (1080 - 60) / 3.5 =
		// 291.4, which addTabs casts to 291.
		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		return (width - UIUtils.dip2topx(getActivity(), 20.0F)) / 3.5;
	}

}
