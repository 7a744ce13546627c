/*
 * Signs in with a phone number and password and links to the register, quick login and
 * find-password screens. Input is checked locally before a request is sent. On success the
 * returned bean gets the typed account and, if needed, a default nickname, is stored through
 * GlobalVar and is announced with LoginEvent(true). Any LoginEvent that reaches this screen closes
 * it.
 */
package com.dranenix.sdkuser.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dranenix.libbase.bean.UserBean;
import com.dranenix.libbase.event.LoginEvent;
import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.sdkuser.R;
import com.dranenix.sdkuser.utils.Tools;
import com.dranenix.sdkuser.utils.VerifyUtils;
import com.dranenix.sdkuser.view.text.CustomeTextWatcher;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginActivity extends BaseActivity {
    private EditText et_account;
    private EditText et_password;
    /**
     * Both fields, handed together with the login button to one shared text watcher.
     */
    private List<EditText> editTexts = new ArrayList<>();

    @Override
    public int setContentView() {
        return R.layout.login_activity;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        setTitleBar(true, getString(R.string.login), getString(R.string.register), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.launch(LoginActivity.this, RegisterActivity.class);
            }
        });

        et_account = v(R.id.et_account);
        editTexts.add(et_account);
        et_password = v(R.id.et_password);
        editTexts.add(et_password);

        CustomeTextWatcher customeTextWatcher = new CustomeTextWatcher(editTexts, v(R.id.btn_login));
        et_account.addTextChangedListener(customeTextWatcher);
        et_password.addTextChangedListener(customeTextWatcher);

        v(R.id.tv_quick_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.launch(LoginActivity.this, QuickLoginActivity.class);
            }
        });

        v(R.id.tv_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.launch(LoginActivity.this, FindPasswordActivity.class);
            }
        });

        v(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that Tools.isFastDoubleClick(500) flags are ignored, so a double tap does
                // not send two login requests.
                if (!Tools.isFastDoubleClick(500)) {
                    String account = Tools.getText(et_account);
                    String password = Tools.getText(et_password);
                    // Checks stop at the first failure, in this order: phone number, password
                    // format, password length, so only one message is shown.
                    if (!VerifyUtils.isMobileNO(account)) {
                        Toast.makeText(getApplicationContext(), R.string.invalid_phone_number, Toast.LENGTH_SHORT)
                                .show();
                    } else if (!VerifyUtils.IsPassword(password)) {
                        Toast.makeText(getApplicationContext(), R.string.invalid_password, Toast.LENGTH_SHORT)
                                .show();
                    } else if (!VerifyUtils.IsPasswordLength(password)) {
                        Toast.makeText(getApplicationContext(), R.string.invalid_password_length, Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        loginByPassword(account, password);
                    }
                }
            }
        });
    }

    private void loginByPassword(String account, String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("account", account);
        map.put("password", password);
        map.put("loginType", 0);
        map.put("osType", 1);
        // Password login sends an empty verification code.
        map.put("verifyCode", "");
        begin(false);
        APIClient.getInstance().postJson(this, "https://api.example/gmlb/login", map, UserBean.class, new RequestOneHandler<UserBean>() {
            @Override
            public void onSuccess(int code, String msg, UserBean userBean) {
                end();
                // The response bean is given the account as typed, which InformationActivity later
                // masks for display.
                if (userBean != null) {
                    userBean.setAccount(Tools.getText(et_account));
                }
                if (code == 0 && userBean != null) {
                    if (TextUtils.isEmpty(userBean.getNickname())) {
                        // The fallback nickname is "用户" plus the last 6 characters of the user id;
                        // Math.max lets ids shorter than 6 be used whole, so "42" gives "用户42".
                        userBean.setNickname("用户" + userBean.getUserId().substring(Math.max(0, userBean.getUserId().length() - 6), userBean.getUserId().length()));
                    }
                    GlobalVar.setLoginData(userBean);
                    EventBus.getDefault().post(new LoginEvent(true));
                } else if (code == 0) {
                    Toast.makeText(LoginActivity.this, "登录失败，请重试", Toast.LENGTH_SHORT).show();
                } else {
                    if (!TextUtils.isEmpty(msg)) {
                        Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFail(int statusCode, String errmsg) {
                end();
                if (!TextUtils.isEmpty(errmsg)) {
                    Toast.makeText(LoginActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Closes on any LoginEvent, including the one posted just above after a successful login.
     */
    public void onEventMainThread(LoginEvent event) {
        finish();
    }
}
