package com.dranenix.sdkuser.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.utils.LogUtil;
import com.dranenix.libbase.utils.ToastUtils;
import com.dranenix.libbase.view.MyWebView;
import com.dranenix.sdkuser.R;

public class ProtoclWebviewActivity extends BaseActivity {

	private MyWebView wb_client;
	private TextView tv_title;
	
	public static void launch(Context context,String params){
		Intent it = new Intent(context,ProtoclWebviewActivity.class);
		it.putExtra("params", params);
		context.startActivity(it);
	}
	
	/**
	 * The context is cast to Activity so that startActivityForResult can be called; passing any
	 * other kind of Context throws ClassCastException.
	 */
	public static void launchForResult(Context context,String params,int requestCode){
		Intent it = new Intent(context,ProtoclWebviewActivity.class);
		it.putExtra("params", params);
		((Activity)context).startActivityForResult(it, requestCode);
	}
	
	@Override
	public int setContentView() {
		return R.layout.webview_notitle_layout;
	}

	@Override
	public void setupViews(Bundle savedInstanceState) {
		setTitleBar(true, "用户协议", null, null);
		
		String params = getIntent().getStringExtra("params");
		
		wb_client = v(R.id.wb_client);
		wb_client.loadUrl(params);

		wb_client.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Matching uses exact string equality, so a URL with a query or a trailing slash
				// falls through to the default branch. Handled URLs return true so the WebView
				// does not navigate to them.
				if("ykd://submit".equals(url)){
					finish();
					ToastUtils.showToast(ProtoclWebviewActivity.this,"您的问题已成功提交，小优将在3分钟内给予您回复，要时时关注哦～～");
				} else if("ykd://logout".equals(url)){
					finish();
					ToastUtils.showToast(ProtoclWebviewActivity.this,"已在其他地方登录");
				} else if("ykd://error".equals(url)){
					finish();
					ToastUtils.showToast(ProtoclWebviewActivity.this,"系统异常，稍后重试");
				} else if("ykd://back".equals(url)){
					finish();
				} else if("ykd://nochoice".equals(url)){
					ToastUtils.showToast(ProtoclWebviewActivity.this,"请选择一个选项");
				} else {
					return super.shouldOverrideUrlLoading(view, url);
				}
				LogUtil.d("shouldOverrideUrlLoading---"+url);
				return true;
			}
		});
	}
}
