/*
 * Resets a forgotten password in two server calls: one asks for an SMS verification code for the
 * phone number, and the other sends the number, the new password and the code. The verify-code
 * button is a countdown button tied to this activity's lifecycle through onCreate and onDestroy.
 * checkInput validates the input locally before reset is called. A reset that returns code 0
 * closes the screen. Both requests bracket the call with begin() and end(), and on a non-zero code
 * or a failure they show the server message if it is not empty.
 */
package com.dranenix.sdkuser.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dranenix.libbase.bean.UserBean;
import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.utils.AppUtil;
import com.dranenix.sdkuser.R;
import com.dranenix.sdkuser.utils.Tools;
import com.dranenix.sdkuser.utils.VerifyUtils;
import com.dranenix.sdkuser.view.button.TimeButton;
import com.dranenix.sdkuser.view.text.CustomeTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FindPasswordActivity extends BaseActivity {

	private EditText et_account;				//手机号
	private EditText et_verify_code;			//验证码
	private EditText et_set_passwd;				//设置密码
	private EditText et_affirm_passwd;		//确认密码 
	private Button btn_next;
	private TimeButton btn_get_verify_code;			//获取验证码
	
	/**
	 * Holds the four inputs, which are shared with the text watcher along with the next button.
	 */
	private List<EditText> editTexts = new ArrayList<EditText>();
	
	@Override
	public int setContentView() {
		return R.layout.find_password_activity;
	}

	@Override
	public void setupViews(Bundle savedInstanceState) {
		setTitleBar(true, getString(R.string.find_password), null, null);
		initView(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// Releases the countdown button before teardown; this relies on initView having assigned
		// the field.
		btn_get_verify_code.onDestroy();		//计时器在程序中的生命周期中起作用
		super.onDestroy();
	}
	
	private void initView(Bundle savedInstanceState) {
		et_account = v(R.id.et_account);  
		editTexts.add(et_account);
		et_set_passwd = v(R.id.et_set_password);   
		editTexts.add(et_set_passwd);
		et_affirm_passwd = v(R.id.et_affirm_password);    
		editTexts.add(et_affirm_passwd);
		et_verify_code = v(R.id.et_verify_code);   
		editTexts.add(et_verify_code);
		btn_next = v(R.id.btn_next);	
		
		//添加改变监听  
		CustomeTextWatcher customeTextWatcher = new CustomeTextWatcher(editTexts,btn_next);
		et_account.addTextChangedListener(customeTextWatcher);
		et_verify_code.addTextChangedListener(customeTextWatcher);
		et_set_passwd.addTextChangedListener(customeTextWatcher);
		et_affirm_passwd.addTextChangedListener(customeTextWatcher);
		btn_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String account = Tools.getText(et_account);
				String password = Tools.getText(et_set_passwd);
				String code = Tools.getText(et_verify_code);
				String affirm_password = Tools.getText(et_affirm_passwd);
				
				// checkInput returns true when it found an error, so reset runs only on a false
				// result; the verification code is not checked locally and is left to the server.
				if (!checkInput(account, password, affirm_password)) {
					//找回密码,重设密码  
					reset(account, password, code);
				}
			}
		});
		
	    btn_get_verify_code = v(R.id.btn_get_verification_code);  
	    // The button receives the saved state before it is configured. Its setters return the
	    // button so they can chain, the length is given as 60 * 1000 = 60000, and the after-text
	    // carries a %d placeholder.
	    btn_get_verify_code.onCreate(savedInstanceState);  
	    //设置倒计时时间  
        btn_get_verify_code.setTextAfter("已发送(%d)").setTextBefore(getString(R.string.get_verification_code)) 
                .setLenght(60 * 1000).setBgBefore(R.drawable.selector_btn_verify_code).setBgAfter(R.drawable.selector_btn_verify_code_timer); 
        btn_get_verify_code.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				String phone = Tools.getText(et_account);
				// An invalid number shows a toast and sends no request.
				if(VerifyUtils.isMobileNO(phone)){
					// Without a connection the countdown is not started, but getVerifyCode is
					// still called and its result is reported through the request callbacks.
					if (AppUtil.isConnNet()) {
						//如果有网络连接,则启用计时器
						btn_get_verify_code.enableStarted(true);
					}
					//获取验证码
					getVerifyCode();
				} else {
					Toast.makeText(getApplicationContext(), R.string.invalid_phone_number, Toast.LENGTH_SHORT).show();
				} 				
				
			}
		});
        
	}
	
	/**
	 * Validates in this order: phone number, password format, password length, then the matching
	 * confirmation. It stops at the first failure and toasts that check's message.
	 */
	private boolean checkInput(String account, String password, String affirm_password){  
		// Starts as true so that any failed check returns an error, and only the final else clears
		// it; for example, a valid phone and password with a different confirmation stops at the
		// equals check and returns true.
		boolean hasError = true;
		//验证手机号码  
		if(!VerifyUtils.isMobileNO(account)){	
			Toast.makeText(getApplicationContext(), R.string.invalid_phone_number, Toast.LENGTH_SHORT).show();
		}else if(!VerifyUtils.IsPassword(password)){ 			//验证密码格式
			Toast.makeText(getApplicationContext(), R.string.invalid_password, Toast.LENGTH_SHORT).show();
		}else if(!VerifyUtils.IsPasswordLength(password)){	//验证密码长度 
			Toast.makeText(getApplicationContext(), R.string.invalid_password_length, Toast.LENGTH_SHORT).show();
		}else if(!password.equals(affirm_password)){ //判断两次输入的密码是否一致	
			Toast.makeText(getApplicationContext(), R.string.password_not_same, Toast.LENGTH_SHORT).show();
		}else{
			hasError = false;
		}
		return hasError; 
	}
	
	/**
	 * 获取验证码 
	 */
	private void getVerifyCode() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Only the phone number is sent, and it is read directly from the field instead of being
		// passed in by the click handler.
		params.put("account", et_account.getText().toString());
		begin(false);
		APIClient.getInstance().postJson(this, "https://api.example/app/resetVerifyCode", params, UserBean.class, new RequestOneHandler<UserBean>() {

			@Override
			public void onSuccess(int code, String msg, UserBean user) {
				end();
				if(code == 0){
					Toast.makeText(FindPasswordActivity.this, "获取成功，请注意手机短信！", Toast.LENGTH_SHORT).show();
				} else {
					if (!TextUtils.isEmpty(msg)) {
						Toast.makeText(FindPasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
					}
				}
				
			}

			@Override
			public void onFail(int statusCode, String msg) {
				end();
				if (!TextUtils.isEmpty(msg)) {
					Toast.makeText(FindPasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * 找回密码 ，重设密码
	 */
	private void reset(String account, String password, String verifyCode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("account", account);
		params.put("password", password);
		params.put("verifyCode", verifyCode);
		// Both callbacks call end() first to balance this begin().
		begin(false);
		APIClient.getInstance().postJson(this, "https://api.example/app/reset", params, UserBean.class, new RequestOneHandler<UserBean>() {

			@Override
			public void onSuccess(int code, String msg, UserBean user) {
				end();
				// Code 0 means the password was changed, so the screen closes; any other code
				// keeps it open and shows the server message, if there is one.
				if(code == 0){
					Toast.makeText(FindPasswordActivity.this, "修改密码成功", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					if (!TextUtils.isEmpty(msg)) {
						Toast.makeText(FindPasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onFail(int statusCode, String errmsg) {
				end();
				if (!TextUtils.isEmpty(errmsg)) {
					Toast.makeText(FindPasswordActivity.this, errmsg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

}
