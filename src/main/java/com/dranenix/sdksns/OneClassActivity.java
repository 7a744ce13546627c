/*
 * Shows one circle: a list header with its title, description, topic count and image, above a
 * topic list that grows by one page on each pull-up. Circle details and each loaded topic are
 * saved locally. When a request fails, the header is filled from the saved rows, and so is the
 * list if it is still empty. numPage is the next page to request, and it advances only when a page
 * comes back non-empty. EventBus events either update the counts of a shown topic or, after a new
 * post, clear the list and reload from page 1.
 */
package com.dranenix.sdksns;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.utils.IntentParam;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.libbase.utils.Log;
import com.dranenix.libbase.utils.ToastUtils;
import com.dranenix.sdkdao.bean.CirclBean;
import com.dranenix.sdkdao.bean.TieZiBean;
import com.dranenix.sdkdao.bean.TieZiJson;
import com.dranenix.sdksns.bean.EventSendTiZi;
import com.dranenix.sdksns.bean.EventTypeBean;
import com.dranenix.sdksns.bean.dao.DBDao;
import com.dranenix.sdksns.view.adapter.SNSOneClassAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OneClassActivity extends BaseActivity {
    private PullToRefreshListView plv;
    private SNSOneClassAdapter adapter;
    private View headView, not_net_view;
    private TextView tv_all_count, tv_content, tv_title;
    private ImageView iv_one_head;

    /**
     * Ten topics per request. numPage starts at 1, and circlId stays 0 until initData reads the
     * extra.
     */
    private int circlId, pageSize = 10, numPage = 1;

    @Override
    public int setContentView() {
        return R.layout.sns_one_class_layout;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        initView();
        addHeadView();
        initData();
    }

    private void initView() {
        setTitleBar(true, "圈子", "发帖", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests go to the login screen, which is launched by class name. Logged-in users
                // open FaTieActivity with this circle under the circleId key, the key
                // FaTieActivity reads.
                if (!GlobalVar.isLogin()){
                    IntentUtil.launch(mContext, "com.dranenix.libbase.activity.LoginActivity");
                }else {
                    IntentParam intentParam = new IntentParam();
                    intentParam.putExtra("circleId", circlId);
                    IntentUtil.launch(OneClassActivity.this, intentParam, FaTieActivity.class);
                }
            }
        });

        not_net_view = v(R.id.rl_no_network);
        v(R.id.fuke_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads both the header and the current page.
                getCirclDis();
                getNetData();
            }
        });

        plv = v(R.id.lv_class_sns);
        // Only pull-up is enabled, which is why onPullDownToRefresh is empty.
        plv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        plv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 前两项是列表的头部视图
                if (position >1 ){
                    Bundle bundle = new Bundle();
                    // Offsets by the two header rows, so position 2 maps to adapter item 0.
                    bundle.putSerializable("tieZiBean", adapter.getItem(position -2));
                    IntentParam intentParam = new IntentParam();
                    intentParam.putExtras(bundle);
                    IntentUtil.launch(OneClassActivity.this, intentParam, SNSDisActivity.class);
                }
            }
        });

        plv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getNetData();
            }
        });
    }

    private void addHeadView() {
        headView = LayoutInflater.from(this).inflate(R.layout.sns_one_class_lv_head, null);
        tv_all_count = headView.findViewById(R.id.tv_all_count);
        tv_content = headView.findViewById(R.id.tv_content);
        tv_title = headView.findViewById(R.id.tv_title);
        iv_one_head = headView.findViewById(R.id.iv_one_head);
        // setupViews calls this before initData sets the adapter, because older ListView versions
        // need header views added first.
        plv.getRefreshableView().addHeaderView(headView);
    }

    private void initData() {
        // Reads the circlId extra and keeps 0 when it is absent.
        circlId = getIntent().getIntExtra("circlId", circlId);
        adapter = new SNSOneClassAdapter(this);
        plv.setAdapter(adapter);
        getCirclDis();
        getNetData();
    }

    private void bandDataToHeadView(CirclBean circlBean) {
        tv_content.setText(circlBean.getContent());
        // getNetData also sets tv_all_count, from resultCount, so the response that arrives last
        // decides the count shown.
        tv_all_count.setText(String.valueOf(circlBean.getQuantity()));
        tv_title.setText(circlBean.getTitle());
        // Ids 1 to 4 each pick a fixed image. Any other id leaves the image as it was.
        switch (circlId) {
            case 1:
                iv_one_head.setImageResource(R.drawable.kaibingtucao);
                break;
            case 2:
                iv_one_head.setImageResource(R.drawable.lirenxinjing);
                break;
            case 3:
                iv_one_head.setImageResource(R.drawable.guimisiyu);
                break;
            case 4:
                iv_one_head.setImageResource(R.drawable.huiyunfenxiang);
                break;
        }
    }

    private void getNetData() {
        begin(false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", GlobalVar.getUserId());
        params.put("token", GlobalVar.getToken());
        params.put("circleId", circlId);
        Log.d("userId", "" + GlobalVar.getUserId());
        params.put("pageNum", numPage);
        params.put("pageSize", pageSize);
        APIClient.getInstance().postJson(this, "https://sns-api.example/gmlb/circle/topic", params, TieZiJson.class, new RequestOneHandler<TieZiJson>() {
            @Override
            public void onSuccess(int code, String msg, TieZiJson jsonData) {
                end();
                // A null body is handled the same way as a failed request.
                if (jsonData == null) {
                    onFail(code, msg);
                    return;
                }
                // An empty page keeps numPage as it is, so the next pull-up requests the same page
                // again.
                if (jsonData.getResult().size() == 0) {
                    ToastUtils.showToast(OneClassActivity.this, "没有更多数据了");
                } else {
                    numPage++;
                }
                if (jsonData != null) {
                    tv_all_count.setText(String.valueOf(jsonData.getResultCount()));
                }
                adapter.addData(jsonData.getResult());

                // Each topic is flagged with setIsRemen(1) and saved with save(). onFail reads
                // cached topics for this circle through DBDao.
                for (TieZiBean t : jsonData.getResult()) {
                    if (t != null) {
                        t.setIsRemen(1);
                        boolean saved = t.save();
                        Log.d("SAVA " + saved);
                    }
                }

                Log.d(adapter.getCount() + "  JSON " + jsonData.getResult().size());
                plv.onRefreshComplete();
                plv.setVisibility(View.VISIBLE);
                not_net_view.setVisibility(View.GONE);
            }

            @Override
            protected void onFail(int statusCode, String errorMsg) {
                end();
                ToastUtils.showToast(OneClassActivity.this, errorMsg);
                // On failure the list is replaced by the no-network view. Cached topics are loaded
                // only into an empty adapter, so they never mix with pages already shown.
                not_net_view.setVisibility(View.VISIBLE);
                plv.setVisibility(View.GONE);
                plv.onRefreshComplete();
                if (adapter.getCount() == 0) {
                    adapter.addData((ArrayList<TieZiBean>) DBDao.getTieZiList("" + circlId));

                }
            }
        });
    }

    /**
     * Copies the praise and comment counts of a changed topic onto each shown topic whose id is
     * equal to it.
     */
    public void onEventMainThread(EventTypeBean eventTypeBean) {
        for (TieZiBean t : adapter.getList()) {
            Log.d("tiZiId " + t.getId() + "  " + eventTypeBean.getTieZiBean().getId());
            if (t.getId().equals(eventTypeBean.getTieZiBean().getId())) {
                t.setPraise(eventTypeBean.getTieZiBean().getPraise());
                t.setComment(eventTypeBean.getTieZiBean().getComment());
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void onEventMainThread(EventSendTiZi eventSendTiZi){
        // Paging is reset and the list cleared before reloading. Without this, the new first page
        // would be appended after the old rows.
        numPage = 1;
        adapter.clearData();
        getNetData();
    }

    private void getCirclDis() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", GlobalVar.getUserId());
        params.put("token", GlobalVar.getToken());
        params.put("id", circlId);
        APIClient.getInstance().postJson(this, "https://sns-api.example/gmlb/circle/cdetail", params, CirclBean.class, new RequestOneHandler<CirclBean>() {
            @Override
            public void onSuccess(int code, String msg, CirclBean jsonData) {
                // A non-zero code or a null body leaves the header unchanged and shows no toast.
                if (code == 0 && jsonData != null) {
                    jsonData.save();
                    bandDataToHeadView(jsonData);
                }
            }

            @Override
            protected void onFail(int statusCode, String errorMsg) {
                ToastUtils.showToast(OneClassActivity.this, errorMsg);
                // Falls back to the first saved row for this circle, if one exists.
                List<CirclBean> circlBeans = DBDao.getCirclDis(circlId);
                if (circlBeans != null && circlBeans.size() > 0) {
                    bandDataToHeadView(circlBeans.get(0));
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        numPage = 1;
    }

}
