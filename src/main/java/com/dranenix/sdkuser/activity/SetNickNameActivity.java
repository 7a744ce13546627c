/*
 * Lets the signed-in user change their nickname. The title bar's save action reads the text field
 * and checks that it is non-empty and passes VerifyUtils.IsNickName. It then writes the name into
 * the shared user from GlobalVar and posts it to the user-info endpoint. A reply with code 0
 * stores that user as the login data, broadcasts a logged-in LoginEvent and closes the screen; any
 * other outcome only shows the message. A logged-out LoginEvent closes the screen at any time.
 */
package com.dranenix.sdkuser.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dranenix.libbase.bean.UserBean;
import com.dranenix.libbase.event.LoginEvent;
import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.sdkuser.R;
import com.dranenix.sdkuser.utils.Tools;
import com.dranenix.sdkuser.utils.VerifyUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 设置昵称
 */
public class SetNickNameActivity extends BaseActivity {

    /**
     * Layout id for this screen; it must contain et_nickname, which the save handler reads.
     */
    @Override
    public int setContentView() {
        return R.layout.set_nickname_activity;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        // The checks run in order, so an empty field gets its own message before the VerifyUtils
        // rule is tried.
        setTitleBar(true, getString(R.string.set_nick_name), "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickname = Tools.getText(v(R.id.et_nickname));
                if (TextUtils.isEmpty(nickname)) {
                    Toast.makeText(getApplicationContext(), "请完善昵称信息", Toast.LENGTH_SHORT).show();
                } else if (!VerifyUtils.IsNickName(nickname)) {
                    Toast.makeText(getApplicationContext(), "请输入至少2个字的昵称", Toast.LENGTH_SHORT).show();
                } else {
                    // The nickname is put on the shared user object first, and saveUserInfo reads
                    // it back from there into the request body.
                    UserBean userBean = GlobalVar.getUser();
                    userBean.setNickname(nickname);
                    saveUserInfo(userBean);
                }

            }
        });
    }

    /**
     * Sends userId, token and the new nickname, plus fixed loginType 0 and osType 1, as JSON, with
     * the reply parsed as a UserBean.
     */
    private void saveUserInfo(final UserBean userBean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userBean.getUserId());
        map.put("token", userBean.getToken());
        map.put("nickName", userBean.getNickname());
        map.put("loginType", 0);
        map.put("osType", 1);

        // Each begin is matched by an end, which both callbacks call first, so it is cleared on
        // every outcome.
        begin(false);

        APIClient.getInstance().postJson(this
                , "https://api.example/gmlb/user/info", map, UserBean.class, new
                RequestOneHandler<UserBean>() {
                    @Override
                    public void onSuccess(int code, String msg, UserBean jsonData) {
                        end();

                        if (code == 0) {
                            // Stores the locally edited userBean, not jsonData from the reply.
                            GlobalVar.setLoginData(userBean);
                            // This activity's own onEventMainThread ignores this event, because it
                            // acts only on a logged-out one.
                            EventBus.getDefault().post(new LoginEvent(true));
                            finish();
                        } else {
                            // A non-zero code with an empty message shows nothing and leaves the
                            // screen open.
                            if (!TextUtils.isEmpty(msg)) {
                                Toast.makeText(SetNickNameActivity.this, msg, Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String errmsg) {
                        end();

                        if (!TextUtils.isEmpty(errmsg)) {
                            Toast.makeText(SetNickNameActivity.this, errmsg, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });
    }

    /**
     * EventBus delivers each posted LoginEvent here on the main thread while this subscriber is
     * registered.
     */
    public void onEventMainThread(LoginEvent loginEvent) {
        if (!loginEvent.isLogined()) {
            finish();
        }
    }
}
