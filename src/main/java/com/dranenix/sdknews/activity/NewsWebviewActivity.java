/*
 * Shows one news article's H5 page in a WebView, with share and collect buttons in the title bar.
 * launch puts a NewsItemInfo into the intent. setupViews reads it, builds the page URL from its
 * id, loads the page, asks the server for the collect state and posts a view statistic.
 * collectionFlag is state shared by three methods: getCollectionStatus fills it from the server,
 * collection reads it to choose add or remove and flips it on success, and a login event resets it
 * to "0". Umeng handles sharing, and onActivityResult passes SSO results back to it.
 */
package com.dranenix.sdknews.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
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
import com.dranenix.sdkdao.bean.NewsItemInfo;
import com.dranenix.sdkdao.constant.HttpUtils;
import com.dranenix.sdkdao.constant.IntentAction;
import com.dranenix.sdknews.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;

public class NewsWebviewActivity extends BaseActivity {
    private MyWebView wb_client;
    private RelativeLayout rl_no_network;
    // 收藏标识，1为已收藏，0未收藏
    private String collectionFlag;
    /**
     * Share text holding the article title, built once in initData.
     */
    private String shareContent;
    private UmengShare share;
    private ImageView iv_collection;
    /**
     * Keeps the 40002 toast in onComplete to one per share; reset each time the share button is
     * tapped.
     */
    private boolean hasFinish = false;
    /**
     * Page address, also sent as the link in the share.
     */
    private String url;
    private NewsItemInfo newsInfo;
    private ProgressBar progressBar;
    private String pageNumber;

    /**
     * The "newDetail" key must match the one read by getSerializableExtra in initData.
     */
    public static void launch(Context context, NewsItemInfo newDetail) {
        Intent intent = new Intent();
        intent.setAction(IntentAction.NewsDetail);
        Bundle bundle = new Bundle();
        bundle.putSerializable("newDetail", newDetail);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int setContentView() {
        return R.layout.webview_news_layout;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        // Must run first, since setListener, loadUrl, getCollectionStatus and clickSave all use
        // the views and newsInfo it sets.
        initData();
        setListener();
        loadUrl();
        getCollectionStatus(iv_collection);
        clickSave(1);
    }

    private void initData() {
        share = new UmengShare(this);
        // If the extra is absent, newsInfo is null and the next line throws on newsInfo.title.
        newsInfo = (NewsItemInfo) getIntent().getSerializableExtra("newDetail");
        rl_no_network = v(R.id.news_detail_no_network);
        shareContent = "我正在秘兔app看《" + newsInfo.title + "》，你也来看看吧。";
        iv_collection = findViewById(R.id.rightImage2);
        wb_client = v(R.id.wb_client);
        progressBar = findViewById(R.id.progressbar);
        url = HttpUtils.newsDetail + "?id=" + newsInfo.id;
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
                // At 100 the bar hides; below 100 it is shown again if hidden and then given the
                // new value.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE); // 隐藏进度条
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress); // 设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        wb_client.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link inside this WebView, so the pages join its history and onBack
                // can step back through them.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        WebSettings settings = wb_client.getSettings();
        // 设置javaScript可用
        settings.setJavaScriptEnabled(true);
        // 设置可以通过javascript开启新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 可以使用App Cache
        settings.setAppCacheEnabled(true);
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        // 设置不保存用户密码
        settings.setSavePassword(false);
    }

    /**
     * Switches between the WebView and the no-network layout; the refresh button calls it again to
     * retry.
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
            ToastUtils.showToast(NewsWebviewActivity.this, getString(R.string.no_network_text));
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * The back button and system back both step back through WebView history and only finish the
     * activity on the first page.
     */
    private void onBack() {
        if (wb_client.canGoBack()) {
            wb_client.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns the SSO handler for this request code; null means the result is not a Umeng SSO
        // result and is ignored.
        UMSsoHandler ssoHandler = share.getController().getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private void setListener() {
        View.OnClickListener collectionListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before the login check, so taps by logged-out users are counted as
                // well.
                TongJiUtil.onEvent(NewsWebviewActivity.this, 5);
                if (GlobalVar.isLogin()) {
                    collection(v);
                } else {
                    // Opens login by action string; after login, onEventMainThread runs the
                    // collect itself.
                    Intent intent = new Intent();
                    intent.setAction(IntentAction.Login);
                    startActivity(intent);
                }
            }
        };
        View.OnClickListener shareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSave(2);
                TongJiUtil.onEvent(NewsWebviewActivity.this, 6);
                // Cleared so this share can show its own toast.
                hasFinish = false;
                share.share("【秘兔】", shareContent, url,
                        new SocializeListeners.SnsPostListener() {

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onComplete(SHARE_MEDIA share_media, int stCode, SocializeEntity socializeEntity) {
                                if (!hasFinish) {
                                    // For status 40002 the toast names the share platform; other
                                    // codes show nothing.
                                    if (stCode == 40002) {
                                        ToastUtils.showToast(NewsWebviewActivity.this, "您还没有安装" + share_media.name());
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
        // The share icon gets shareListener and the collect icon gets collectionListener.
        setTitleBar(true, getString(R.string.news_detail_title), R.drawable.fuke_share, shareListener, R.drawable.fuke_cang_sel, collectionListener);
    }

    public void onEventMainThread(LoginEvent event) {
        if (event.isLogined()) {
            // Forcing "0" makes collection send style 1, so logging in adds this article to the
            // collection, whatever state the server held.
            collectionFlag = "0";
            collection(iv_collection);
        }
    }

    /**
     * 点击事件统计
     *
     * @param type 1 点击量 2 分享量
     */
    private void clickSave(int type) {
        // For type 1 the title is posted as "categoryName" with contentType 2 to clickSave. Any
        // other type posts it as "sharedTitle" to sharedSave, with no contentType.
        HashMap<String, Object> map = new HashMap<>();
        String url;
        String titleName;
        if (type == 1) {
            titleName = "categoryName";
            map.put("contentType", 2);
            url = HttpUtils.clickSave;
        } else {
            titleName = "sharedTitle";
            url = HttpUtils.sharedSave;
        }
        // A null account is sent as an empty string.
        map.put("userName", GlobalVar.getUser().getAccount() == null ? "" : GlobalVar.getUser().getAccount());
        map.put("userId", GlobalVar.getUserId());
        // With no article, parentId and the title key are left out and the rest is still sent.
        if (newsInfo != null) {
            map.put("parentId", newsInfo.plateId);
            map.put(titleName, newsInfo.title);
        }
        // When offline nothing is sent; both callbacks are empty, so the outcome is never shown.
        if (AppUtil.isConnNet()) {
            APIClient.getInstance().postJson(NewsWebviewActivity.this, url, map, BaseBean.class, new RequestOneHandler<BaseBean>() {
                @Override
                public void onSuccess(int statusCode, String message, BaseBean jsonData) {
                }

                @Override
                protected void onFail(int statusCode, String errorMsg) {
                }
            });
        }
    }

    /**
     * 收藏
     */
    private void collection(final View view) {
        // Sends type 3 and the article's id and title. The style field is chosen from
        // collectionFlag.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", GlobalVar.getUserId());
        map.put("token", GlobalVar.getToken());
        map.put("type", 3);
        map.put("collectName", newsInfo.title);
        map.put("collectId", newsInfo.id);
        // "0" sends style 1 (add) and "1" sends style 2 (remove); any other value, such as null
        // before the status reply arrives, sends no style at all.
        if ("0".equals(collectionFlag)) {
            // 收藏
            map.put("style", 1);
        } else if ("1".equals(collectionFlag)) {
            // 取消收藏
            map.put("style", 2);
        }
        if (AppUtil.isConnNet()) {
            APIClient.getInstance().postJson(NewsWebviewActivity.this, HttpUtils.collection, map, BaseBean.class, new RequestOneHandler<BaseBean>() {
                @Override
                public void onSuccess(int statusCode, String message, BaseBean jsonData) {
                    // 服务器拒绝（code不为0）时收藏状态不变
                    if (statusCode != 0) {
                        return;
                    }
                    // Toggles selection rather than setting it from the flag, so the icon matches
                    // the flag only if both matched before.
                    if (view != null) {
                        view.setSelected(!view.isSelected());
                    }
                    // A "1" becomes "0"; anything else, null included, becomes "1".
                    if ("1".equals(collectionFlag)) {
                        collectionFlag = "0";
                        ToastUtils.showToast(NewsWebviewActivity.this, "取消成功");
                    } else {
                        collectionFlag = "1";
                        ToastUtils.showToast(NewsWebviewActivity.this, "收藏成功");
                    }
                }

                @Override
                protected void onFail(int statusCode, String errorMsg) {
                }
            });
        }
    }

    /***
     * 获取收藏状态
     */
    private void getCollectionStatus(final View view) {
        // Offline, no request is made and collectionFlag stays as it was, null on first load.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", GlobalVar.getUserId());
        map.put("token", GlobalVar.getToken());
        map.put("type", 3);
        map.put("collectId", newsInfo.id);
        if (AppUtil.isConnNet()) {
            APIClient.getInstance().postJson(NewsWebviewActivity.this, HttpUtils.collection_status, map, CollectionStatusBean.class, new RequestOneHandler<CollectionStatusBean>() {
                @Override
                public void onSuccess(int statusCode, String message, CollectionStatusBean jsonData) {
                    // Replies with another status leave the flag and icon unchanged.
                    if (statusCode == 0) {
                        collectionFlag = jsonData.result;
                        // Only "0" shows as not collected; any other result, null included,
                        // selects the icon.
                        if ("0".equals(jsonData.result)) {
                            view.setSelected(false);
                        } else {
                            view.setSelected(true);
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
