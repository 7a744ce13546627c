/*
 * Resets the password of the account held in GlobalVar, using an SMS code. The account is shown
 * read-only and read from GlobalVar each time it is needed, so only the new password, its
 * confirmation, and the code are editable. These three fields share one watcher with the next
 * button, which runs checkInput and then calls reset. The countdown button validates the stored
 * account and calls getVerifyCode. Both requests are wrapped in begin/end and report non-empty
 * server messages as toasts.
 */
package com.dranenix.sdkuser.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dranenix.libbase.bean.UserBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 修改密码
 *
 */
public class ResetPasswordActivity extends BaseActivity {
	// 用户账号
	private TextView tv_account;
	/**
	 * Editable inputs only; the account is a TextView and is not in the watcher's list.
	 */
	private EditText et_set_passwd;
	private EditText et_affirm_passwd;
	private EditText et_verify_code;
	private List<EditText> editTexts = new ArrayList<EditText>();
	private Button btn_next;
	private TimeButton btn_get_verify_code;

	@Override
	public int setContentView() {
		return R.layout.reset_password_activity;
	}

	@Override
	public void setupViews(Bundle savedInstanceState) {
		setTitleBar(true, getString(R.string.password_reset), null, null);

		initView(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		btn_get_verify_code.onDestroy();
		super.onDestroy();
	}

	private void initView(Bundle savedInstanceState) {
		tv_account = v(R.id.tv_account);
		// The account comes from the stored user, not from input, and the same source is read
		// again in both click handlers.
		tv_account.setText(GlobalVar.getUser().getAccount());

		// 密码
		et_set_passwd = v(R.id.et_set_password);
		editTexts.add(et_set_passwd);
		// 密码确认
		et_affirm_passwd = v(R.id.et_affirm_password);
		editTexts.add(et_affirm_passwd);
		// 验证码
		et_verify_code = v(R.id.et_verify_code);
		editTexts.add(et_verify_code);

		// 下一步按钮
		btn_next = v(R.id.btn_next);

		// 设置"下一步"按钮的状态
		CustomeTextWatcher customeTextWatcher = new CustomeTextWatcher(editTexts, btn_next);
		// The watcher is built with only the three editable fields, so the read-only account never
		// affects the button.
		et_verify_code.addTextChangedListener(customeTextWatcher);
		et_set_passwd.addTextChangedListener(customeTextWatcher);
		et_affirm_passwd.addTextChangedListener(customeTextWatcher);

		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The phone number is re-read from GlobalVar at click time rather than from
				// tv_account.
				String phone = GlobalVar.getUser().getAccount();
				String password = Tools.getText(et_set_passwd);
				String verifyCode = Tools.getText(et_verify_code);
				String affirm_password = Tools.getText(et_affirm_passwd);
				if (!checkInput(phone, password, affirm_password)) {
					reset(phone, password, verifyCode);
				}
			}
		});

		btn_get_verify_code = v(R.id.btn_get_verification_code);
		//设置获取验证码按钮的监听
		btn_get_verify_code.onCreate(savedInstanceState);
		// Unlike the other screens, no before or after text is set here; only the 60*1000 = 60000
		// length and the backgrounds are configured.
		btn_get_verify_code.setLenght(60 * 1000)
				.setBgBefore(R.drawable.selector_btn_verify_code).setBgAfter(R.drawable.selector_btn_verify_code_timer);
		btn_get_verify_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// As on the register screen, only the countdown start depends on the network
				// check; the request is sent regardless.
				String phone = GlobalVar.getUser().getAccount();
				if (VerifyUtils.isMobileNO(phone)) {
					if(AppUtil.isConnNet()){
						btn_get_verify_code.enableStarted(true);
					}
					getVerifyCode();
				} else {
					Toast.makeText(getApplicationContext(), R.string.invalid_phone_number, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * 对输入的信息进行检验
	 */
	private boolean checkInput(String account, String password, String affirm_password) {
		// Returns true on error; checks run in order (stored account, password rules, password
		// length, match), and only the first failure shows a toast.
		boolean hasError = true;
		if (!VerifyUtils.isMobileNO(account)) {
			Toast.makeText(getApplicationContext(), R.string.invalid_phone_number, Toast.LENGTH_SHORT).show();
		} else if (!VerifyUtils.IsPassword(password)) {
			Toast.makeText(getApplicationContext(), R.string.invalid_password, Toast.LENGTH_SHORT).show();
		} else if (!VerifyUtils.IsPasswordLength(password)) {
			Toast.makeText(getApplicationContext(), R.string.invalid_password_length, Toast.LENGTH_SHORT).show();
		} else if (!password.equals(affirm_password)) {
			Toast.makeText(getApplicationContext(), R.string.password_not_same, Toast.LENGTH_SHORT).show();
		} else {
			hasError = false;
		}
		return hasError;
	}

	private void reset(String account, String newPasswd, String verifyCode) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		// The stored user id and token are sent along with the account, so the request carries the
		// current session.
		param.put("userId", GlobalVar.getUserId());
		param.put("token", GlobalVar.getToken());
		param.put("account", account);
		param.put("password", newPasswd);
		param.put("verifyCode", verifyCode);
		begin(false);
		APIClient.getInstance().postJson(this, "https://api.example/gmlb/reset", param, UserBean.class, new RequestOneHandler<UserBean>() {
			@Override
			public void onSuccess(int code, String msg, UserBean jsonData) {
				end();
				// On success the screen shows a toast and closes; GlobalVar is left unchanged.
				if (code == 0) {
					Toast.makeText(ResetPasswordActivity.this, "重置密码成功", Toast.LENGTH_SHORT).show();
					finish();
				} else if (!TextUtils.isEmpty(msg)) {
					Toast.makeText(ResetPasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFail(int statusCode, String errmsg) {
				end();
				if (!TextUtils.isEmpty(errmsg)) {
					Toast.makeText(ResetPasswordActivity.this, errmsg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void getVerifyCode() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		// The code is requested for the stored account, the same value that checkInput validated
		// before the click handler called this method.
		param.put("account", GlobalVar.getUser().getAccount());
		begin(false);
		APIClient.getInstance().postJson(this, "https://api.example/gmlb/resetVerifyCode", param, UserBean.class, new RequestOneHandler<UserBean>() {
			@Override
			public void onSuccess(int code, String msg, UserBean jsonData) {
				end();
				if (code == 0) {
					Toast.makeText(ResetPasswordActivity.this, "获取成功，请注意手机短信！", Toast.LENGTH_SHORT).show();
				} else if (!TextUtils.isEmpty(msg)) {
					Toast.makeText(ResetPasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFail(int statusCode, String msg) {
				end();
				if (!TextUtils.isEmpty(msg)) {
					Toast.makeText(ResetPasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
