/*
 * Shows the signed-in user's favorites in three tabs (encyclopedia entries, articles and posts)
 * that share one ListView and swap its adapter. A tab header click recolors the headers, sets that
 * tab's adapter and calls its get method. The get method first writes tab, then posts to the API.
 * Each callback compares tab with its own number, so a late response for a tab the user has left
 * only ends the request. Callbacks also switch the no-network and no-content overlays. The current
 * tab is fetched again on resume and from the retry button, and a logged-out event closes the
 * screen.
 */
package com.dranenix.sdkuser.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranenix.libbase.event.LoginEvent;
import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestArrayHandler;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.template.BaseHttpCode;
import com.dranenix.libbase.utils.ToastUtils;
import com.dranenix.libbase.utils.TongJiUtil;
import com.dranenix.sdkdao.bean.NewsListInfo;
import com.dranenix.sdkdao.bean.TieZiJson;
import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkuser.R;
import com.dranenix.sdkuser.adapter.ReadAdapter;
import com.dranenix.sdkuser.adapter.SNSAdapter;
import com.dranenix.sdkuser.adapter.WikiAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * desc:我的收藏
 */
public class MyFavoriteActivity extends BaseActivity{

    /**
     * Current tab: 1 is entries, 2 is articles, 3 is posts. Each get method writes it before
     * sending, and it is the only thing that ties a response to the tab it belongs to.
     */
    private int tab = 1;

    private ImageView iv_back;
    private RelativeLayout rl_wiki;
    private RelativeLayout rl_read;
    private RelativeLayout rl_post;
    private TextView tv_wiki;
    private TextView tv_read;
    private TextView tv_post;
    private View view_wiki;
    private View view_read;
    private View view_post;
    private ListView listView;
    /**
     * One adapter per tab is created once in setupViews and reused, so switching tabs only swaps
     * the ListView's adapter. Each adapter keeps the last list it was given.
     */
    private WikiAdapter wikiAdapter;
    private ReadAdapter readAdapter;
    private SNSAdapter postAdapter;
    /**
     * Status overlays driven by the request callbacks. They are looked up in setupViews, not in
     * initView.
     */
    private View rl_no_network;
    private View rl_no_content;
    /**
     * Replaced each time showCancelDialog runs. The button listeners read this field at click
     * time, so they act on whichever dialog was built last.
     */
    private Dialog mCancelDialog;

    @Override
    public int setContentView() {
        return R.layout.my_favoriate_layout;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        initView();
        wikiAdapter = new WikiAdapter(this);
        readAdapter = new ReadAdapter(this);
        postAdapter = new SNSAdapter(this, true);
        // Entries is the starting tab, which matches the initial tab value of 1.
        listView.setAdapter(wikiAdapter);
        rl_no_network = findViewById(R.id.rl_no_network);
        // Retry reloads whichever tab is current. The no-network overlay is hidden again only when
        // a request succeeds.
        findViewById(R.id.fuke_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (tab) {
                    case 1:
                        getWikiData();
                        break;
                    case 2:
                        getZixunData();
                        break;
                    case 3:
                        getPostData();
                        break;
                }
            }
        });
        // Looked up before the first request is sent, so the callback finds the field set.
        rl_no_content = findViewById(R.id.rl_no_content);
        getWikiData();
    }

    @Override
    protected void onResume() {
        // The current tab is fetched again each time the activity resumes, for example after
        // returning from another screen.
        switch (tab) {
            case 1:
                getWikiData();
                break;
            case 2:
                getZixunData();
                break;
            case 3:
                getPostData();
                break;
        }
        super.onResume();
    }

    /**
     * Binds the header views and wires the three tab headers. A header click reports its own
     * statistics event id. It gives its title and underline color7 and the other two tabs color4
     * text with a color_edge_line underline.
     */
    private void initView(){
        iv_back = v(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rl_wiki = v(R.id.rl_wiki);
        rl_read = v(R.id.rl_read);
        rl_post = v(R.id.rl_post);

        tv_wiki = v(R.id.tv_wifi);
        tv_read = v(R.id.tv_read);
        tv_post = v(R.id.tv_post);

        view_wiki = v(R.id.view_wiki);
        view_read = v(R.id.view_read);
        view_post = v(R.id.view_post);

        listView = v(R.id.listView);

        rl_wiki.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TongJiUtil.onEvent(MyFavoriteActivity.this, 15);
                tv_wiki.setTextColor(getResources().getColor(R.color.color7));
                view_wiki.setBackgroundColor(getResources().getColor(R.color.color7));

                tv_read.setTextColor(getResources().getColor(R.color.color4));
                view_read.setBackgroundColor(getResources().getColor(R.color.color_edge_line));

                view_post.setBackgroundColor(getResources().getColor(R.color.color_edge_line));
                tv_post.setTextColor(getResources().getColor(R.color.color4));

                // The adapter is swapped before the fetch, so this tab's previous items show until
                // the response replaces them.
                listView.setAdapter(wikiAdapter);
                getWikiData();
            }
        });

        rl_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TongJiUtil.onEvent(MyFavoriteActivity.this, 13);
                tv_wiki.setTextColor(getResources().getColor(R.color.color4));
                view_wiki.setBackgroundColor(getResources().getColor(R.color.color_edge_line));

                tv_read.setTextColor(getResources().getColor(R.color.color7));
                view_read.setBackgroundColor(getResources().getColor(R.color.color7));

                tv_post.setTextColor(getResources().getColor(R.color.color4));
                view_post.setBackgroundColor(getResources().getColor(R.color.color_edge_line));

                listView.setAdapter(readAdapter);
                getZixunData();
            }
        });

        rl_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TongJiUtil.onEvent(MyFavoriteActivity.this, 14);
                tv_wiki.setTextColor(getResources().getColor(R.color.color4));
                view_wiki.setBackgroundColor(getResources().getColor(R.color.color_edge_line));

                tv_read.setTextColor(getResources().getColor(R.color.color4));
                view_read.setBackgroundColor(getResources().getColor(R.color.color_edge_line));

                tv_post.setTextColor(getResources().getColor(R.color.color7));
                view_post.setBackgroundColor(getResources().getColor(R.color.color7));

                listView.setAdapter(postAdapter);
                getPostData();
            }
        });
    }

    /**
     * Sends only userId, with no token. Writing tab = 1 first is what lets the callbacks below
     * reject responses that arrive after a tab switch.
     */
    private void getWikiData(){
        tab = 1;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", GlobalVar.getUserId());
        begin(false);
        APIClient.getInstance().postJson(mContext, "https://api.example/gmlb/encyclopedias/getMyCollection", params, WikiCitiaoBean.class, new RequestArrayHandler<WikiCitiaoBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, ArrayList<WikiCitiaoBean> jsonDataArrayList) {
                end();
                // end() runs before this check, so a stale request is still closed. For example,
                // if the user taps the articles tab while this request is pending, tab becomes 2
                // and the late entries are not put into the articles list.
                if (tab != 1) {
                    return;
                }
                rl_no_network.setVisibility(View.GONE);
                // On a null body the adapter keeps its previous rows under the no-content overlay.
                // On an empty list setList clears the old rows and the overlay is then shown.
                if (jsonDataArrayList == null) {
                    rl_no_content.setVisibility(View.VISIBLE);
                } else {
                    rl_no_content.setVisibility(View.GONE);
                    if (jsonDataArrayList.size() > 0) {
                        wikiAdapter.setList(jsonDataArrayList);
                    } else {
                        wikiAdapter.setList(jsonDataArrayList);
                        rl_no_content.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            protected void onFail(int statusCode, String errMsg) {
                end();
                // The server message is toasted whichever tab is showing. Only the overlays are
                // limited to the tab that sent the request.
                if (!TextUtils.isEmpty(errMsg)) {
                    ToastUtils.showToast(mContext, errMsg);
                }
                if (tab == 1) {
                    handleNoNet(statusCode);
                }
            }
        });
    }

    /**
     * BaseHttpCode.NOTCONN shows the no-network overlay, and every other failure code shows
     * no-content. Neither overlay is hidden here, so each keeps the state it had before.
     */
    private void handleNoNet(int statusCode){
        switch (statusCode){
            case BaseHttpCode.NOTCONN:
                rl_no_network.setVisibility(View.VISIBLE);
                break;
            default:
                rl_no_content.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Sends userId, token and a fixed type of "3". The response carries both the article list and
     * the prefix the adapter needs for file URLs.
     */
    private void getZixunData(){
        tab = 2;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", GlobalVar.getUserId());
        params.put("token", GlobalVar.getToken());
        params.put("type", "3");
        begin(false);
        APIClient.getInstance().postJson(mContext, "https://api.example/gmlb/oration/getOrationsByUserId", params, NewsListInfo.class, new RequestOneHandler<NewsListInfo>() {

            @Override
            public void onSuccess(int statusCode, String msg, NewsListInfo newsListInfo) {
                end();
                if (tab != 2) {
                    return;
                }
                rl_no_network.setVisibility(View.GONE);
                if (newsListInfo == null) {
                    rl_no_content.setVisibility(View.VISIBLE);
                } else {
                    rl_no_content.setVisibility(View.GONE);
                    // Assumes orations is non-null whenever newsListInfo is. The prefix is only
                    // updated for a non-empty list, so an empty result leaves the earlier prefix
                    // in the adapter.
                    if (newsListInfo.orations.size() > 0) {
                        readAdapter.setPrefix(newsListInfo.files_url_prefix);
                        readAdapter.setList(newsListInfo.orations);
                    } else {
                        readAdapter.setList(newsListInfo.orations);
                        rl_no_content.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            protected void onFail(int statusCode, String errMsg) {
                end();
                if (!TextUtils.isEmpty(errMsg)) {
                    ToastUtils.showToast(mContext, errMsg);
                }
                if (tab == 2) {
                    handleNoNet(statusCode);
                }
            }
        });
    }

    /**
     * Requests only page 1 with a page size of 10, with flag "1", and asks for no further pages.
     */
    private void getPostData(){
        tab = 3;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", GlobalVar.getUserId());
        params.put("token", GlobalVar.getToken());
        params.put("pageNum", 1);
        params.put("pageSize", 10);
        params.put("flag", "1");
        begin(false);
        APIClient.getInstance().postJson(mContext, "https://api.example/gmlb/circle/topic", params, TieZiJson.class, new RequestOneHandler<TieZiJson>() {
            @Override
            public void onSuccess(int statusCode, String msg, TieZiJson jsonData) {
                end();
                if (tab != 3) {
                    return;
                }
                rl_no_network.setVisibility(View.GONE);
                if (jsonData == null) {
                    rl_no_content.setVisibility(View.VISIBLE);
                } else {
                    rl_no_content.setVisibility(View.GONE);
                    // Assumes getResult() is non-null whenever jsonData is.
                    if (jsonData.getResult().size() > 0) {
                        postAdapter.setList(jsonData.getResult());
                    } else {
                        postAdapter.setList(jsonData.getResult());
                        rl_no_content.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            protected void onFail(int statusCode, String errMsg) {
                end();
                if (!TextUtils.isEmpty(errMsg)) {
                    ToastUtils.showToast(mContext, errMsg);
                }
                if (tab == 3) {
                    handleNoNet(statusCode);
                }
            }
        });
    }

    /**
     * Builds a full-width panel anchored to the bottom of the screen from cancel_dialog, with a
     * slide animation style.
     */
    public void showCancelDialog() {
        mCancelDialog = new Dialog(this, R.style.dialog_style);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.cancel_dialog, null);

        TextView btn_female = v
                .findViewById(R.id.dialog_btn_female);
        TextView btn_male = v
                .findViewById(R.id.dialog_btn_photo_male);
        TextView btn_cancel = v.findViewById(R.id.dialog_btn_cancel);

        // All three buttons do the same thing: each only dismisses the dialog.
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCancelDialog.dismiss();
            }

        });
        btn_male.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCancelDialog.dismiss();
            }
        });
        btn_female.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCancelDialog.dismiss();
            }
        });

        mCancelDialog.setContentView(v);
        Window dialogWindow = mCancelDialog.getWindow();
        // The window attributes are changed after setContentView and before show(), so the width,
        // height and gravity apply on first display.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.mystyle); // 添加动画
        mCancelDialog.show();
    }

    /**
     * EventBus delivers this on the main thread because of the method name. A logged-out event
     * closes the screen; a logged-in one is ignored.
     */
    public void onEventMainThread(LoginEvent event){
        if (!event.isLogined()) {
            finish();
        }
    }

}
