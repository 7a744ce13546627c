/*
 * Shows the user's own posts and the user's replies in two tabs sharing one ListView. postOnClick
 * and replyOnClick set tab, restyle the headers, swap the adapter and fetch; the fetch callbacks
 * drop responses for a tab no longer showing. A red dot for new replies comes from a cached push
 * flag at startup and from JPushEvent afterwards. Opening the replies tab clears that flag both in
 * the cache and through an event. A logged-out event closes the screen.
 */
package com.dranenix.sdkuser.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranenix.libbase.constants.Constants;
import com.dranenix.libbase.event.JPushEvent;
import com.dranenix.libbase.event.LoginEvent;
import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.template.BaseHttpCode;
import com.dranenix.libbase.utils.CacheUtil;
import com.dranenix.libbase.utils.LogUtil;
import com.dranenix.libbase.utils.ToastUtils;
import com.dranenix.libbase.utils.TongJiUtil;
import com.dranenix.sdkdao.bean.ReplyJson;
import com.dranenix.sdkdao.bean.TieZiJson;
import com.dranenix.sdkuser.R;
import com.dranenix.sdkuser.adapter.ReplyAdapter;
import com.dranenix.sdkuser.adapter.SNSAdapter;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * desc:我的帖子
 */
public class MyPostActivity extends BaseActivity{

    /**
     * 1 is own posts, 2 is replies. It is set by postOnClick and replyOnClick, not by the get
     * methods, so the retry button refetches without changing it.
     */
    private int tab = 1;

    private ImageView iv_back;
    private RelativeLayout rl_reply;
    private RelativeLayout rl_post;
    private TextView tv_reply;
    private TextView tv_post;
    private View view_reply;
    private View view_post;
    /**
     * Red dot marking unseen replies.
     */
    private ImageView iv_news;
    private ListView listView;
    private ReplyAdapter replyAdapter;
    private SNSAdapter snsAdapter;
    private View rl_no_network;
    private View rl_no_content;

    @Override
    public int setContentView() {
        return R.layout.my_post_layout;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        initView();
        replyAdapter = new ReplyAdapter(this);
        snsAdapter = new SNSAdapter(this, false);
        listView.setAdapter(snsAdapter);
        rl_no_network = findViewById(R.id.rl_no_network);
        findViewById(R.id.fuke_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (tab) {
                    case 1:
                        getPostData();
                        break;
                    case 2:
                        getReplyData();
                        break;
                }
            }
        });
        rl_no_content = findViewById(R.id.rl_no_content);
        // An absent or 0 "from" extra opens on the posts tab, and any other value opens on
        // replies. rl_no_content is already bound at this point, so the first callback can use it.
        if (getIntent().getIntExtra("from", 0) == 0) {
            postOnClick();
        } else {
            replyOnClick();
        }
        // Read after the first tab is chosen. Opening on replies has just written false through
        // replyOnClick, so the dot starts invisible; opening on posts shows whatever flag was
        // cached.
        iv_news.setVisibility(CacheUtil.getBoolean(Constants.spKeyForJPushFlag, false) ? View.VISIBLE : View.INVISIBLE);
    }

    private void initView(){
        iv_back = v(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iv_news = v(R.id.iv_new);

        rl_reply = v(R.id.rl_reply);
        rl_post = v(R.id.rl_post);

        tv_reply = v(R.id.tv_reply);
        tv_post = v(R.id.tv_post);

        view_reply = v(R.id.view_reply);
        view_post = v(R.id.view_post);

        listView = v(R.id.listView);

        rl_reply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                replyOnClick();
            }
        });
        rl_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postOnClick();
            }
        });
    }

    /**
     * Viewing replies counts as seeing them. The method posts JPushEvent(false) and stores false
     * before fetching, so the dot stays cleared here and on later launches.
     */
    private void replyOnClick() {
        TongJiUtil.onEvent(MyPostActivity.this, 16);

        EventBus.getDefault().post(new JPushEvent(false));
        CacheUtil.putData(Constants.spKeyForJPushFlag, false);

        tab = 2;
        tv_reply.setTextColor(getResources().getColor(R.color.color7));
        view_reply.setBackgroundColor(getResources().getColor(R.color.color7));

        tv_post.setTextColor(getResources().getColor(R.color.color4));
        view_post.setBackgroundColor(getResources().getColor(R.color.color_edge_line));

        listView.setAdapter(replyAdapter);
        getReplyData();
    }

    /**
     * Unlike replyOnClick, this leaves the new-reply flag untouched.
     */
    private void postOnClick() {
        TongJiUtil.onEvent(MyPostActivity.this, 17);

        tab = 1;
        tv_reply.setTextColor(getResources().getColor(R.color.color4));
        view_reply.setBackgroundColor(getResources().getColor(R.color.color_edge_line));

        tv_post.setTextColor(getResources().getColor(R.color.color7));
        view_post.setBackgroundColor(getResources().getColor(R.color.color7));

        listView.setAdapter(snsAdapter);
        getPostData();
    }

    /**
     * Uses the same topic endpoint as the favorites post list, but with flag "2". Only the first
     * page of 10 is requested.
     */
    private void getPostData(){
        Map<String, Object> params = new HashMap<>();
        params.put("userId", GlobalVar.getUserId());
        params.put("token", GlobalVar.getToken());
        params.put("pageNum", 1);
        params.put("pageSize", 10);
        params.put("flag", "2");
        begin(false);
        APIClient.getInstance().postJson(mContext, "https://api.example/gmlb/circle/topic", params, TieZiJson.class, new RequestOneHandler<TieZiJson>() {
            @Override
            public void onSuccess(int statusCode, String msg, TieZiJson jsonData) {
                end();
                // Drops a response that arrives after the user switched to replies. end() has
                // already run above.
                if (tab != 1) {
                    return;
                }
                rl_no_network.setVisibility(View.GONE);
                if (jsonData == null) {
                    rl_no_content.setVisibility(View.VISIBLE);
                } else {
                    rl_no_content.setVisibility(View.GONE);
                    if (jsonData.getResult().size() > 0) {
                        snsAdapter.setList(jsonData.getResult());
                    } else {
                        snsAdapter.setList(jsonData.getResult());
                        rl_no_content.setVisibility(View.VISIBLE);
                    }
                }
                if (jsonData != null) {
                    snsAdapter.setList(jsonData.getResult());
                }
            }

            @Override
            protected void onFail(int statusCode, String errMsg) {
                end();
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
     * Fetches page 1 of 10 of the user's comments with flag "1". Assumes getResult() is non-null
     * whenever the body is.
     */
    private void getReplyData() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", GlobalVar.getUserId());
        params.put("token", GlobalVar.getToken());
        params.put("pageNum", 1);
        params.put("pageSize", 10);
        params.put("flag", "1");
        begin(false);
        APIClient.getInstance().postJson(mContext, "https://api.example/gmlb/circle/mycomment", params, ReplyJson.class, new RequestOneHandler<ReplyJson>() {
            @Override
            public void onSuccess(int statusCode, String msg, ReplyJson replyJson) {
                end();
                if (tab != 2) {
                    return;
                }
                rl_no_network.setVisibility(View.GONE);
                if (replyJson == null) {
                    rl_no_content.setVisibility(View.VISIBLE);
                } else {
                    rl_no_content.setVisibility(View.GONE);
                    if (replyJson.getResult().size() > 0) {
                        // Logs the first reply at error level as a debugging aid.
                        LogUtil.e(replyJson.getResult().get(0).toString());
                        replyAdapter.setList(replyJson.getResult());
                    } else {
                        replyAdapter.setList(replyJson.getResult());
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
     * BaseHttpCode.NOTCONN shows the no-network overlay and any other code shows no-content.
     * Neither overlay is hidden here.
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
     * The dot shows only when news arrives while the posts tab is showing. For example, hasNews
     * true with tab 2 hides it, because the user is already looking at replies.
     */
    public void onEventMainThread(JPushEvent event){
        if (event.isHasNews() && tab != 2) {
            iv_news.setVisibility(View.VISIBLE);
        } else {
            iv_news.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A logged-out event closes the screen.
     */
    public void onEventMainThread(LoginEvent event){
        if (!event.isLogined()) {
            finish();
        }
    }

}
