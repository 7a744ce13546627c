/*
 * Lets a user sign in with a phone number and an SMS code instead of a password. setupViews links
 * both inputs and the login button through one shared text watcher. It also sets up a countdown
 * button that checks for a network and a valid mobile number, then calls getVerifyCode. The login
 * button checks the inputs and calls quickLogin, which stores the returned user through GlobalVar
 * and posts a LoginEvent; onEventMainThread closes the activity when such an event arrives. The
 * countdown button's onCreate and onDestroy are called from the matching activity lifecycle steps.
 */
package com.dranenix.sdkuser.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dranenix.libbase.bean.UserBean;
import com.dranenix.libbase.event.LoginEvent;
import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.utils.AppUtil;
import com.dranenix.sdkuser.R;
import com.dranenix.sdkuser.utils.Tools;
import com.dranenix.sdkuser.utils.VerifyUtils;
import com.dranenix.sdkuser.view.button.TimeButton;
import com.dranenix.sdkuser.view.text.CustomeTextWatcher;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**快捷登录
 */
public class QuickLoginActivity extends BaseActivity {
	/**
	 * Inputs handed to the shared text watcher together with the login button: the phone field
	 * first, then the code field.
	 */
	private List<EditText> editTexts = new ArrayList<EditText>();
	private EditText et_account;
	private EditText et_verify_code;
	private Button btn_verify_login;
	private TimeButton btn_get_verify_code;
	@Override
	public int setContentView() {
		return R.layout.quick_login_activity;
	}

	@Override
	public void setupViews(Bundle savedInstanceState) {
		setTitleBar(true,getString(R.string.quick_login), null, null);

		//手机号
		et_account = v(R.id.et_account);
		editTexts.add(et_account);
		//验证码
		et_verify_code = v(R.id.et_verify_code);
		editTexts.add(et_verify_code);
		//登录按钮
		btn_verify_login = v(R.id.btn_verify_login);
		//获取按钮
		btn_get_verify_code = v(R.id.btn_get_verification_code);

		// A single watcher instance is attached to both fields, so an edit to either one
		// re-evaluates the same field list against the login button.
		CustomeTextWatcher customeTextWatcher =new CustomeTextWatcher(editTexts,btn_verify_login);
		et_account.addTextChangedListener(customeTextWatcher);
		et_verify_code.addTextChangedListener(customeTextWatcher);

		//设置获取验证码按钮的监听
		btn_get_verify_code.onCreate(savedInstanceState);
		// The after-text is a format string with one integer placeholder; the length is 60*1000 =
		// 60000.
		btn_get_verify_code.setTextAfter("已发送(%d)").setTextBefore(getString(R.string.get_verification_code)).setLenght(60*1000)
				.setBgBefore(R.drawable.selector_btn_verify_code).setBgAfter(R.drawable.selector_btn_verify_code_timer);
		btn_get_verify_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String et_phone_text = Tools.getText(et_account);
				// The network check comes first, so a tap while offline only shows a toast and
				// never starts the countdown or sends a request.
				if(!AppUtil.isConnNet()){
					Toast.makeText(getApplicationContext(), R.string.no_net_connected, Toast.LENGTH_SHORT).show();
				}else if(VerifyUtils.isMobileNO(et_phone_text)){
					// The countdown starts before the request is sent, so it keeps running even if
					// the request later fails.
					btn_get_verify_code.enableStarted(true);
					getVerifyCode();
				}else{
					Toast.makeText(getApplicationContext(), R.string.invalid_phone_number, Toast.LENGTH_SHORT).show();
				}
			}
		});

		//设置登录按钮的监听
		btn_verify_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String et_phone_text = Tools.getText(et_account);
				String verifyCode = Tools.getText(et_verify_code);
				// Only the first failed check shows a toast; an empty code is caught here before
				// quickLogin can send anything.
				if(AppUtil.isConnNet() && !VerifyUtils.isMobileNO(et_phone_text)){
					Toast.makeText(getApplicationContext(), R.string.invalid_phone_number, Toast.LENGTH_SHORT).show();
				}else if (verifyCode.equals("")) {
					Toast.makeText(getApplicationContext(), "验证码为空！", Toast.LENGTH_SHORT).show();
				}else{
					quickLogin(et_phone_text,verifyCode);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Releases the countdown button before the base teardown, pairing the onCreate call made
		// in setupViews.
		btn_get_verify_code.onDestroy();
		super.onDestroy();
	}



	private void getVerifyCode() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("account",et_account.getText().toString());
		param.put("userId","");
		param.put("token","");

		// Unlike quickLogin, this request has no begin/end pair around it. Code 0 shows a success
		// toast; any other code, or a failure, shows the server message only when it is non-empty,
		// so an empty message gives no feedback.
		APIClient.getInstance().postJson(this,"https://api.example/gmlb/loginVerifyCode", param, UserBean.class, new RequestOneHandler<UserBean>(){

			@Override
			public void onSuccess(int code, String msg, UserBean jsonData) {
				if(code == 0){
					Toast.makeText(QuickLoginActivity.this, "获取成功，请注意手机短信！", Toast.LENGTH_SHORT).show();
				}else if(!TextUtils.isEmpty(msg)){
					Toast.makeText(QuickLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFail(int statusCode, String msg) {
				if(!TextUtils.isEmpty(msg)){
					Toast.makeText(QuickLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * 用户登录
	 * @param userName 用户账户
	 * @param verifyCode 验证码
	 */
	private void quickLogin(String userName, String verifyCode) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("account",userName);
		param.put("password","");
		param.put("verifyCode",verifyCode);
		param.put("loginType",1);
		param.put("osType",1);
		// The matching end() is the first step of both callbacks, so it runs whether the request
		// succeeds or fails.
		begin(false);
		APIClient.getInstance().postJson(this, "https://api.example/gmlb/login", param, UserBean.class, new RequestOneHandler<UserBean>() {
			@Override
			public void onSuccess(int code, String msg, UserBean userBean) {
				end();
				if(userBean != null){
					// Whatever the response code, a returned user gets the phone number currently
					// typed in the field as its account.
					userBean.setAccount(Tools.getText(et_account));
				}

				if(code == 0 && userBean != null) {
					if(TextUtils.isEmpty(userBean.getNickname())){
						// A missing nickname becomes "用户" plus the last six characters of the user
						// id: id "12345678" gives substring(2, 8) = "345678"; a four-character id
						// gives max(0, -2) = 0, so the whole id is used.
						userBean.setNickname("用户" + userBean.getUserId().substring(Math.max(0, userBean.getUserId().length() - 6),userBean.getUserId().length()));
					}
					// The user is stored before the event is posted, so code reacting to
					// LoginEvent can already read the login data.
					GlobalVar.setLoginData(userBean);

					EventBus.getDefault().post(new LoginEvent(true));
				} else if(code == 0) {
					Toast.makeText(QuickLoginActivity.this, "登录失败，请重试", Toast.LENGTH_SHORT).show();
				} else if(!TextUtils.isEmpty(msg)){
					Toast.makeText(QuickLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFail(int statusCode, String errmsg) {
				end();
				if(!TextUtils.isEmpty(errmsg)){
					Toast.makeText(QuickLoginActivity.this, errmsg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	//登录完成后关闭本Activity
	public void onEventMainThread(LoginEvent event) {
		// Any LoginEvent delivered while this activity is subscribed closes it, including the one
		// quickLogin posts after a successful login.
		finish();
	}
}
