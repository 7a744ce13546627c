/*
 * Shows one forum post with its header, images and paged comments, and lets the user comment,
 * praise, collect, report and share it. setupViews wires the views, reads the post or its id from
 * the intent, then fires three independent requests for collected state, praise state and post
 * detail. Only the detail response calls initData, which builds the dialogs and the comment
 * adapter, binds the header and loads comments, so those objects stay null until it arrives.
 * Per-user praise and collect flags are cached under keys built from user id plus post id, and a
 * collect chosen while logged out is finished in onResume after login.
 */
package com.dranenix.sdksns;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dranenix.libbase.activity.ViewPagerActivity;
import com.dranenix.libbase.event.LoginEvent;
import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.template.BaseBean;
import com.dranenix.libbase.umeng.UmengShare;
import com.dranenix.libbase.utils.AppUtil;
import com.dranenix.libbase.utils.CacheUtil;
import com.dranenix.libbase.utils.IntentParam;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.libbase.utils.PicassoUtils;
import com.dranenix.libbase.utils.ToastUtils;
import com.dranenix.libbase.utils.TongJiUtil;
import com.dranenix.libbase.utils.UIUtils;
import com.dranenix.sdkdao.bean.CommentBean;
import com.dranenix.sdkdao.bean.CommentBeanJson;
import com.dranenix.sdkdao.bean.MyCollectionJsonBean;
import com.dranenix.sdkdao.bean.MypraiseJsonBean;
import com.dranenix.sdkdao.bean.TieZiBean;
import com.dranenix.sdksns.bean.EventTypeBean;
import com.dranenix.sdksns.view.HuifuDialog;
import com.dranenix.sdksns.view.JuBaoDialog;
import com.dranenix.sdksns.view.adapter.SNSDisCommentAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class SNSDisActivity extends BaseActivity {

    /**
     * Created in initData, so it is null until the post detail request succeeds.
     */
    private SNSDisCommentAdapter adapter;
    private TextView tv_tiezi_content;
    private TextView tv_tiezi_title;
    private TextView tv_tiezi_time;
    private ImageView iv_tiezi_user_head;
    private TextView tv_tiezi_user_name;
    private TextView tv_comment;
    private TextView tv_zan;
    /**
     * Built in initData together with juBaoDialog; the comment click handler checks it for null
     * because it only exists after the detail load.
     */
    private HuifuDialog huifuDialog;

    private TextView tv_tiezi_comm;
    private ImageView iv_zan;
    private ImageView iv_ding;
    private ImageView iv_jing;
    /**
     * Post id taken from the intent, or from the passed bean when one is given; the state and
     * detail requests use it because tieZiBean may still be null.
     */
    private String tieZiBeanId;
    private View ll_bottom;
    private ListView lv_dis_comment;
    private LinearLayout ll_content;
    /**
     * Starts as the bean from the intent and is replaced by the server copy when getTieZiDis
     * succeeds.
     */
    private TieZiBean tieZiBean;
    /**
     * Set when a logged-out user taps collect, so that onResume can send the collect request once
     * login has happened; cleared on every resume and after each collect response.
     */
    private boolean isShouChang;
    /**
     * Current collected state of the post for this user, set by myrecord and by successful
     * shoucang calls; it decides whether the title button collects (style 1) or cancels (style 2).
     */
    private boolean shoucangState;
    private JuBaoDialog juBaoDialog;
    private View ll_no_net;
    private UmengShare share;
    /**
     * Reset before each share so the not-installed toast is shown at most once per share attempt.
     */
    private boolean hasFinish = false;

    @Override
    public int setContentView() {
        return R.layout.sns_lv_dis_layout;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        // initView must run first because addHeadView adds the header to lv_dis_comment, which
        // initView assigns.
        initView();
        addHeadView();
        // The begin(false) started here is ended by end() in the getTieZiDis failure or empty
        // branch, or in the getComment callbacks reached through initData.
        begin(false);
        tieZiBean = (TieZiBean) getIntent().getSerializableExtra("tieZiBean");
        // An id passed alone is used as is; when a full bean is also passed, its id wins.
        tieZiBeanId = getIntent().getStringExtra("tieZiBeanId");
        if (tieZiBean != null) {
            tieZiBeanId = tieZiBean.getId();
        }
        // Both state requests run before the detail arrives, and they only use tieZiBeanId, so
        // they work when only an id was passed.
        myrecord();
        mypraise();
        getTieZiDis();
    }

    private void initView() {
        share = new UmengShare(this);
        View.OnClickListener shareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tieZiBean == null) {
                    ToastUtils.showToast(SNSDisActivity.this, "数据没有加载出来");
                    return;
                }
                // Type 2 records a share statistic rather than a view.
                clickSave(2);
                hasFinish = false;
                TongJiUtil.onEvent(SNSDisActivity.this, 2);
                String shareUrl = "http://app.example/h5/postdetail.html?topicId=" + tieZiBean.getId();

                share.share("【示例】", "【示例】我正在女性健康app看《" + tieZiBean.getTitle() + "》帖子，你也来看看吧", shareUrl, new SocializeListeners.SnsPostListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int stCode, SocializeEntity socializeEntity) {
                        // On status 40002 the not-installed toast is shown, and hasFinish keeps
                        // later callbacks of the same share from repeating it.
                        if (!hasFinish) {
                            if (stCode == 40002) {
                                ToastUtils.showToast(SNSDisActivity.this, "您还没有安装" + share_media.name());
                                hasFinish = true;
                            }
                        }
                    }
                });
            }
        };
        View.OnClickListener collectListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TongJiUtil.onEvent(SNSDisActivity.this, 1);
                // A logged-out tap marks the collect as pending and opens login; onResume then
                // calls shoucang(1) if the user came back logged in.
                if (!GlobalVar.isLogin()) {
                    isShouChang = true;
                    IntentUtil.launch(SNSDisActivity.this, "com.dranenix.libbase.activity.LoginActivity");
                } else {
                    isShouChang = false;
                    // Toggles: already collected sends style 2 to cancel, otherwise style 1 to
                    // collect.
                    if (shoucangState) {
                        shoucang(2);
                    } else {
                        shoucang(1);
                    }
                }

            }

        };
        setTitleBar(true, "帖子详情", R.drawable.icon_shar, shareListener, R.drawable.fuke_cang_sel, collectListener);
        iv_zan = v(R.id.iv_zan);

        ll_no_net = v(R.id.rl_no_network);

        lv_dis_comment = v(R.id.lv_dis_comment);
        tv_comment = v(R.id.tv_dis_comment);
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GlobalVar.isLogin()) {
                    IntentUtil.launch(SNSDisActivity.this, "com.dranenix.libbase.activity.LoginActivity");
                    return;
                }
                // huifuDialog only exists after initData, so comments cannot be opened before the
                // post detail loads.
                if (huifuDialog == null) {
                    ToastUtils.showToast(SNSDisActivity.this, "数据没有加载出来");
                    return;
                }
                if (!huifuDialog.isShowing()) {
                    huifuDialog.show();
                }
            }
        });
        tv_zan = v(R.id.tv_dis_zan);
        v(R.id.ll_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 3 is the praise action; it carries no content and style 0.
                commentOrZan(3, "", 0);
            }
        });
        ll_bottom = v(R.id.ll_bottom);
        // Setting a listener, even an empty one, makes the bottom bar clickable, so taps on its
        // empty area are consumed by the bar.
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        v(R.id.fuke_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the no-network panel reloads only the comments, not the post detail.
                getComment();
            }
        });
    }

    private void initData() {
        // The detail callback only calls this with a non-null bean, so the finish branch covers
        // other callers.
        if (tieZiBean == null) {
            finish();
        } else {
            // Type 1 records a view statistic for the post each time its detail loads.
            clickSave(1);
            huifuDialog = new HuifuDialog(this, tieZiBean, null);
            juBaoDialog = new JuBaoDialog(this, tieZiBean);
            adapter = new SNSDisCommentAdapter(this, tieZiBean);
            lv_dis_comment.setAdapter(adapter);
            tv_zan.setText(String.valueOf(tieZiBean.getPraise()));
            tv_comment.setText(String.valueOf(tieZiBean.getComment()));
            // Header binding and the first comment load happen only once the bean and adapter
            // exist.
            bandHeadData();
            getComment();
        }

    }

    /**
     * Type 1 posts to clickSave with contentType 2 and the title under categoryName; any other
     * type posts to sharedSave with the title under sharedTitle. The map is built first, but
     * without a network connection nothing is sent, and responses are ignored either way.
     */
    private void clickSave(int type) {
        HashMap<String, Object> map = new HashMap<>();
        String url = "https://app.example/gmlb/statistic/clickSave";
        String param = "categoryName";
        if (type == 1) {
            map.put("contentType", 2);

        } else {
            url = "https://app.example/gmlb/statistic/sharedSave";
            param = "sharedTitle";
        }
        // A null account name is sent as an empty string.
        map.put("userName", GlobalVar.getUser().getAccount() == null ? "" : GlobalVar.getUser().getAccount());
        map.put("userId", GlobalVar.getUserId());
        if (tieZiBean != null) {
            // Without a loaded bean, the circle id and title are simply left out of the request.
            map.put("parentId", tieZiBean.getCircleId());
            map.put(param, tieZiBean.getTitle());
        }
        if (!AppUtil.isConnNet()) {
            return;
        }
        APIClient.getInstance().postJson(this, url, map, BaseBean.class, new RequestOneHandler<BaseBean>() {
            @Override
            public void onSuccess(int code, String msg, BaseBean jsonData) {

            }

            @Override
            protected void onFail(int statusCode, String errorMsg) {
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Praise icon comes from the local cache key of user id plus post id, for example user "7"
        // and post "12" give "712", which commentOrZan sets after a successful praise.
        if (CacheUtil.getBoolean(GlobalVar.getUserId() + tieZiBeanId, false)) {
            iv_zan.setImageResource(R.drawable.zan_select);
        } else {
            iv_zan.setImageResource(R.drawable.icon_big_zan);
        }
        // Completes a collect that was started while logged out; isShouChang is then cleared so
        // returning again does not repeat it.
        if (isShouChang && GlobalVar.isLogin()) {
            shoucang(1);
        }
        isShouChang = false;
    }

    private void addHeadView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.sns_lv_dis_head, null);
        // Header views get AbsListView layout params because ListView requires them for its
        // children.
        headView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        tv_tiezi_content = headView.findViewById(R.id.tv_tiezi_content);
        tv_tiezi_title = headView.findViewById(R.id.tv_tiezi_title);
        tv_tiezi_time = headView.findViewById(R.id.tv_tiezi_time);
        iv_tiezi_user_head = headView.findViewById(R.id.iv_tiezi_user_head);
        tv_tiezi_user_name = headView.findViewById(R.id.tv_tiezi_user_name);
        // The header is added before initData sets the adapter; on older Android versions ListView
        // rejects addHeaderView after setAdapter.
        lv_dis_comment.addHeaderView(headView);
        iv_ding = headView.findViewById(R.id.iv_ding);
        iv_jing = headView.findViewById(R.id.iv_jing);
        ll_content = headView.findViewById(R.id.ll_content);
        tv_tiezi_comm = headView.findViewById(R.id.tv_tiezi_comm);
        headView.findViewById(R.id.tv_jubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!GlobalVar.isLogin()) {
                    IntentUtil.launch(SNSDisActivity.this, "com.dranenix.libbase.activity.LoginActivity");
                    return;
                }
                // The report dialog is created in initData along with the reply dialog.
                if (!juBaoDialog.isShowing()) {
                    juBaoDialog.show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share library's single sign-on handler for this request code, so
        // a login started during sharing can complete.
        UMSsoHandler ssoHandler = share.getController().getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private void bandHeadData() {
        if (tieZiBean != null) {
            // getTop and getClassic return boxed numbers; a value of 1 shows the pinned or
            // featured badge, any other value hides it.
            if (tieZiBean.getTop().intValue() == 1) {
                iv_ding.setVisibility(View.VISIBLE);
            } else {
                iv_ding.setVisibility(View.GONE);
            }
            if (tieZiBean.getClassic().intValue() == 1) {
                iv_jing.setVisibility(View.VISIBLE);
            } else {
                iv_jing.setVisibility(View.GONE);
            }
            tv_tiezi_title.setText(tieZiBean.getTitle());
            tv_tiezi_time.setText(tieZiBean.getCtime());
            tv_tiezi_content.setText(tieZiBean.getContent());
            tv_tiezi_user_name.setText(tieZiBean.getUserName());
            tv_tiezi_comm.setText("评论：" + tieZiBean.getComment());
            PicassoUtils.setRoundAll(iv_tiezi_user_head, tieZiBean.getImgUrl(), R.drawable.icon_head_small);
            // Adds one image view per URL below the post text; each view's id is its index in the
            // list, which the click handler reads back.
            for (int i = 0; i < tieZiBean.getImgUrlList().length; i++) {
                ImageView iv = new ImageView(this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                iv.setPadding(0, UIUtils.dip2topx(this, 10.0F), 0, 0);
                iv.setId(i);
                ll_content.addView(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The full URL list is passed so the pager can swipe through all images,
                        // starting at the tapped one; tapping the third image gives picIndex 2.
                        ArrayList<Object> piclist = new ArrayList<>();
                        for (String url : tieZiBean.getImgUrlList()) {
                            piclist.add(url);
                        }
                        IntentParam intent = new IntentParam();
                        Bundle b = new Bundle();
                        b.putSerializable("piclist", piclist);
                        intent.putExtras(b);
                        intent.putExtra("picIndex", v.getId());
                        // The image pager is opened in view-only mode.
                        intent.putExtra("isShowDele", false);
                        IntentUtil.launch(SNSDisActivity.this, intent, ViewPagerActivity.class);
                    }
                });
                // Rounded corners of 10, with the banner placeholder shown while loading or on
                // error.
                PicassoUtils.setRoundCorner(iv, tieZiBean.getImgUrlList()[i], R.drawable.banner_default, 10);
            }

        }
    }

    /**
     * 获取评论
     */
    private void getComment() {
        // Always asks for page size 10; pageNum is count / 10 + 1, so if clearing leaves the count
        // at 0 the request is for page 1.
        adapter.clearData();
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", 10);
        params.put("pageNum", adapter.getCount() / 10 + 1);
        // topicId is sent as an Integer parsed from the id string; a non-numeric id throws
        // NumberFormatException here.
        params.put("topicId", Integer.valueOf(tieZiBean.getId()));
        APIClient.getInstance().postJson(this, "https://app.example/gmlb/circle/comment", params, CommentBeanJson.class, new RequestOneHandler<CommentBeanJson>() {
            @Override
            public void onSuccess(int code, String msg, CommentBeanJson jsonData) {
                if (jsonData != null && jsonData.getResult().size() > 0) {

                }
                // Any success response shows the list and bottom bar and hides the no-network
                // panel, even when the result is empty.
                ll_no_net.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);
                lv_dis_comment.setVisibility(View.VISIBLE);
                end();
                if (jsonData != null) {
                    // The page result replaces whatever the adapter held.
                    adapter.clearData();
                    adapter.addData(jsonData.getResult());
                }
            }

            @Override
            protected void onFail(int statusCode, String errorMsg) {
                // The no-network panel only replaces the list when nothing is loaded, so comments
                // already shown stay visible after a failed refresh.
                if (adapter.getCount() == 0) {
                    ll_no_net.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.GONE);
                    lv_dis_comment.setVisibility(View.GONE);
                }
                end();
                ToastUtils.showToast(SNSDisActivity.this, errorMsg);
            }
        });
    }

    /**
     * 提交评论或者赞
     */
    private void commentOrZan(final int type, String content, int style) {
        if (tieZiBean == null) {
            ToastUtils.showToast(SNSDisActivity.this, "数据没有加载出来");
            return;
        }
        // A praise is refused locally when the cache already marks this user as having praised
        // this post; the key matches the one read in onResume.
        if (type == 3 && CacheUtil.getBoolean(GlobalVar.getUserId() + tieZiBean.getId(), false)) {
            ToastUtils.showToast(SNSDisActivity.this, "你已经点过赞了");
            return;
        }
        begin(false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", GlobalVar.getUserId());
        map.put("token", GlobalVar.getToken());
        map.put("content", content);
        map.put("circleId", tieZiBean.getCircleId());
        map.put("topicId", tieZiBean.getId());
        map.put("type", type);
        map.put("style", style);
        // The same endpoint takes comments and praises; type and style pick the action.
        APIClient.getInstance().postJson(this, "https://app.example/gmlb/send/comment", map, BaseBean.class, new RequestOneHandler<BaseBean>() {

            @Override
            public void onSuccess(int code, String msg, BaseBean jsonData) {
                end();
                if (code == 0) {
                    if (type == 3) {
                        ToastUtils.showToast(SNSDisActivity.this, "点赞成功");
                        // The new count comes from the displayed number plus one, for example "5"
                        // becomes 6; it is written back to the view, the bean and the cache flag.
                        int zan = Integer.valueOf(tv_zan.getText().toString()) + 1;
                        tv_zan.setText(String.valueOf(zan));
                        iv_zan.setImageResource(R.drawable.zan_select);
                        tieZiBean.setPraise(zan);
                        CacheUtil.putData(GlobalVar.getUserId() + tieZiBean.getId(), true);
                        EventTypeBean eventTypeBean = new EventTypeBean();
                        eventTypeBean.setTieZiBean(tieZiBean);
                        eventTypeBean.setType(0);
                        // Posts the updated bean with event type 0 on EventBus so other listeners
                        // can refresh their copy of this post.
                        EventBus.getDefault().post(eventTypeBean);
                    }
                } else {
                    ToastUtils.showToast(SNSDisActivity.this, msg);
                }
            }

            @Override
            protected void onFail(int statusCode, String errorMsg) {
                end();
            }
        });
    }

    public void onEventMainThread(LoginEvent event) {
    }

    /**
     * 收藏
     */
    private void shoucang(int style) {
        // Logged-out callers are sent to login without marking a pending collect; only the title
        // button sets that flag.
        if (!GlobalVar.isLogin()) {
            IntentUtil.launch(this, "com.dranenix.libbase.activity.LoginActivity");
            return;
        }
        if (tieZiBean == null) {
            ToastUtils.showToast(SNSDisActivity.this, "数据没有加载出来");
            return;
        }
        begin(false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", GlobalVar.getUserId());
        map.put("token", GlobalVar.getToken());
        // Type 1 marks the collected item as a post; style 1 collects and style 2 cancels.
        map.put("collectId", tieZiBean.getId());
        map.put("style", style);
        map.put("type", 1);
        APIClient.getInstance().postJson(this, "https://app.example/gmlb/Collect/record", map, BaseBean.class, new RequestOneHandler<BaseBean>() {
            @Override
            public void onSuccess(int code, String msg, BaseBean jsonData) {
                end();
                isShouChang = false;
                if (code == 0) {
                    if (style == 1) {
                        ToastUtils.showToast(SNSDisActivity.this, "收藏成功");
                        setTitleImgR2Selected(true);
                        shoucangState = true;
                        // The collected flag is cached under "shoucang" plus user id plus post id.
                        CacheUtil.putData("shoucang" + GlobalVar.getUserId() + tieZiBean.getId(), true);
                    } else {
                        ToastUtils.showToast(SNSDisActivity.this, "取消收藏成功");
                        setTitleImgR2Selected(false);
                        shoucangState = false;
                        CacheUtil.putData("shoucang" + GlobalVar.getUserId() + tieZiBean.getId(), false);
                    }
                } else {
                    if (style == 1) {
                        ToastUtils.showToast(SNSDisActivity.this, msg);
                    } else {
                        ToastUtils.showToast(SNSDisActivity.this, msg);
                    }
                }
            }

            @Override
            protected void onFail(int statusCode, String errorMsg) {
                end();
                // Clears the pending flag on failure too, so onResume does not retry the collect.
                isShouChang = false;
                if (style == 1) {
                    ToastUtils.showToast(SNSDisActivity.this, "收藏失败" + errorMsg);
                } else {
                    ToastUtils.showToast(SNSDisActivity.this, "取消失败" + errorMsg);
                }
            }
        });
    }

    /**
     * 发表评论后刷新评论列表
     */
    public void addComment(int flag, CommentBean comment) {
        getComment();
    }

    /**
     * 更新评论数和adapter
     */
    public void onEventMainThread(CommentBean commentBean) {
        if (commentBean != null) {
            tv_comment.setText(String.valueOf(commentBean.getCommentCount()));
            tv_tiezi_comm.setText("评论：" + commentBean.getCommentCount());
        }
        getComment();
    }

    /**
     * 我是否点过赞
     */
    public void mypraise() {
        if (GlobalVar.isLogin()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", GlobalVar.getUser().getUserId());
            map.put("token", GlobalVar.getUser().getToken());
            map.put("topicId", tieZiBeanId);
            APIClient.getInstance().postJson(this, "https://app.example/gmlb/circle/mypraise", map, MypraiseJsonBean.class, new RequestOneHandler<MypraiseJsonBean>() {

                @Override
                protected void onFail(int statusCode, String errorMsg) {
                }

                @Override
                public void onSuccess(int code, String msg, MypraiseJsonBean jsonData) {
                    if (code == 0) {
                        if (jsonData.getResult().equals("1")) {
                            iv_zan.setImageResource(R.drawable.zan_select);
                        }
                    } else {
                        ToastUtils.showToast(SNSDisActivity.this, msg);
                    }
                }
            });
        }
    }

    /**
     * 我是否收藏过
     */
    public void myrecord() {
        if (GlobalVar.isLogin()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", GlobalVar.getUser().getUserId());
            map.put("token", GlobalVar.getUser().getToken());
            map.put("collectId", tieZiBeanId);
            map.put("type", 1);
            APIClient.getInstance().postJson(this, "https://app.example/gmlb/circle/myrecord", map, MyCollectionJsonBean.class, new RequestOneHandler<MyCollectionJsonBean>() {

                @Override
                protected void onFail(int statusCode, String errorMsg) {
                }

                @Override
                public void onSuccess(int code, String msg, MyCollectionJsonBean jsonData) {
                    if (code == 0 && jsonData.getResult().equals("1")) {
                        setTitleImgR2Selected(true);
                        shoucangState = true;
                    } else {
                        shoucangState = false;
                        setTitleImgR2Selected(false);
                    }
                }
            });
        }
    }

    /**
     * Loads the post by tieZiBeanId and replaces any bean passed in; a null body ends the loading
     * state with an error toast, otherwise initData builds the page.
     */
    private void getTieZiDis() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("topicId", tieZiBeanId);
        APIClient.getInstance().postJson(this, "https://app.example/gmlb/circle/getTopicDetail", params, TieZiBean.class, new RequestOneHandler<TieZiBean>() {
            @Override
            public void onSuccess(int code, String msg, TieZiBean jsonData) {
                tieZiBean = jsonData;
                if (tieZiBean == null) {
                    end();
                    ToastUtils.showToast(SNSDisActivity.this, "数据返回错误");
                } else {
                    initData();
                }
            }

            @Override
            protected void onFail(int statusCode, String errorMsg) {
                end();
            }
        });
    }
}
