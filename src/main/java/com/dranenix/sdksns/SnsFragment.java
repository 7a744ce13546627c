/*
 * Shows the circle feed: a list whose header holds four circle entry views, a banner carousel and
 * an empty-state notice, followed by pages of posts fetched by POST requests. setupViews builds
 * the title, the list and the header, then loads circles, posts and banners. Pull-down resets
 * paging and reloads posts and banners; pull-up fetches the next page. Paging state in pageNum and
 * isRefresh is shared between the pull listeners and the post callbacks. Fetched posts and banners
 * are saved locally and read back when a request fails, and incoming event objects patch praise
 * and comment counts in place.
 */
package com.dranenix.sdksns;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dranenix.libbase.bean.BannerBean;
import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestArrayHandler;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseFragment;
import com.dranenix.libbase.utils.AppUtil;
import com.dranenix.libbase.utils.IntentParam;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.libbase.utils.Log;
import com.dranenix.libbase.utils.PicassoUtils;
import com.dranenix.libbase.utils.ToastUtils;
import com.dranenix.libbase.view.ImageCycleView;
import com.dranenix.sdkdao.bean.CirclBean;
import com.dranenix.sdkdao.bean.TieZiBean;
import com.dranenix.sdkdao.bean.TieZiJson;
import com.dranenix.sdksns.bean.EventTypeBean;
import com.dranenix.sdksns.bean.dao.DBDao;
import com.dranenix.sdksns.view.adapter.SNSAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

public class SnsFragment extends BaseFragment implements View.OnClickListener {


    private int[] circlIds = {0, 1, 2, 3};

    private ImageCycleView bv;

    private PullToRefreshListView pullLv;

    /**
     * Number of posts requested per page, sent as pageSize with every post request.
     */
    private int pageSize = 10;

    /**
     * Next page to request, starting at 1. Pull-down resets it to 1, and it advances only when a
     * page comes back non-empty, so an empty page is requested again on the next pull-up.
     */
    private int pageNum = 1;

    private SNSAdapter snsAdapter;

    private boolean isRefresh;// 是否在刷新的标识，如果是刷新的话吧数据清空，

    /**
     * Time of the previous pull-down, shown in the pull header's last-updated label on the next
     * pull-down; null until the first one.
     */
    private String refreshTime;


    private LinearLayout ll_cir;


    private TextView tv1;

    private TextView tv2;

    private TextView tv3;

    private TextView tv4;

    /**
     * Empty-state notice in the list header, made visible whenever a post request ends with the
     * adapter still empty.
     */
    private TextView tv_no_net;

    private TextView titleTv;

    public SnsFragment() {
    }

    @Override
    public int setContentView() {
        return R.layout.sns_lv_layout;
    }

    @Override
    public void setupViews(View view) {
        setTitle();
        initView();
        addLvHeadView();
        initData();
    }

    private void initView() {
        pullLv = v(R.id.lv_sns);
        // BOTH enables pull-down, which refreshes from page 1, and pull-up, which loads the next
        // page.
        pullLv.setMode(PullToRefreshBase.Mode.BOTH);

        pullLv.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are treated as header rows, so adapter item n sits at list
                // position n + 2; tapping position 2 opens the first post.
                if (position > 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("tieZiBean", snsAdapter.getItem(position - 2));
                    IntentParam param = new IntentParam();
                    param.putExtras(bundle);
                    IntentUtil.launch(getActivity(), param, SNSDisActivity.class);
                }
            }
        });
        pullLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // On the first pull-down the label shows the current time. Later pulls show when
                // the previous pull happened, because refreshTime is updated only after the label
                // is set.
                if (refreshTime == null) {
                    refreshTime = AppUtil.getSystemTime();
                }
                pageNum = 1;
                pullLv.getLoadingLayoutProxy().setLastUpdatedLabel("更新于  " + refreshTime);
                refreshTime = AppUtil.getSystemTime();
                // Tells the next success callback to clear the adapter before adding page 1, so
                // the list is replaced rather than appended to.
                isRefresh = true;
                getBanner();
                getNetData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Uses the current pageNum and leaves isRefresh unset, so the result is appended
                // to the list.
                getNetData();

            }
        });
    }

    private void initData() {
        snsAdapter = new SNSAdapter(getActivity());
        pullLv.setAdapter(snsAdapter);
        // Three independent requests whose callbacks may arrive in any order; each one touches
        // only its own header part or the list.
        getAllCircle();
        getNetData();
        getBanner();
    }


    /**
     * 添加列表头部：圈子入口与 banner
     */
    private void addLvHeadView() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.sns_lv_head, null);
        tv1 = headView.findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        tv2 = headView.findViewById(R.id.tv2);
        tv2.setOnClickListener(this);
        tv3 = headView.findViewById(R.id.tv3);
        tv3.setOnClickListener(this);
        tv4 = headView.findViewById(R.id.tv4);
        tv4.setOnClickListener(this);


        pullLv.getRefreshableView().addHeaderView(headView);
        ll_cir = headView.findViewById(R.id.ll_cir);
        bv = headView.findViewById(R.id.bv);
        tv_no_net = headView.findViewById(R.id.tv_no_net);
    }


    /**
     * Latest banner list from a successful banner request; null until one succeeds, and not
     * replaced on failure.
     */
    private ArrayList<BannerBean> bannerBeans;
    private ImageCycleView.ImageCycleViewListener bannerListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void displayImage(String imageURL, ImageView imageView) {
            // Loads each banner image from its URL, with banner_default as the placeholder.
            PicassoUtils.setImage(imageView, imageURL, R.drawable.banner_default);
        }

        @Override
        public void onImageClick(BannerBean info, int postion, View imageView) {
            if (bannerBeans != null && bannerBeans.size() > 0) {
            }


        }
    };


    @Override
    public void onClick(View v) {
        // Views other than tv1 to tv4 leave the id at 0. The circle id comes from which view was
        // tapped, not from the CirclBean tag set in getAllCircle.
        int circId = 0;

        int viewId = v.getId();
        if (viewId == R.id.tv1) {
            circId = 1;
        } else if (viewId == R.id.tv2) {
            circId = 2;
        } else if (viewId == R.id.tv3) {
            circId = 3;
        } else if (viewId == R.id.tv4) {
            circId = 4;
        }
        IntentParam intentParam = new IntentParam();
        intentParam.putExtra("circlId", circId);
        IntentUtil.launch(getActivity(), intentParam, OneClassActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 获取主界面的圈子帖子
     */
    private void getNetData() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", GlobalVar.getUserId());
        map.put("token", GlobalVar.getToken());
        Log.d("userId", GlobalVar.getUserId() + "");
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("type", "1");
        APIClient.getInstance().postJson(getActivity(), "https://api.example/gmlb/circle/topic", map, TieZiJson.class, new RequestOneHandler<TieZiJson>() {
            @Override
            public void onSuccess(int code, String msg, TieZiJson jsonData) {
                // A null body is handled as a failure, so the same cache fallback runs.
                if (jsonData == null) {
                    onFail(code, msg);
                    return;
                }
                // A pull-down refresh replaces the list; a pull-up appends to it.
                if (isRefresh) {
                    snsAdapter.clearData();
                }
                // Only a non-empty page advances pageNum. After two full pages of 10, pageNum is
                // 3, and an empty third page leaves it at 3.
                if (jsonData.getResult().size() == 0) {
                    ToastUtils.showToast(getActivity(), "没有更多数据了");
                } else {
                    pageNum++;
                }
                isRefresh = false;
                snsAdapter.addData(jsonData.getResult());
                // Each fetched post is stored locally so that onFail can show it when a later
                // request fails.
                for (TieZiBean tieZiBean : jsonData.getResult()) {
                    tieZiBean.save();
                }
                pullLv.onRefreshComplete();
                if (snsAdapter.getCount() > 0) {
                    tv_no_net.setVisibility(View.GONE);
                }
                if (snsAdapter.getCount() == 0) {
                    tv_no_net.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onFail(int statusCode, String errorMsg) {
                isRefresh = false;
                pullLv.onRefreshComplete();
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showToast(getActivity(), errorMsg);
                }
                // Cached posts are loaded only while the list is still empty, so a failed pull-up
                // never mixes cached posts into live ones.
                if (snsAdapter.getCount() == 0) {
                    snsAdapter.addData((ArrayList<TieZiBean>) DBDao.getTieZiList("0"));
                }
                if (snsAdapter.getCount() == 0) {
                    tv_no_net.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 获取banner
     */

    private void getBanner() {

        // begin is paired with end in both callbacks below.
        begin(false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", GlobalVar.getUserId());
        map.put("token", GlobalVar.getToken());
        map.put("type", "1");
        APIClient.getInstance().postJson(getActivity(), "https://api.example/gmlb/picture/getTopPicturesByType", map, BannerBean.class, new RequestArrayHandler<BannerBean>() {
            @Override
            public void onSuccess(int code, String msg, ArrayList<BannerBean> jsonData) {
                end();
                // The cache is replaced only by a non-empty result, so an empty response keeps the
                // previously cached banners for later failures, even though the carousel still
                // receives the empty list.
                if (jsonData != null && jsonData.size() > 0) {
                    DBDao.deleAllBanner();
                    for (BannerBean bannerBean : jsonData) {
                        bannerBean.save();
                    }
                }
                bannerBeans = jsonData;
                bv.setImageResources(jsonData, bannerListener);

            }
            @Override
            protected void onFail(int statusCode, String errorMsg) {
                end();
                // Falls back to the banners stored by the last non-empty success.
                bv.setImageResources((ArrayList<BannerBean>) DBDao.getAllBanner(), bannerListener);
            }
        });

    }

    /**
     * 请求所有圈子
     */

    private void getAllCircle() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", GlobalVar.getUserId());
        hashMap.put("token", GlobalVar.getToken());
        APIClient.getInstance().postJson(getActivity(), "https://api.example/gmlb/circle/list", hashMap, CirclBean.class, new RequestArrayHandler<CirclBean>() {
            @Override
            public void onSuccess(int code, String msg, ArrayList<CirclBean> jsonData) {
                // The circle row is revealed only after the list arrives. Each circle with id 1 to
                // 4 sets the text and tag of its matching view, and other ids are ignored.
                ll_cir.setVisibility(View.VISIBLE);
                for (int i = 0; i < jsonData.size(); i++) {
                    int id = jsonData.get(i).getId();
                    if (id == 1) {
                        tv1.setTag(jsonData.get(i));
                        tv1.setText(jsonData.get(i).getTitle());
                    }
                    if (id == 2) {
                        tv2.setTag(jsonData.get(i));
                        tv2.setText(jsonData.get(i).getTitle());
                    }
                    if (id == 3) {
                        tv3.setTag(jsonData.get(i));
                        tv3.setText(jsonData.get(i).getTitle());
                    }
                    if (id == 4) {
                        tv4.setTag(jsonData.get(i));
                        tv4.setText(jsonData.get(i).getTitle());
                    }
                }
            }


            @Override
            protected void onFail(int statusCode, String errorMsg) {
            }
        });

    }

    /**
     * Copies praise and comment counts onto every listed post whose id equals the event post's id,
     * and refreshes the adapter after each match.
     */
    public void onEventMainThread(EventTypeBean eventTypeBean) {

        for (TieZiBean bean : snsAdapter.getList()) {
            if (bean.getId().equals(eventTypeBean.getTieZiBean().getId())) {
                bean.setPraise(eventTypeBean.getTieZiBean().getPraise());
                bean.setComment(eventTypeBean.getTieZiBean().getComment());
                snsAdapter.notifyDataSetChanged();
            }

        }

    }

    private void setTitle() {
        // Hides both title bar buttons and sets the title text.
        v(R.id.leftImgBtn).setVisibility(View.GONE);
        v(R.id.rightBtn).setVisibility(View.GONE);
        titleTv = v(R.id.titleTv);
        titleTv.setText("圈子");

    }
}
