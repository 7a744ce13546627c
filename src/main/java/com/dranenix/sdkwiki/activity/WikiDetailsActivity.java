/*
 * Shows one wiki entry, passed in the "wikiItem" extra, as a web page with share and favorite
 * buttons in the title bar. setupViews calls initView first, because it reads the entry, builds
 * url, pattern and shareContent, and finds the views that loadUrl, getCollectionStatus and the
 * listeners use. getCollectionStatus asks the server whether the entry is a favorite and stores
 * the answer in collectionFlag and in the icon's selected state. collection sends a favorite or
 * un-favorite request and flips both on success. clickSave posts view (type 1) and share (type 2)
 * statistics and ignores the reply, and the back key steps through WebView history before closing.
 */
package com.dranenix.sdkwiki.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dranenix.libbase.event.LoginEvent;
import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.template.BaseBean;
import com.dranenix.libbase.umeng.UmengShare;
import com.dranenix.libbase.utils.AppUtil;
import com.dranenix.libbase.utils.ToastUtils;
import com.dranenix.libbase.utils.TongJiUtil;
import com.dranenix.libbase.view.MyWebView;
import com.dranenix.sdkdao.bean.CollectionStatusBean;
import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkwiki.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 百科详情页面
 */
public class WikiDetailsActivity extends BaseActivity {


    private MyWebView wb_client;
    /**
     * Entry read from the intent in initView; its name feeds the page query, the share text, the
     * statistics and the favorite requests.
     */
    private WikiCitiaoBean wikiItem;
    /**
     * 是否已经收藏了
     */
    private String collectionFlag;
    /**
     * 收藏按钮
     */
    private ImageView iv_collection;
    /**
     * 友盟
     */
    private UmengShare share;
    private RelativeLayout rl_no_network;
    private String shareContent;
    /**
     * 是否分享结束
     */
    private boolean hasFinish = false;
    /**
     * Page address with the encoded entry name; it is loaded by loadUrl and is also the link sent
     * when sharing.
     */
    private String url;
    private String pattern;
    private ProgressBar progressBar;


    @Override
    public int setContentView() {
        return R.layout.webview_wiki_layout;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        // Must run first: every call after it reads fields that initView sets.
        initView();
        setListener();
        loadUrl();
        // collectionFlag stays null until this request succeeds, so a favorite tap before then
        // sends no style value.
        getCollectionStatus(iv_collection);
        // Type 1 records a view of this entry as soon as the screen opens.
        clickSave(1);
    }

    /**
     * Unlike the questionnaire screen, this hides the WebView itself while the no-network panel
     * shows.
     */
    private void loadUrl() {
        if (AppUtil.isConnNet()) {
            wb_client.setVisibility(View.VISIBLE);
            rl_no_network.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            wb_client.loadUrl(url);
        } else {
            wb_client.setVisibility(View.GONE);
            rl_no_network.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            ToastUtils.showToast(WikiDetailsActivity.this, getString(R.string.no_network_text));
        }
    }



    /**
     * 初始化界面
     */
    private void initView() {

        // 初始化友盟
        share = new UmengShare(WikiDetailsActivity.this);

        rl_no_network = v(R.id.news_detail_no_network);
        iv_collection = findViewById(R.id.rightImage2);

        // No null check follows, so the entry's getName is called on the next lines; the caller
        // must supply the extra.
        wikiItem = (WikiCitiaoBean) getIntent().getSerializableExtra(
                "wikiItem");

        progressBar = findViewById(R.id.progressbar);

        shareContent = "我正在健康宝app看《" + wikiItem.getName()
                + "》，你也来看看吧。";

        iv_collection = findViewById(R.id.rightImage2);

        wb_client = v(R.id.wb_client);

        // Single-argument URLEncoder.encode uses the platform default charset; a name "a b" gives
        // "?name=a+b".
        pattern = "?name=" + URLEncoder.encode(wikiItem.getName());
        url = "http://app.example/h5/femaleInfo.html"
                + pattern;

        // The title-bar back button shares onBack with the hardware back key, so both walk WebView
        // history first.
        v(R.id.leftImgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });

        wb_client.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        wb_client.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 相关阅读
                if (url.startsWith("gmlb://getAdvice")) {
                    // Uses the entry's own name as the keyword, not any parameter in the link.
                    Intent intent = new Intent();
                    intent.setAction("com.dranenix.sdknews.activity.RecommendReadingActivity");
                    intent.putExtra("keyword", wikiItem.getName());
                    intent.putExtra("title", "相关阅读");
                    startActivity(intent);
                } else {
                    // Every other link, including ordinary ones, is loaded in this same WebView,
                    // and true stops the default handling from also running.
                    view.loadUrl(url);
                }
                return true;
            }

            // This and the next two overrides only call super; they change no behavior.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

    }


    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Leaves the activity only when the WebView has no earlier page to go back to.
     */
    private void onBack() {
        if (wb_client.canGoBack()) {
            wb_client.goBack();
        } else {
            finish();
        }
    }


    /**
     * 设置所有的监听
     */
    private void setListener() {
        /**
         * 收藏的监听
         */
        View.OnClickListener cangOnClickListener = new View.OnClickListener() {

            // When logged out, the tap opens the login screen instead, and onEventMainThread
            // completes the favorite after a successful login.
            @Override
            public void onClick(View v) {
                // 统计
                TongJiUtil.onEvent(WikiDetailsActivity.this, 23);
                // 收藏
                if (GlobalVar.isLogin()) {
                    collection(v);
                } else {
                    Intent intent = new Intent();
                    // Login is reached by action string, so it works only if a component declares
                    // this action.
                    intent.setAction("com.dranenix.libbase.activity.LoginActivity");
                    startActivity(intent);
                }
            }

        };

        /**
         * 分享的监听
         */
        View.OnClickListener shareOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Records the share statistic before the share panel opens, whether or not the
                // share later completes.
                clickSave(2);
                // 统计
                TongJiUtil.onEvent(WikiDetailsActivity.this, 24);
                // Reset on each tap, so the not-installed toast can show once for each share
                // attempt.
                hasFinish = false;
                share.share("【健康宝】", shareContent, url,
                        new SocializeListeners.SnsPostListener() {

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onComplete(SHARE_MEDIA platform,
                                                   int stCode, SocializeEntity entity) {
                                if (!hasFinish) {
                                    if (stCode == 40002) {
                                        ToastUtils.showToast(
                                                WikiDetailsActivity.this,
                                                "您还没有安装" + platform.name());
                                        hasFinish = true;
                                    }
                                }

                            }
                        });
            }
        };

        v(R.id.fuke_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrl();
            }
        });

        // Wires the share icon to the share listener and the favorite icon to the favorite
        // listener; iv_collection is found by the rightImage2 id.
        setTitleBar(true, getString(R.string.title_activity_wiki_details),
                R.drawable.fuke_share, shareOnClickListener,
                R.drawable.fuke_cang_sel, cangOnClickListener);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 使用SSO授权必须添加如下代码 */
        UMSsoHandler ssoHandler = share.getController().getConfig()
                .getSsoHandler(requestCode);
        // A null handler means the result was not a share sign-in, so nothing more is done.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }


    /**
     * Handles a LoginEvent: if the user is now logged in, runs the favorite request on the
     * title-bar icon.
     */
    public void onEventMainThread(LoginEvent event) {
        // 登录后收藏
        if (event.isLogined()) {
            collection(iv_collection);
        }
    }

    /**
     * 点击浏览保存
     */
    private void clickSave(int type) {
        String url;

        HashMap<String, Object> map = new HashMap<String, Object>();
        String titleName;

        // Type 1 posts to the click endpoint with contentType 1 and the name under categoryName;
        // any other type posts to the share endpoint with the name under sharedTitle.
        if (type == 1) {
            titleName = "categoryName";
            url = "https://app.example/gmlb/statistic/clickSave";
            map.put("contentType", 1);
        } else {
            titleName = "sharedTitle";
            url = "https://app.example/gmlb/statistic/sharedSave";

        }
        // Sends an empty string when the account is null, so the key is always present.
        map.put("userName", GlobalVar.getUser().getAccount() == null ? "" : GlobalVar
                .getUser().getAccount());
        map.put("userId", GlobalVar.getUserId());
        map.put("parentId", "");

        if (wikiItem != null) {
            map.put(titleName, wikiItem.getName());
        }

        // When offline the statistic is dropped and never retried.
        if (AppUtil.isConnNet()) {
            // 开始联网请求
            APIClient.getInstance().postJson(this, url, map, BaseBean.class,
                    new RequestOneHandler<BaseBean>() {

                        @Override
                        public void onSuccess(int code, String msg,
                                              BaseBean jsonData) {

                        }

                        @Override
                        protected void onFail(int statusCode, String errorMsg) {

                        }

                    });
        }
    }


    /**
     * 收藏或取消收藏
     */
    private void collection(final View view) {
        // Builds the favorite request; type is always 2 here, and the entry's level-1 id and name
        // identify what is being saved.
        final HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("userId", GlobalVar.getUserId());
        map.put("token", GlobalVar.getToken());
        map.put("type", 2);
        if (wikiItem != null) {
            map.put("collectId", wikiItem.getLevel1Id());
            map.put("collectName", wikiItem.getName());
        }
        // Flag "0" (not a favorite) sends style 1, and flag "1" sends style 2; the success handler
        // then flips the flag the same way.
        if ("0".equals(collectionFlag)) {
            map.put("style", 1);
        } else if ("1".equals(collectionFlag)) {
            map.put("style", 2);
        }
        if (AppUtil.isConnNet()) {
            // 开始联网请求
            APIClient.getInstance().postJson(this, "https://app.example/gmlb/Collect/record", map, BaseBean.class,
                    new RequestOneHandler<BaseBean>() {

                        @Override
                        public void onSuccess(int code, String msg,
                                              BaseBean jsonData) {
                            // 服务器拒绝（code不为0）时收藏状态不变
                            if (code != 0) {
                                return;
                            }
                            // The view can be null only if the caller passes null; the selected
                            // state is toggled, not set, so it depends on having matched the
                            // server state before.
                            if (view != null) {
                                // 设置选中状态
                                view.setSelected(!view.isSelected());
                            }

                            // A flag of "1" becomes "0" with the cancel toast; "0" or null becomes
                            // "1" with the saved toast.
                            if ("1".equals(collectionFlag)) {
                                collectionFlag = "0";
                                ToastUtils.showToast(
                                        WikiDetailsActivity.this, "取消成功");
                            } else {
                                collectionFlag = "1";
                                ToastUtils.showToast(
                                        WikiDetailsActivity.this, "收藏成功");
                            }

                        }

                        @Override
                        protected void onFail(int statusCode, String errorMsg) {

                        }

                    });
        }


    }

    /**
     * 获取收藏状态
     */
    private void getCollectionStatus(final View view) {
        // Asks the server by entry name whether the user already has it saved; with no connection
        // the flag stays null and the icon keeps its layout default.
        final HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("userId", GlobalVar.getUserId());
        map.put("token", GlobalVar.getToken());
        if (wikiItem != null) {
            map.put("name", wikiItem.getName());
        }

        if (AppUtil.isConnNet()) {
            // 开始联网请求
            APIClient.getInstance().postJson(this, "https://app.example/gmlb/encyclopedias/isCollection", map, CollectionStatusBean.class,
                    new RequestOneHandler<CollectionStatusBean>() {

                        @Override
                        public void onSuccess(int code, String msg, CollectionStatusBean
                                jsonData) {
                            // Only code 0 with a body updates the state; failures and other codes
                            // leave the flag and icon unchanged.
                            if (code == 0) {
                                if (jsonData != null) {
                                    collectionFlag = jsonData.result;
                                    if (jsonData.isCollection) {
                                        collectionFlag = "1";
                                    } else {
                                        collectionFlag = "0";
                                    }

                                    // Keeps the icon's selected state in step with collectionFlag,
                                    // which collection relies on when it toggles both.
                                    if ("0".equals(collectionFlag)) {
                                        view.setSelected(false);
                                    } else {
                                        view.setSelected(true);
                                    }
                                }


                            }


                        }

                        @Override
                        protected void onFail(int statusCode, String errorMsg) {

                        }

                    });
        }

    }
}
