/*
 * Registers a new account from a phone number, nickname, password with confirmation, and SMS code.
 * initView wires all five inputs to one watcher that shares the register button, a countdown
 * button that requests the code, and a protocol checkbox that sets isRead. The register button
 * runs checkInput first and calls register only when it reports no error. getVerifyCode handles
 * three response cases: a success toast, a server message, or cancelling the countdown and
 * offering a dialog that opens LoginActivity. A successful register call closes the activity, and
 * so does any LoginEvent delivered to onEventMainThread.
 */
package com.dranenix.sdkuser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.dranenix.libbase.bean.UserBean;
import com.dranenix.libbase.event.LoginEvent;
import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.utils.AppUtil;
import com.dranenix.sdkuser.R;
import com.dranenix.sdkuser.utils.Tools;
import com.dranenix.sdkuser.utils.VerifyUtils;
import com.dranenix.sdkuser.view.button.TimeButton;
import com.dranenix.sdkuser.view.dialog.CustomDialog;
import com.dranenix.sdkuser.view.text.CustomeTextWatcher;
import com.dranenix.sdkuser.web.ProtoclWebviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RegisterActivity extends BaseActivity {
	private List<EditText> editTexts = new ArrayList<EditText>();
	private EditText et_account;
	private EditText et_nickname;
	private EditText et_set_passwd;
	private EditText et_affirm_passwd;
	private EditText et_verify_code;
	private Button btn_next;
	private TimeButton btn_get_verify_code;
	//用户协议
	private CheckBox cb_read;
	/**
	 * Mirrors the protocol checkbox; it starts as true, so registration is allowed until the user
	 * unchecks the box.
	 */
	private boolean isRead = true;

	@Override
	public int setContentView() {
		return R.layout.register_activity;
	}

	@Override
	public void setupViews(Bundle savedInstanceState) {
		initView(savedInstanceState);
	}

	private void initView(Bundle savedInstanceState) {
		setTitleBar(true, getString(R.string.register), null, null);

		//注册按钮
		btn_next = v(R.id.btn_register);
		//手机号
		et_account = v(R.id.et_account);
		editTexts.add(et_account);
		//昵称
		et_nickname = v(R.id.et_nickname);
		editTexts.add(et_nickname);
		//密码
		et_set_passwd = v(R.id.et_set_password);
		editTexts.add(et_set_passwd);
		//确认密码
		et_affirm_passwd = v(R.id.et_affirm_password);
		editTexts.add(et_affirm_passwd);
		//验证码
		et_verify_code = v(R.id.et_verify_code);
		editTexts.add(et_verify_code);

		//设置注册按钮的状态
		CustomeTextWatcher textWatcher = new CustomeTextWatcher(editTexts, btn_next);
		// All five fields share one watcher built with the same list and button, so each edit
		// re-evaluates the whole form.
		et_account.addTextChangedListener(textWatcher);
		et_nickname.addTextChangedListener(textWatcher);
		et_set_passwd.addTextChangedListener(textWatcher);
		et_affirm_passwd.addTextChangedListener(textWatcher);
		et_verify_code.addTextChangedListener(textWatcher);

		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = Tools.getText(et_account);
				String nickname = Tools.getText(et_nickname);
				String password = Tools.getText(et_set_passwd);
				String verifyCode = Tools.getText(et_verify_code);
				String affirm_password = Tools.getText(et_affirm_passwd);
				// checkInput returns true when it finds an error, so register runs only on false.
				// The verification code is not checked here, so it reaches the server as typed.
				if (!checkInput(phone, nickname, password, affirm_password)) {
					register(phone, nickname, password, verifyCode);
				}
			}
		});

		//获取验证码按钮
		btn_get_verify_code = v(R.id.btn_get_verification_code);
		//设置获取验证码按钮的监听
		btn_get_verify_code.onCreate(savedInstanceState);
		// Same countdown settings as on the quick-login screen: a one-placeholder format for the
		// after-text and a length of 60*1000 = 60000.
		btn_get_verify_code.setTextAfter("已发送(%d)").setTextBefore(getString(R.string.get_verification_code)).setLenght(60*1000)
				.setBgBefore(R.drawable.selector_btn_verify_code).setBgAfter(R.drawable.selector_btn_verify_code_timer);
		btn_get_verify_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String phone = Tools.getText(et_account);
				if (VerifyUtils.isMobileNO(phone)) {
					// Only the countdown depends on the network check; getVerifyCode is still
					// called when offline, and the request callbacks then report any failure.
					if(AppUtil.isConnNet()){
						btn_get_verify_code.enableStarted(true);
					}
					getVerifyCode();
				} else {
					Toast.makeText(getApplicationContext(), R.string.invalid_phone_number, Toast.LENGTH_SHORT).show();
				}
			}
		});

		//协议
		cb_read = v(R.id.cb_user_protocol);
		// The state is set before the listener is attached, so this initial call does not run the
		// listener or change the drawable.
		cb_read.setChecked(isRead);
		cb_read.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
			{
				if(isChecked)
				{
					cb_read.setButtonDrawable(R.drawable.protocol_checked);
				}
				else
				{
					cb_read.setButtonDrawable(R.drawable.protocol_unchecked);
				}
				// The drawable swap and the isRead flag are updated together, so checkInput always
				// sees what the box shows.
				isRead=isChecked;
			}
		});
		v(R.id.tv_protocol).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Opens the bundled protocol page from the app's asset folder.
				ProtoclWebviewActivity.launch(RegisterActivity.this,"file:///android_asset/user_protocol.html");
			}
		});
	}

	/**
	 * 对输入的信息进行检验
	 */
	private boolean checkInput(String phone,String nickname,String password,String affirm_password) {
		// Checks run in a fixed order, protocol acceptance first and password match last, and only
		// the first failure shows a toast. The result is true when there is an error, so the
		// default is true and becomes false only when every check passes.
		boolean hasError = true;
		if(!isRead)
		{
			Toast.makeText(getApplicationContext(), "请先阅读《用户协议》", Toast.LENGTH_SHORT).show();
		}
		else if (!VerifyUtils.isMobileNO(phone)) {
			Toast.makeText(getApplicationContext(), R.string.invalid_phone_number, Toast.LENGTH_SHORT).show();
		} else if (!VerifyUtils.IsNickName(nickname)) {
			Toast.makeText(getApplicationContext(), R.string.invalid_nickname, Toast.LENGTH_SHORT).show();
		} else if (!VerifyUtils.IsPassword(password)) {
			Toast.makeText(getApplicationContext(), R.string.invalid_password, Toast.LENGTH_SHORT).show();
		} else if (!VerifyUtils.IsPasswordLength(password)) {
			Toast.makeText(getApplicationContext(), R.string.invalid_password_length, Toast.LENGTH_SHORT).show();
		} else if (!password.equals(affirm_password)) {
			Toast.makeText(getApplicationContext(), R.string.password_not_same, Toast.LENGTH_SHORT).show();
		} else{
			hasError = false;
		}
		return hasError;
	}

	@Override
	protected void onDestroy() {
		// Releases the countdown button before the base teardown, pairing its onCreate in
		// initView.
		btn_get_verify_code.onDestroy();
		super.onDestroy();
	}

	private void getVerifyCode() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("account", et_account.getText().toString());
		// The matching end() is the first step of both callbacks.
		begin(false);
		APIClient.getInstance().postJson(this, "https://api.example/gmlb/registerVerifyCode", param, UserBean.class, new RequestOneHandler<UserBean>() {
			@Override
			public void onSuccess(int code, String msg, UserBean jsonData) {
				end();
				if (code == 0) {
					Toast.makeText(RegisterActivity.this, "获取成功，请注意手机短信！", Toast.LENGTH_SHORT).show();
				} else if (code == 112) {
					Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
				} else {
					// Any code other than 0 or 112 stops the countdown at once, so the user can
					// ask again, and shows the server message in a dialog whose button opens the
					// login screen.
					btn_get_verify_code.cancel();
					CustomDialog customDialog = new CustomDialog(RegisterActivity.this);
					customDialog.showSingleButtonDialog("温馨提示", msg, new CustomDialog.PositiveOnClick() {
						@Override
						public void onPositiveClick() {
							startLoginActivity();
						}
					});
				}
			}

			@Override
			public void onFail(int statusCode, String msg) {
				end();
				if (!TextUtils.isEmpty(msg)) {
					Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * 开启登录页面
	 */
	private void startLoginActivity() {
		// Starts the login screen without finishing this one, so back navigation returns here.
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}

	/**
	 * 新用户注册
	 * @param userName 新的用户账户
	 * @param nickname 用户昵称
	 * @param password 用户密码
	 */
	private void register(String userName,String nickname,String password,String verifyCode) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("account",userName);
		param.put("nickName",nickname);
		param.put("password",password);
		param.put("verifyCode",verifyCode);
		// The platform field is a fixed value, the same one quickLogin sends.
		param.put("osType",1);
		begin(false);
		APIClient.getInstance().postJson(this, "https://api.example/gmlb/register", param, UserBean.class, new RequestOneHandler<UserBean>() {
			@Override
			public void onSuccess(int code, String msg, UserBean userBean) {
				end();
				// The account is set on the returned user, but this callback does not store that
				// user or post an event.
				if(userBean != null){
					userBean.setAccount(Tools.getText(et_account));
				}

				// Code 0 closes the screen, code 110 shows the server message, and any other
				// non-zero code gives no feedback.
				if(code == 0){//注册成功
					finish();
				}else if(code == 110){
					Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFail(int statusCode, String msg) {
				end();
				if(!TextUtils.isEmpty(msg)){
					Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	//登录完成后关闭本Activity
	public void onEventMainThread(LoginEvent event) {
		// Closes registration when a LoginEvent is delivered while this activity is subscribed,
		// for example after a login started from this screen.
		finish();
	}
}
