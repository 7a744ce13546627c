package com.dranenix.sdkwiki.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.umeng.UmengShare;
import com.dranenix.libbase.utils.AppUtil;
import com.dranenix.libbase.utils.IntentParam;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.libbase.utils.LogUtil;
import com.dranenix.libbase.utils.ToastUtils;
import com.dranenix.libbase.view.MyWebView;
import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkdao.constant.IntentAction;
import com.dranenix.sdkwiki.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;

import java.net.URI;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class QuesWebviewActivity extends BaseActivity {

    private MyWebView wb_client;
    private RelativeLayout rl_no_network;
    private RelativeLayout rl_zizhen_result;
    private LinearLayout ll_share;
    /**
     * 分享
     */
    private UmengShare share;
    /**
     * 是否分享结束
     */
    private boolean hasFinish = false;
    /**
     * Query string appended to the page address in loadUrl; it is built once in setupViews, so the
     * user id it carries is the one known at that moment.
     */
    private String pattern;
    private ProgressBar progressBar;


    /**
     * Starts the screen with no extras; every page parameter comes from pattern.
     */
    public static void launch(Context context) {
        Intent it = new Intent(context, QuesWebviewActivity.class);
        context.startActivity(it);
    }


    @Override
    public int setContentView() {
        return R.layout.webview_notitle_layout;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        rl_no_network = v(R.id.question_no_network);
        rl_zizhen_result = v(R.id.rl_zizhen_result);
        ll_share = v(R.id.ll_share);

        share = new UmengShare(this);
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset on each tap, so the not-installed toast can appear once for each share
                // attempt.
                hasFinish = false;

                String title = "【健康宝】";
                String text = "我正在“健康宝app”使用女性健康自测功能，"
                        + "你也来测测吧。";
                String url = "http://app.example/h5/womantreat.html";

                share.share(title, text, url, new SocializeListeners.SnsPostListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
                        // After the first 40002 status sets hasFinish, later onComplete calls for
                        // the same tap show nothing.
                        if (!hasFinish) {
                            if (stCode == 40002) {
                                ToastUtils.showToast(QuesWebviewActivity.this, "您还没有安装" + platform.name());
                                hasFinish = true;
                            }
                        }

                    }
                });

            }
        });

        setTitleBar(true, "妇科炎症自诊", "", null);

        wb_client = v(R.id.wb_client);

        // For a model "X1" and user id "42" this gives "?id=0&phoneType=X1&userId=42"; with an
        // empty user id the "&userId=" part is left out.
        pattern = "?id=0&phoneType=" + AppUtil.getMachineModel()
                + (TextUtils.isEmpty(GlobalVar.getUserId()) ? "" : "&userId="
                + GlobalVar.getUserId());
        v(R.id.fuke_net_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrl();
            }
        });

        // Must be assigned before loadUrl runs at the end of setupViews, because loadUrl changes
        // its visibility.
        progressBar = findViewById(R.id.progressbar);

        wb_client.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: progress 40 shows the bar at 40, and progress 100 hides it until the
                // next load reports less than 100.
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
                LogUtil.e(url);
                // These prefix checks match links that carry a query; the later bare links are
                // matched exactly with equals.
                if (url.startsWith("gmlb://getAdvice")) {
                    List<NameValuePair> keyValues;
                    try {
                        String value = "";
                        // Any exception from parsing or from starting the activity is swallowed,
                        // and the link still counts as handled because true is returned below.
                        keyValues = URLEncodedUtils.parse(new URI(url), "utf-8");
                        for (NameValuePair nameValuePair : keyValues) {
                            LogUtil.e(nameValuePair.getName() + nameValuePair.getValue());
                        }

                        //拼接字符串
                        for (int index = 0; index < keyValues.size(); index++) {
                            if (index == keyValues.size() - 1) {
                                continue;
                            }
                            value += keyValues.get(index).getValue();
                        }

                        Intent intent = new Intent();
                        // Targets the reading screen by action string rather than by class, so it
                        // resolves only if some installed component declares that action.
                        intent.setAction("com.dranenix.sdknews.activity.RecommendReadingActivity");
                        intent.putExtra("keyword", value);
                        intent.putExtra("title", "推荐阅读");
                        startActivity(intent);
                    } catch (Exception ignored) {

                    }
                } else if (url.startsWith("gmlb://searchWiki")) {
                    List<NameValuePair> keyValues;
                    try {
                        keyValues = URLEncodedUtils.parse(new URI(url), "utf-8");
                        for (NameValuePair nameValuePair : keyValues) {
                            LogUtil.e(nameValuePair.getName() + nameValuePair.getValue());
                        }

                        WikiCitiaoBean info = new WikiCitiaoBean();
                        if (null != keyValues && keyValues.size() > 0) {
                            // Only the first parameter's value becomes the wiki name; with no
                            // parameters the bean is sent without a name.
                            NameValuePair nameValuePair = keyValues.get(0);
                            info.setName(nameValuePair.getValue());
                        }

                        IntentParam intent = new IntentParam();
                        intent.putExtra("wikiItem", info);
                        IntentUtil.launch(view.getContext(), intent, WikiDetailsActivity.class);
                    } catch (Exception ignored) {

                    }
                } else if (url.startsWith("gmlb://getHelp")) {
                    IntentParam intentParam = new IntentParam();
                    intentParam.putExtra("circlId", 1);
                    // Opens the community screen registered under
                    // IntentAction.OnecClassSnsActivity with circlId 1.
                    IntentUtil.launch(QuesWebviewActivity.this, intentParam, IntentAction.OnecClassSnsActivity);
                } else if (url.startsWith("gmlb://result")) {
                    // The result page keeps the WebView open; it only retitles the bar and shows
                    // the share button.
                    setTitleBar(true, "自诊结果", "", null);
                    ll_share.setVisibility(View.VISIBLE);
                } else if ("gmlb://logout".equals(url)) {
                    // The toast is shown with this activity as context even after finish has been
                    // requested.
                    QuesWebviewActivity.this.finish();
                    ToastUtils.showToast(QuesWebviewActivity.this, "已在其他地方登录");
                } else if ("gmlb://error".equals(url)) {
                    finish();
                    ToastUtils.showToast(QuesWebviewActivity.this, "系统异常，稍后重试");
                } else if ("gmlb://back".equals(url)) {
                    finish();
                } else if ("gmlb://nochoice".equals(url)) {
                    ToastUtils.showToast(QuesWebviewActivity.this, "请选择一个选项");
                } else {
                    // Ordinary page links get the default WebViewClient handling, so the WebView
                    // loads them itself.
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }
        });
        loadUrl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Looks up the SSO handler registered for this request code; it is null when the result
        // does not belong to a share sign-in.
        UMSsoHandler ssoHandler = share.getController().getConfig()
                .getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * The page and no-network panels are shown or hidden as opposites; when there is no connection
     * nothing is loaded and a toast explains why.
     */
    private void loadUrl() {
        if (AppUtil.isConnNet()) {
            rl_zizhen_result.setVisibility(View.VISIBLE);
            rl_no_network.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            wb_client.loadUrl("http://app.example/h5/womantreat.html" + pattern);
        } else {
            rl_zizhen_result.setVisibility(View.GONE);
            rl_no_network.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            ToastUtils.showToast(QuesWebviewActivity.this, getString(R.string.no_network_text));
        }
    }

}
