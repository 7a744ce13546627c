/*
 * Collects feedback text and a contact phone number, checks both on submit, then posts them as
 * JSON to the feedback endpoint along with device and app details. setupViews must run first,
 * because it binds the two fields that the click handler and sendAdvice read. A logged-in user's
 * account prefills the phone field. A reply with code 0 thanks the user and closes the screen; any
 * other outcome shows the server message when one is given.
 */
package com.dranenix.sdkuser.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dranenix.libbase.bean.Version;
import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.utils.AppUtil;
import com.dranenix.sdkuser.R;
import com.dranenix.sdkuser.utils.Tools;
import com.dranenix.sdkuser.utils.VerifyUtils;
import com.dranenix.sdkuser.view.text.CustomeTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 意见反馈
 */
public class AdviceFeedbackActivity extends BaseActivity {

	private EditText et_feedback;
	private EditText et_phone;
	
	/**
	 * Holds both inputs, feedback then phone, which are handed to the shared text watcher together
	 * with the submit button.
	 */
	private List<EditText> editTexts = new ArrayList<EditText>();
	
	@Override
	public int setContentView() {
		return R.layout.advice_feedback_activity;
	}

	@Override
	public void setupViews(Bundle savedInstanceState) {
		setTitleBar(true, getString(R.string.sliding_menu_advice_feedback), null, null);
		
		et_feedback = v(R.id.et_advice);
		editTexts.add(et_feedback);
		et_phone = v(R.id.et_phone);  
		editTexts.add(et_phone);
		// When not logged in, the phone field starts empty and the user must type a number.
		if(GlobalVar.isLogin()){
			et_phone.setText(GlobalVar.getUser().getAccount());
		}
		
		//添加改变监听  
		CustomeTextWatcher customeTextWatcher = new CustomeTextWatcher(editTexts,v(R.id.btn_submit));
		et_feedback.addTextChangedListener(customeTextWatcher);
		et_phone.addTextChangedListener(customeTextWatcher);
		
		v(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//获取文本   
				if(TextUtils.isEmpty(Tools.getText(et_feedback))){
					Toast.makeText(getApplicationContext(), "意见反馈为空！", Toast.LENGTH_SHORT).show();
				}else if(!VerifyUtils.isMobileNO(Tools.getText(et_phone))){							//验证手机号码
					Toast.makeText(getApplicationContext(), getString(R.string.invalid_phone_number), Toast.LENGTH_SHORT).show();
				} else {
					sendAdvice();
				} 
			}
		});
		
	}

	/**
	 * 向服务器提交用户反馈的意见
	 */
	private void sendAdvice(){
		// Contact and content are trimmed, so padded input is posted without its leading and
		// trailing spaces.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("osType", "1");		//操作系统
		params.put("osVersion", AppUtil.getOSVersion());		//操作系统版本
		params.put("appVersion", AppUtil.getVersion());		//应用程序版本
		params.put("mobileModel", AppUtil.getMachineModel());		//手机型号
		params.put("contact", et_phone.getText().toString().trim());			//联系方式
		params.put("content", et_feedback.getText().toString().trim());		//反馈内容
		
		// Each callback below calls end(), pairing with this begin() whether the request succeeds,
		// is rejected or fails.
		begin(false);
		APIClient.getInstance().postJson(this, "https://api.example/app/saveFeedback", params, Version.class, new RequestOneHandler<Version>() {

			@Override
			public void onSuccess(int code, String msg, Version user) {
				end();
				if(code == 0){
					Toast.makeText(AdviceFeedbackActivity.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					// An empty message shows no toast, and the screen stays open for another try.
					if (!TextUtils.isEmpty(msg)) {
						Toast.makeText(AdviceFeedbackActivity.this, msg, Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onFail(int statusCode, String msg) {
				end();
				if (!TextUtils.isEmpty(msg)) {
					Toast.makeText(AdviceFeedbackActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
