/*
 * Shows news in three tabs, each a ViewPager page with its own pull-to-refresh list, no-network
 * panel and no-content panel. Tab clicks, page swipes and NewsPlateInfo events all set the shared
 * typeFlag (1 to 3). They then either reuse that tab's in-memory list or call getOrationsList,
 * which requests the tab's plateId and page number and appends any items it has not seen. Each
 * successful page is cached per tab, and the offline branch reads that cache back. getAllPlates
 * separately fills the three tab titles from the server, the cache or built-in text. setupViews
 * builds views, listeners and adapters before any request, because the request callbacks use all
 * three.
 */
package com.dranenix.sdknews;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestArrayHandler;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseFragment;
import com.dranenix.libbase.utils.AppUtil;
import com.dranenix.libbase.utils.CacheUtil;
import com.dranenix.libbase.utils.LogUtil;
import com.dranenix.libbase.utils.ToastUtils;
import com.dranenix.libbase.utils.TongJiUtil;
import com.dranenix.sdkdao.bean.NewsItemInfo;
import com.dranenix.sdkdao.bean.NewsListInfo;
import com.dranenix.sdkdao.bean.NewsPlateBean;
import com.dranenix.sdkdao.bean.NewsPlateInfo;
import com.dranenix.sdknews.activity.NewsWebviewActivity;
import com.dranenix.sdknews.adapter.NewsAdapter;
import com.dranenix.sdknews.adapter.NewsPagerAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsFragment extends BaseFragment {
    private RelativeLayout rl_news_tab1;
    private RelativeLayout rl_news_tab2;
    private RelativeLayout rl_news_tab3;
    private TextView tv_news_tab1;
    private TextView tv_news_tab2;
    private TextView tv_news_tab3;
    private ViewPager myViewPager;

    private LayoutInflater mInflater;
    private NewsPagerAdapter myAdapter;

    /**
     * Page views in pager order, so pager position 0, 1 and 2 belongs to typeFlag 1, 2 and 3.
     */
    private List<View> listViews;

    private View content_layout1 = null;
    private View content_layout2 = null;
    private View content_layout3 = null;

    /**
     * Each tab has its own list view and adapter, and they are reached by flag through
     * getCurrentLV and getAdapter.
     */
    private PullToRefreshListView pullLv1;
    private NewsAdapter adapter1;
    private PullToRefreshListView pullLv2;
    private NewsAdapter adapter2;
    private PullToRefreshListView pullLv3;
    private NewsAdapter adapter3;

    /**
     * Each page's two status panels; at most one of them or the list is made visible by a request
     * result.
     */
    private RelativeLayout rl_no_network1;
    private RelativeLayout rl_no_content1;
    private RelativeLayout rl_no_network2;
    private RelativeLayout rl_no_content2;
    private RelativeLayout rl_no_network3;
    private RelativeLayout rl_no_content3;

    /**
     * Shared by all three tabs' pull-down handlers, so a label shows the time of the previous
     * pull-down on any tab, not only on that tab.
     */
    private String refreshTime;

    @Override
    public int setContentView() {
        // Layout resource id handed back to BaseFragment.
        return R.layout.news_main;
    }

    @Override
    public void setupViews(View view) {
        initView();
        setListener();
        initPullListView();

        // typeFlag starts at 1, so this first fetch fills tab 1, which is pager position 0.
        getOrationsList();

        getAllPlates();
    }

    private void initView() {
        rl_news_tab1 = v(R.id.rl_news_tabl);
        rl_news_tab2 = v(R.id.rl_news_tab2);
        rl_news_tab3 = v(R.id.rl_news_tab3);
        tv_news_tab1 = v(R.id.tv_news_tab1);
        tv_news_tab2 = v(R.id.tv_news_tab2);
        tv_news_tab3 = v(R.id.tv_news_tab3);

        myViewPager = v(R.id.myMesPager);
        listViews = new ArrayList<View>();
        mInflater = getActivity().getLayoutInflater();

        // Inflated with a null root, so they are not attached here; listViews passes them to the
        // pager adapter.
        content_layout1 = mInflater.inflate(R.layout.news_main_tab_a, null);
        content_layout2 = mInflater.inflate(R.layout.news_main_tab_b, null);
        content_layout3 = mInflater.inflate(R.layout.news_main_tab_c, null);

        listViews.add(content_layout1);
        listViews.add(content_layout2);
        listViews.add(content_layout3);

        // The three page layouts reuse the same ids, so each lookup goes through its own page root
        // to get that page's copy.
        pullLv1 = content_layout1.findViewById(R.id.lv_orations);
        pullLv2 = content_layout2.findViewById(R.id.lv_orations);
        pullLv3 = content_layout3.findViewById(R.id.lv_orations);

        rl_no_network1 = content_layout1.findViewById(R.id.layout_new_no_network);
        rl_no_network2 = content_layout2.findViewById(R.id.layout_new_no_network);
        rl_no_network3 = content_layout3.findViewById(R.id.layout_new_no_network);

        rl_no_content1 = content_layout1.findViewById(R.id.layout_new_no_content);
        rl_no_content2 = content_layout2.findViewById(R.id.layout_new_no_content);
        rl_no_content3 = content_layout3.findViewById(R.id.layout_new_no_content);
    }

    private void setListener() {
        // One retry listener serves all three pages; it logs a different event number for each
        // typeFlag and refetches whatever tab typeFlag names when clicked.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (typeFlag == 1) {
                    TongJiUtil.onEvent(getActivity(), 7);
                } else if (typeFlag == 2) {
                    TongJiUtil.onEvent(getActivity(), 4);
                } else {
                    TongJiUtil.onEvent(getActivity(), 8);
                }
                getOrationsList();
            }
        };
        content_layout1.findViewById(R.id.fuke_net_refresh).setOnClickListener(listener);
        content_layout2.findViewById(R.id.fuke_net_refresh).setOnClickListener(listener);
        content_layout3.findViewById(R.id.fuke_net_refresh).setOnClickListener(listener);

        // Selecting tab 1 reuses list1 if it already holds items; otherwise it fetches. typeFlag
        // is set first because getOrationsList reads it for plateId and the page number.
        listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeFlag = 1;
                setImageBackground(0);
                myViewPager.setCurrentItem(0);

                if (list1 != null && list1.size() > 0) {
                    adapter1.setList(list1);
                } else {
                    getOrationsList();
                }
            }
        };

        // Same as listener1 for tab 2, pager position 1.
        listener2 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeFlag = 2;
                setImageBackground(1);
                myViewPager.setCurrentItem(1);

                if (list2 != null && list2.size() > 0) {
                    adapter2.setList(list2);
                } else {
                    getOrationsList();
                }
            }
        };

        // Tab 3 click: sets typeFlag to 3 and shows pager position 2, then reuses list3 or
        // fetches.
        listener3 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeFlag = 3;
                myViewPager.setCurrentItem(2);

                if (list3 != null && list3.size() > 0) {
                    adapter3.setList(list3);
                } else {
                    getOrationsList();
                }
            }
        };

        rl_news_tab1.setOnClickListener(listener1);
        rl_news_tab2.setOnClickListener(listener2);
        rl_news_tab3.setOnClickListener(listener3);

        // The order of listViews fixes which page each pager position shows.
        myAdapter = new NewsPagerAdapter(listViews);
        myViewPager.setAdapter(myAdapter);
        myViewPager.setCurrentItem(0);
        // Swipes reach the same state as tab clicks: position p gives typeFlag p + 1. Example:
        // swiping to position 1 sets typeFlag 2, highlights the second header, and then shows
        // list2 or fetches with pageNumber2.
        myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        typeFlag = 1;
                        setImageBackground(0);
                        if (list1 != null && list1.size() > 0) {
                            adapter1.setList(list1);
                        } else {
                            getOrationsList();
                        }
                        break;
                    case 1:
                        typeFlag = 2;
                        setImageBackground(1);
                        if (list2 != null && list2.size() > 0) {
                            adapter2.setList(list2);
                        } else {
                            getOrationsList();
                        }
                        break;
                    case 2:
                        typeFlag = 3;
                        setImageBackground(2);
                        if (list3 != null && list3.size() > 0) {
                            adapter3.setList(list3);
                        } else {
                            getOrationsList();
                        }
                        break;
                }
            }

        });
    }

    /**
     * Cache key for the last non-empty plate list from the server.
     */
    private String NEWS_PLATE_KEY = "news_plate_key";

    /**
     * Requests plate names with no parameters, and only when a network is present; offline it
     * returns without touching the titles.
     */
    private void getAllPlates() {
        HashMap<String, Object> params = new HashMap<>();
        if (AppUtil.isConnNet()) {
            begin(false);
            APIClient.getInstance().postJson(getActivity(), "https://news.example/gmlb/oration/getAllPlates", params, NewsPlateBean.class,
                    new RequestArrayHandler<NewsPlateBean>() {
                        @Override
                        public void onSuccess(int code, String msg, ArrayList<NewsPlateBean> jsonData) {
                            // A non-empty answer replaces the cached plates and sets the titles.
                            // An empty answer falls back to the cache, then to the three fixed
                            // titles.
                            if (jsonData != null && jsonData.size() > 0) {
                                CacheUtil.clear(NEWS_PLATE_KEY);
                                CacheUtil.putData(NEWS_PLATE_KEY, jsonData);
                                setPlateView(jsonData);
                            } else {
                                // The cast relies on this key only ever being written with an
                                // ArrayList of NewsPlateBean, as the success branch does.
                                ArrayList<NewsPlateBean> list = (ArrayList<NewsPlateBean>) CacheUtil.getObject(NEWS_PLATE_KEY);
                                if (list != null && list.size() > 0) {
                                    setPlateView(list);
                                } else {
                                    // Fixed titles used when neither the server nor the cache has
                                    // any plates.
                                    tv_news_tab1.setText("\u5987\u79d1\u75be\u75c5");
                                    tv_news_tab2.setText("\u68c0\u6d4b\u6cbb\u7597");
                                    tv_news_tab3.setText("\u5b55\u4ea7\u77e5\u8bc6");
                                }
                            }
                        }

                        @Override
                        protected void onFail(int statusCode, String errorMsg) {
                            ArrayList<NewsPlateBean> list = (ArrayList<NewsPlateBean>) CacheUtil.getObject(NEWS_PLATE_KEY);
                            if (list != null && list.size() > 0) {
                                setPlateView(list);
                            } else {
                                tv_news_tab1.setText("\u5987\u79d1\u75be\u75c5");
                                tv_news_tab2.setText("\u68c0\u6d4b\u6cbb\u7597");
                                tv_news_tab3.setText("\u5b55\u4ea7\u77e5\u8bc6");
                            }
                        }
                    });
        }
    }

    /**
     * Matches plates to tabs by id, not by list position. Ids other than 1 to 3 are ignored, a
     * later duplicate id overwrites an earlier one, and a tab with no plate keeps its current
     * text. Example: [id 3 "A", id 1 "B"] sets tab 1 to "B" and tab 3 to "A", and leaves tab 2
     * unchanged.
     */
    private void setPlateView(ArrayList<NewsPlateBean> list) {
        for (NewsPlateBean info : list) {
            if (info.getId() == 1) {
                tv_news_tab1.setText(info.getName());
            } else if (info.getId() == 2) {
                tv_news_tab2.setText(info.getName());
            } else if (info.getId() == 3) {
                tv_news_tab3.setText(info.getName());
            }
        }
    }

    /**
     * selectItem is a pager position from 0 to 2. The chosen header gets the selected background
     * and color7, and the other two get the unselected background and color4. Any other value
     * changes nothing.
     */
    private void setImageBackground(int selectItem) {
        switch (selectItem) {
            case 0:
                rl_news_tab1.setBackgroundResource(R.drawable.bg_view_pager_scroll_selected);
                rl_news_tab2.setBackgroundResource(R.drawable.bg_view_pager_scroll_unselect);
                rl_news_tab3.setBackgroundResource(R.drawable.bg_view_pager_scroll_unselect);
                tv_news_tab1.setTextColor(getResources().getColor(R.color.color7));
                tv_news_tab2.setTextColor(getResources().getColor(R.color.color4));
                tv_news_tab3.setTextColor(getResources().getColor(R.color.color4));
                break;
            case 1:
                rl_news_tab1.setBackgroundResource(R.drawable.bg_view_pager_scroll_unselect);
                rl_news_tab2.setBackgroundResource(R.drawable.bg_view_pager_scroll_selected);
                rl_news_tab3.setBackgroundResource(R.drawable.bg_view_pager_scroll_unselect);
                tv_news_tab1.setTextColor(getResources().getColor(R.color.color4));
                tv_news_tab2.setTextColor(getResources().getColor(R.color.color7));
                tv_news_tab3.setTextColor(getResources().getColor(R.color.color4));
                break;
            case 2:
                rl_news_tab1.setBackgroundResource(R.drawable.bg_view_pager_scroll_unselect);
                rl_news_tab2.setBackgroundResource(R.drawable.bg_view_pager_scroll_unselect);
                rl_news_tab3.setBackgroundResource(R.drawable.bg_view_pager_scroll_selected);
                tv_news_tab1.setTextColor(getResources().getColor(R.color.color4));
                tv_news_tab2.setTextColor(getResources().getColor(R.color.color4));
                tv_news_tab3.setTextColor(getResources().getColor(R.color.color7));
                break;
        }
    }

    /**
     * Builds the request from typeFlag at call time: plateId is typeFlag, pageNum is that tab's
     * page counter, and orationId is sent empty. If typeFlag is outside 1 to 3, no pageNum is
     * added.
     */
    private void getOrationsList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("plateId", typeFlag);
        params.put("orationId", "");
        if (typeFlag == 1) {
            params.put("pageNum", pageNumber1);
        } else if (typeFlag == 2) {
            params.put("pageNum", pageNumber2);
        } else if (typeFlag == 3) {
            params.put("pageNum", pageNumber3);
        }
        params.put("userId", GlobalVar.getUserId());
        params.put("token", GlobalVar.getToken());

        // The answer, and offline the delayed completion, go to the tab that asked, even if another
        // tab is selected by then.
        final int flag = typeFlag;
        // Online it requests one page; offline it shows that tab's cached list or the no-network
        // panel.
        if (AppUtil.isConnNet()) {
            begin(false);
            APIClient.getInstance().postJson(getActivity(), "https://news.example/gmlb/oration/getOrationsByPlateId", params, NewsListInfo.class,
                    new RequestOneHandler<NewsListInfo>() {
                        @Override
                        public void onSuccess(int code, String msg, NewsListInfo jsonData) {
                            end();
                            // Every item's imgUrl is rewritten in place as the response's prefix
                            // plus the relative path. Example: prefix "p/" and "a.jpg" give
                            // "p/a.jpg".
                            String url = jsonData.files_url_prefix;
                            ArrayList<NewsItemInfo> tempList = jsonData.orations;
                            ArrayList<NewsItemInfo> changeList = new ArrayList<NewsItemInfo>();
                            if (tempList != null && tempList.size() > 0) {
                                for (int i = 0; i < tempList.size(); i++) {
                                    NewsItemInfo info = tempList.get(i);
                                    info.imgUrl = url + info.imgUrl;
                                    changeList.add(info);
                                }
                            }
                            // changeList is never null here, so only its size decides the branch.
                            if (changeList != null && changeList.size() > 0) {
                                if (flag == 1) {
                                    // Appends only items that list1 does not already contain,
                                    // using NewsItemInfo.equals. The page counter moves on once
                                    // per response, and only if at least one item was new.
                                    // Example: with pageNumber1 at 2, a reply with 3 new items out
                                    // of 10 grows list1 by 3 and sets pageNumber1 to 3; a reply
                                    // with no new items leaves it at 2, so the same page is asked
                                    // for again.
                                    boolean addFlag = false;
                                    for (int i = 0; i < changeList.size(); i++) {
                                        if (!list1.contains(changeList.get(i))) {
                                            list1.add(changeList.get(i));
                                            addFlag = true;
                                        }
                                    }
                                    if (addFlag) {
                                        pageNumber1++;
                                    }
                                    adapter1.setList(list1);
                                } else if (flag == 2) {
                                    // Same append-and-advance rule for tab 2 with list2 and
                                    // pageNumber2.
                                    boolean addFlag = false;
                                    for (int i = 0; i < changeList.size(); i++) {
                                        if (!list2.contains(changeList.get(i))) {
                                            list2.add(changeList.get(i));
                                            addFlag = true;
                                        }
                                    }
                                    if (addFlag) {
                                        pageNumber2++;
                                    }
                                    adapter2.setList(list2);
                                } else if (flag == 3) {
                                    // Same append-and-advance rule for tab 3 with list3 and
                                    // pageNumber3.
                                    boolean addFlag = false;
                                    for (int i = 0; i < changeList.size(); i++) {
                                        if (!list3.contains(changeList.get(i))) {
                                            list3.add(changeList.get(i));
                                            addFlag = true;
                                        }
                                    }
                                    if (addFlag) {
                                        pageNumber3++;
                                    }
                                    adapter3.setList(list3);
                                }
                                // Persists the whole accumulated list for the requesting tab, so
                                // the offline path can show it under the key NEWS_LIST_KEY plus
                                // its typeFlag.
                                saveData(flag);
                            } else {
                                // An empty page shows a toast and leaves the list, the page
                                // counter and the cache as they were.
                                ToastUtils.showToast(getActivity(), "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                            }
                            // Panel visibility follows the adapter count after the update: zero
                            // shows only the no-content panel, otherwise only the list. A
                            // successful reply always hides the no-network panel.
                            if (getAdapter(flag).getCount() == 0) {
                                getCurrentNoContent(flag).setVisibility(View.VISIBLE);
                                getCurrentNoNetwork(flag).setVisibility(View.GONE);
                                getCurrentLV(flag).setVisibility(View.GONE);
                            } else {
                                getCurrentNoContent(flag).setVisibility(View.GONE);
                                getCurrentNoNetwork(flag).setVisibility(View.GONE);
                                getCurrentLV(flag).setVisibility(View.VISIBLE);
                            }

                            // Stops the pull indicator on the list of the tab that made the
                            // request.
                            getCurrentLV(flag).onRefreshComplete();
                        }

                        @Override
                        protected void onFail(int statusCode, String errorMsg) {
                            end();
                            getCurrentLV(flag).onRefreshComplete();
                            LogUtil.d(statusCode + ":" + errorMsg);
                        }
                    });
        } else {
            // The cached list goes straight to the adapter and is not copied into list1, list2 or
            // list3. The in-memory list therefore stays empty, and reselecting the tab tries to
            // fetch again.
            ArrayList<NewsItemInfo> tempList = (ArrayList<NewsItemInfo>) CacheUtil.getObject(NEWS_LIST_KEY + typeFlag);
            if (tempList != null && tempList.size() > 0) {
                getCurrentNoContent(typeFlag).setVisibility(View.GONE);
                getCurrentNoNetwork(typeFlag).setVisibility(View.GONE);
                getCurrentLV(typeFlag).setVisibility(View.VISIBLE);
                getAdapter(typeFlag).setList(tempList);
            } else {
                // With no cached items, the no-network panel and its retry button take the place
                // of the list.
                getCurrentNoNetwork(typeFlag).setVisibility(View.VISIBLE);
                getCurrentNoContent(typeFlag).setVisibility(View.GONE);
                getCurrentLV(typeFlag).setVisibility(View.GONE);
            }
            getCurrentLV(typeFlag).postDelayed(new Runnable() {
                @Override public void run() {
                    getCurrentLV(flag).onRefreshComplete();
                }
            }, 1000);
            // This toast appears on every offline attempt, even when cached items are shown.
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.no_network_text));
        }
    }

    /**
     * Mode.BOTH enables both gestures: pull-down resets the tab and reloads page 1, and pull-up
     * asks for the tab's current page counter.
     */
    private void initPullListView() {
        pullLv1.setMode(PullToRefreshBase.Mode.BOTH);
        pullLv2.setMode(PullToRefreshBase.Mode.BOTH);
        pullLv3.setMode(PullToRefreshBase.Mode.BOTH);

        pullLv1.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // refreshTime is set only on the very first pull-down, so the label then shows the
                // current time. After that it shows the previous pull-down time. Example: pull
                // down tab 1 at t1 and the label reads t1; pull down tab 2 later at t2 and its
                // label still reads t1, then refreshTime becomes t2.
                if (refreshTime == null) {
                    refreshTime = AppUtil.getSystemTime();
                }
                pullLv1.getLoadingLayoutProxy().setLastUpdatedLabel("\u66f4\u65b0\u4e8e  " + refreshTime);
                refreshTime = AppUtil.getSystemTime();
                // Resets this tab's page to 1 and clears its list and adapter before fetching, so
                // the reload starts from the first page.
                pageNumber1 = 1;
                list1.clear();
                adapter1.clearData();
                getOrationsList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getOrationsList();
            }
        });
        // Tab 2 handlers with the same reset-then-reload and next-page behaviour as tab 1.
        pullLv2.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshTime == null) {
                    refreshTime = AppUtil.getSystemTime();
                }
                pullLv2.getLoadingLayoutProxy().setLastUpdatedLabel("\u66f4\u65b0\u4e8e  " + refreshTime);
                pageNumber2 = 1;
                refreshTime = AppUtil.getSystemTime();
                list2.clear();
                adapter2.clearData();
                getOrationsList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getOrationsList();
            }
        });

        // position is reduced by one to skip the header row that the pull-to-refresh list inserts
        // above the items.
        AdapterView.OnItemClickListener lvItemListener1 = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsWebviewActivity.launch(getActivity(), adapter1.getItem(position - 1));
            }
        };

        AdapterView.OnItemClickListener lvItemListener2 = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsWebviewActivity.launch(getActivity(), adapter2.getItem(position - 1));
            }
        };
        AdapterView.OnItemClickListener lvItemListener3 = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsWebviewActivity.launch(getActivity(), adapter3.getItem(position - 1));
            }
        };

        pullLv1.getRefreshableView().setOnItemClickListener(lvItemListener1);
        pullLv2.getRefreshableView().setOnItemClickListener(lvItemListener2);
        pullLv3.getRefreshableView().setOnItemClickListener(lvItemListener3);

        // Tab 3 handlers, matching tabs 1 and 2.
        pullLv3.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (refreshTime == null) {
                    refreshTime = AppUtil.getSystemTime();
                }
                pullLv3.getLoadingLayoutProxy().setLastUpdatedLabel("\u66f4\u65b0\u4e8e  " + refreshTime);
                refreshTime = AppUtil.getSystemTime();
                pageNumber3 = 1;
                list3.clear();
                adapter3.clearData();
                getOrationsList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getOrationsList();
            }
        });

        // The adapters are created after the listeners are registered; the listeners reach them
        // only when they fire, and setupViews fetches only after this method returns.
        adapter1 = new NewsAdapter(getActivity());
        adapter2 = new NewsAdapter(getActivity());
        adapter3 = new NewsAdapter(getActivity());
        pullLv1.setAdapter(adapter1);
        pullLv2.setAdapter(adapter2);
        pullLv3.setAdapter(adapter3);
    }

    /**
     * Prefix of the per-tab cache key; the flag is appended, so tab 2 uses "news_list_key2".
     */
    private String NEWS_LIST_KEY = "news_list_key";
    private View.OnClickListener listener1;
    private View.OnClickListener listener2;
    private View.OnClickListener listener3;

    /**
     * The selected tab, 1 to 3, which is also sent as plateId. It starts at 1 to match pager
     * position 0.
     */
    private int typeFlag = 1;

    /**
     * Next page to request for each tab. It starts at 1, pull-down sets it back to 1, and it moves
     * forward only when a reply adds a new item.
     */
    private int pageNumber1 = 1;
    private int pageNumber2 = 1;
    private int pageNumber3 = 1;

    /**
     * Items gathered across pages for each tab. A reselected tab shows these instead of fetching
     * again, and they are what saveData caches.
     */
    private ArrayList<NewsItemInfo> list1 = new ArrayList<NewsItemInfo>();
    private ArrayList<NewsItemInfo> list2 = new ArrayList<NewsItemInfo>();
    private ArrayList<NewsItemInfo> list3 = new ArrayList<NewsItemInfo>();

    /**
     * Replaces the cache entry of the tab given by flag with its full in-memory list. Other tabs'
     * entries are untouched.
     */
    private void saveData(int flag) {
        // Clearing first leaves the entry holding only the list written next.
        CacheUtil.clear(NEWS_LIST_KEY + flag);
        if (flag == 1) {
            CacheUtil.putData(NEWS_LIST_KEY + flag, list1);
        } else if (flag == 2) {
            CacheUtil.putData(NEWS_LIST_KEY + flag, list2);
        } else if (flag == 3) {
            CacheUtil.putData(NEWS_LIST_KEY + flag, list3);
        }
    }

    /**
     * These selectors map flag (a typeFlag) 1 and 2 to their own views. Any other value,
     * including 3, returns the third tab's view.
     */
    private PullToRefreshListView getCurrentLV(int flag) {
        return (flag == 1) ? pullLv1 : (flag == 2) ? pullLv2 : pullLv3;
    }

    private RelativeLayout getCurrentNoNetwork(int flag) {
        return (flag == 1) ? rl_no_network1 : (flag == 2) ? rl_no_network2 : rl_no_network3;
    }

    private RelativeLayout getCurrentNoContent(int flag) {
        return (flag == 1) ? rl_no_content1 : (flag == 2) ? rl_no_content2 : rl_no_content3;
    }

    private NewsAdapter getAdapter(int flag) {
        return (flag == 1) ? adapter1 : (flag == 2) ? adapter2 : adapter3;
    }

    /**
     * Values copied from the most recent NewsPlateInfo event.
     */
    private boolean postFlag = false;
    private int postTypeFlag = 0;
    /**
     * Switches to the tab named by the event's typeFlag in the same way a tab click does. A value
     * outside 1 to 3 only records the fields.
     */
    public void onEventMainThread(NewsPlateInfo info) {
        postFlag = info.isFlag();
        postTypeFlag = info.getTypeFlag();

        // Tab 1: set typeFlag, highlight the header, move the pager, then reuse list1 or fetch.
        if (postTypeFlag == 1) {
            typeFlag = 1;
            setImageBackground(0);
            myViewPager.setCurrentItem(0);

            if (list1 != null && list1.size() > 0) {
                adapter1.setList(list1);
            } else {
                getOrationsList();
            }
        } else if (postTypeFlag == 2) {
            typeFlag = 2;
            setImageBackground(1);
            myViewPager.setCurrentItem(1);

            if (list2 != null && list2.size() > 0) {
                adapter2.setList(list2);
            } else {
                getOrationsList();
            }
        } else if (postTypeFlag == 3) {
            typeFlag = 3;
            myViewPager.setCurrentItem(2);
            if (list3 != null && list3.size() > 0) {
                adapter3.setList(list3);
            } else {
                getOrationsList();
            }
        }
    }
}
