/*
 * Shows common symptom categories as tabs over a ViewPager, one list page per category, and
 * requests the category data from the server. The pager is set up first with the built-in titles.
 * Then loadSymptomList posts the user id and token and hands the answer to SymptomListCallback.
 * The static cachedList is shared with the static PlaceholderFragment. While it is null, the tabs
 * use titles and each page gets an adapter with null data. Once it is set, the tab count, the tab
 * names and each page's entries all come from it by position.
 */
package com.dranenix.sdkwiki.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.sdkdao.bean.CommonSymptomListBean;
import com.dranenix.sdkwiki.R;
import com.dranenix.sdkwiki.adapter.CommonSymptomAdapter;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Wiki首页 > 常见症状
 */
public class CommonSymptomActivity extends BaseActivity {

	static String[] titles = new String[]{"阴道流血", "白带异常", "外阴瘙痒", "下腹痛", "下腹部肿块"};

	/**
	 * 根据列表中的第一级分类,创建和生成的Fragment
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter(final FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(final int position) {
			return PlaceholderFragment.newInstance(position);
		}

		@Override
		public int getCount() {
			// Example: before any data arrives, five tabs are counted from titles; a loaded list
			// of three categories gives three tabs named by getName().
			if (cachedList != null)
				return cachedList.size();
			else
				return titles.length;
		}

		@Override
		public CharSequence getPageTitle(final int position) {
			if (cachedList != null)
				return cachedList.get(position).getName();
			else
				return titles[position];
		}
	}

	ViewPager mViewPager;
	/**
	 * Static so the static fragment class can read it. Fragments index it by their section number,
	 * so it must hold at least as many entries as the pager reports.
	 */
	static ArrayList<CommonSymptomListBean> cachedList;
	View noNetworkView;
	View noContentView;

    @Override
    public int setContentView() {
        // Android accepts window features only before content is added, and setupViews already
        // looks views up, so the request is made in this earlier hook.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.vpi_tabs;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        super.setTitleBar(true, getString(R.string.wiki_common_symptom),0,null);
        mViewPager = findViewById(R.id.pager);
        findViewById(R.id.fuke_net_refresh).setOnClickListener(new RetryClickListener(this));
        noNetworkView = findViewById(R.id.rl_no_network);
        noContentView=findViewById(R.id.rl_no_content);
        // The pager and the tab indicator are built before the request goes out, so the fallback
        // tabs show while the data loads.
        setupPager();
        loadSymptomList();
    }

	final void setupPager() {
		// Create the adapter that will return a fragment for each section.
		final SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(
				getSupportFragmentManager());
		mViewPager.setAdapter(mSectionsPagerAdapter);
		TabPageIndicator vIndicator = findViewById(R.id.indicator);
		vIndicator.setViewPager(mViewPager);
		// the pager stays the same when the categories arrive: its tabs are rebuilt for the new adapter
		vIndicator.notifyDataSetChanged();
	}

	final void loadSymptomList() {
		final HashMap<String, Object> params = new HashMap<>();
		params.put("userId", GlobalVar.getUserId());
		params.put("token", GlobalVar.getToken());
		begin(false);
		APIClient.getInstance().postJson(this, "https://app.example:8080/sys/interlocution/index", params,
				CommonSymptomListBean.class, new SymptomListCallback(this));
	}

	/**
	 * 每一个分类中，医学科普文章列表
	 */
	public static class PlaceholderFragment extends Fragment {
		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		private static final String ARG_SECTION_NUMBER = "section_number";

		/**
		 * The section index is kept in the arguments bundle rather than a field, because the
		 * framework recreates fragments through the public no-argument constructor and restores
		 * only their arguments.
		 */
		public static PlaceholderFragment newInstance(final int sectionNumber) {
			final PlaceholderFragment fragment = new PlaceholderFragment();
			final Bundle args = new Bundle();
			args.putInt(ARG_SECTION_NUMBER, sectionNumber);
			fragment.setArguments(args);
			return fragment;
		}

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
				final Bundle savedInstanceState) {
			final View rootView = inflater.inflate(R.layout.cjzz_fragment_main, container, false);
			final int section = getArguments().getInt(ARG_SECTION_NUMBER);

			final ListView listView = rootView.findViewById(R.id.listView_wiki_cjzz);
			listView.setTag(section);
			// The page starts with an adapter over null data, which is replaced only when
			// cachedList exists. The section then picks the category whose getList() fills this
			// page.
			CommonSymptomAdapter adapter = new CommonSymptomAdapter(rootView.getContext(), null);
			if (cachedList != null)
				adapter = new CommonSymptomAdapter(rootView.getContext(), cachedList.get(section).getList());

			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new SymptomItemClickListener(this, section));
			return rootView;
		}

		@Override
		public void onAttach(final Activity activity) {
			super.onAttach(activity);
		}

	}

}
