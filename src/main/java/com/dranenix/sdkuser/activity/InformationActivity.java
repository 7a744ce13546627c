/*
 * Shows the signed-in user's profile, taken from GlobalVar, and lets the user change the avatar,
 * sex and birthday here and the nickname on another screen. Each edit posts a UserInfoEvent. When
 * that event arrives, the title bar gains a Save button and the isChanged flag is set. A new
 * avatar is uploaded on its own first, through the handler, and the returned URL is kept in
 * imgUrl. Save then posts every field, writes the updated bean back to GlobalVar and broadcasts
 * LoginEvent(true). Logout broadcasts LoginEvent(false), which also closes this screen.
 */
package com.dranenix.sdkuser.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranenix.libbase.bean.UserBean;
import com.dranenix.libbase.event.LoginEvent;
import com.dranenix.libbase.event.UserInfoEvent;
import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.libbase.utils.PicassoUtils;
import com.dranenix.sdkuser.R;
import com.dranenix.sdkuser.view.dialog.CustomDialog;
import com.dranenix.sdkuser.view.picture.ObtainPicturesCall;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

public class InformationActivity extends BaseActivity {
    private Dialog mGenderDialog;
    private RelativeLayout rl_head_icon;
    private ImageView iv_head_icon;
    private RelativeLayout rl_account;
    private TextView tv_account;
    private RelativeLayout rl_nickname;
    private TextView tv_nickname;
    private RelativeLayout rl_sex;
    private TextView tv_sex;
    private RelativeLayout rl_borndate;
    private TextView tv_borndate;
    /**
     * Starts as the stored avatar URL. After a pick it briefly holds the local file path, then
     * holds the URL the upload returns, or reverts to the stored avatar if the upload fails;
     * saveUserInfo sends whatever it holds.
     */
    private String imgUrl = "";
    /**
     * The last picture obtained from the picture helper; the upload message reads it.
     */
    private File file = null;
    private TextView btn_logout;
    private UserBean userBean;
    private CustomDialog customDialog;
    /**
     * Set only from UserInfoEvent and decides whether leaving asks for confirmation.
     */
    private boolean isChanged = false;
    /**
     * Created anew on each avatar tap, or on recreation, so that onActivityResult can hand camera
     * and album results back to it.
     */
    private ObtainPicturesCall obtainPicturesCall;

    @Override
    public int setContentView() {
        return R.layout.infomation_layout;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        setTitleBar(true, getString(R.string.my_info), null, null);
        initView();
        customDialog = new CustomDialog(this);
        // After the activity is recreated, for example while the camera is in front, the helper is
        // rebuilt from the saved state so that the pending result can still be handled.
        if (savedInstanceState != null) {
            obtainPicturesCall = new ObtainPicturesCall(this, 1);
            obtainPicturesCall.restoreInstance(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null until the avatar row has been tapped or state was restored, so nothing is saved
        // before then.
        if (obtainPicturesCall != null) {
            obtainPicturesCall.saveInstance(outState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        userBean = GlobalVar.getUser();

        v(R.id.leftImgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
        imgUrl = userBean.getAvatar();

        // 启动系统相机相册的对象
        rl_head_icon = v(R.id.rl_head_icon);
        rl_head_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                obtainPicturesCall = new ObtainPicturesCall(InformationActivity.this, 1);
                // 显示相机图片获取对话框
                obtainPicturesCall.showAlertDialog();
            }
        });
        iv_head_icon = v(R.id.iv_user_head);
        if (!TextUtils.isEmpty(userBean.getAvatar())) {
            PicassoUtils.setRoundAll(iv_head_icon, userBean.getAvatar(), R.drawable.head_icon);
        }

        rl_account = v(R.id.rl_account);
        tv_account = v(R.id.tv_account);
        // Masks the middle digits: "13812345678" becomes "138****5678". The account must be at
        // least 7 characters long.
        tv_account.setText(userBean.getAccount().substring(0, 3) + "****" + userBean.getAccount().substring(7));

        rl_nickname = v(R.id.rl_nickname);
        rl_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.launch(InformationActivity.this, SetNickNameActivity.class);
            }
        });
        tv_nickname = v(R.id.tv_nickname);
        if (!TextUtils.isEmpty(userBean.getNickname())) {
            tv_nickname.setText(userBean.getNickname());
        } else {
            // Without a nickname, the last 8 characters of the user id are shown, so "u1234567890"
            // gives "用户34567890". Save would send this text as the nickname.
            tv_nickname.setText("用户" + userBean.getUserId().substring(userBean.getUserId().length() - 8, userBean.getUserId().length()));
        }

        rl_sex = v(R.id.rl_sex);
        rl_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexDialog();
            }
        });
        tv_sex = v(R.id.tv_sex);
        if (!TextUtils.isEmpty(userBean.getSex())) {
            // Only "M" maps to 男; any other non-empty value shows 女.
            tv_sex.setText(userBean.getSex().equals("M") ? "男" : "女");
        } else {
            tv_sex.setText("未设置");
        }

        rl_borndate = v(R.id.rl_borndate);
        rl_borndate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defaults open the wheel 25 years back, on month 3, day 3, unless a date is
                // already shown.
                int defaultYear = Calendar.getInstance().get(Calendar.YEAR) - 25;
                int defaultMonth = 3;
                int defaultDayOfMonth = 3;
                String date = tv_borndate.getText().toString();
                if (!date.equals("未设置")) {
                    // Expects yyyy-MM-dd text: "1990-06-15" gives year 1990, month 6, day 15.
                    defaultYear = Integer.parseInt(date.substring(0, 4));
                    defaultMonth = Integer.parseInt(date.substring(5, 7));
                    defaultDayOfMonth = Integer.parseInt(date.substring(8, 10));
                }
                customDialog.showDateWheel(InformationActivity.this,
                        tv_borndate, defaultYear, defaultMonth, defaultDayOfMonth, new CustomDialog.PositiveOnClick() {
                            @Override
                            public void onPositiveClick() {
                                // Runs after the wheel confirms; the dialog receives tv_borndate,
                                // and only this event marks the profile as edited.
                                EventBus.getDefault().post(new UserInfoEvent(true));
                            }
                        });
            }
        });
        tv_borndate = v(R.id.tv_borndate);
        if (!TextUtils.isEmpty(userBean.getBirthday()) && !userBean.getBirthday().equals("未设置")) {
            // Keeps the first 10 characters, the yyyy-MM-dd part that the date wheel parses back.
            tv_borndate.setText(userBean.getBirthday().substring(0, 10));
        } else {
            tv_borndate.setText("未设置");
        }

        btn_logout = v(R.id.tv_logout);
        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event goes out before the session is cleared, then this screen closes; the
                // LoginEvent handler below would also finish it.
                EventBus.getDefault().post(new LoginEvent(false));
                GlobalVar.logout();
                finish();
            }
        });
    }

    private void onBackPress() {
        // With unsaved edits, a confirmation dialog asks first and closes only on its positive
        // button.
        if (isChanged) {
            customDialog.saveTip(this, null, "您确定要放弃保存刚修改的内容吗?", new CustomDialog.PositiveOnClick() {
                @Override
                public void onPositiveClick() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    public void showSexDialog() {
        // A new dialog is built on each call. It is pinned full-width to the bottom, and each
        // choice writes the label straight into tv_sex.
        mGenderDialog = new Dialog(this, R.style.dialog_style);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.sex_dialog, null);
        TextView btn_female = view.findViewById(R.id.dialog_btn_female);
        TextView btn_male = view.findViewById(R.id.dialog_btn_photo_male);
        TextView btn_cancel = view.findViewById(R.id.dialog_btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGenderDialog.dismiss();
            }
        });
        btn_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing the sex already shown posts no event, so it does not turn on Save.
                if (!tv_sex.getText().toString().equals("男")) {
                    EventBus.getDefault().post(new UserInfoEvent(true));
                    tv_sex.setText("男");
                }
                mGenderDialog.dismiss();
            }
        });
        btn_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tv_sex.getText().toString().equals("女")) {
                    EventBus.getDefault().post(new UserInfoEvent(true));
                    tv_sex.setText("女");
                }
                mGenderDialog.dismiss();
            }
        });
        mGenderDialog.setContentView(view);
        WindowManager.LayoutParams layoutParams = mGenderDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        mGenderDialog.getWindow().setAttributes(layoutParams);
        mGenderDialog.getWindow().setWindowAnimations(R.style.mystyle);
        mGenderDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the picture helper first, since it may be a camera or album step
        // that leads to a crop; only the final crop result continues below.
        obtainPicturesCall.handleActivityForResult(requestCode, resultCode, data);
        if (ObtainPicturesCall.PHOTORESOULT != requestCode) {
            return;
        }
        if (RESULT_OK != resultCode) {
            return;
        }
        if (obtainPicturesCall.mFilePictures != null) {
            // The local path stands in for the avatar until the upload answers; the preview is
            // drawn from the file straight away.
            imgUrl = obtainPicturesCall.mFilePictures.getPath();
            file = obtainPicturesCall.mFilePictures;
            PicassoUtils.setRoundAll(iv_head_icon, file, R.drawable.head_icon);
            handler.sendEmptyMessage(100);
        }
    }

    /**
     * Message 100 uploads the picked file as multipart field "file", with the progress shown by
     * begin/end, and only when the file exists and is not empty.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    try {
                    /*用来判断已创建的文件是否为空文件*/
                        if (file.exists() && file.length() > 0) {
                            AsyncHttpClient client = new AsyncHttpClient();
                            RequestParams params = new RequestParams();
                            params.put("file", file);
                            begin(false);
                            client.post("https://files.example/upload", params, new AsyncHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                                    end();
                                    try {
                                        String jsonStr = new String(responseBody, "utf-8");
                                        // The "data" field is itself a JSON string and is parsed
                                        // again for "avatar". If either step throws, imgUrl keeps
                                        // the local path and no change event is posted.
                                        imgUrl = new JSONObject(jsonStr).getString("data");
                                        imgUrl = new JSONObject(imgUrl).getString("avatar");
                                        EventBus.getDefault().post(new UserInfoEvent(true));
                                    } catch (Exception e) {
                                    }
                                    Toast.makeText(InformationActivity.this, "上传图片成功 ", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                    end();
                                    // Reverts to the stored avatar so that Save cannot send the
                                    // local path.
                                    imgUrl = userBean.getAvatar();
                                    Toast.makeText(InformationActivity.this, "上传图片失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onRetry(int retryNo) {
                                    super.onRetry(retryNo);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Rebuilds every field from the current views rather than tracking which ones changed.
     */
    private void saveUserInfo(final UserBean userBean) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userBean.getUserId());
        map.put("token", userBean.getToken());
        map.put("headImg", imgUrl);
        map.put("nickName", tv_nickname.getText().toString());
        // Text is mapped back to codes: 女 becomes F, 男 becomes M, and anything else, such as 未设置,
        // is sent as empty.
        map.put("sex", tv_sex.getText().toString().equals("女") ? "F" : tv_sex.getText().toString().equals("男") ? "M" : "");
        map.put("birthday", tv_borndate.getText().toString());
        map.put("loginType", 0);
        map.put("osType", 1);
        begin(false);
        APIClient.getInstance().postJson(this, "https://api.example/gmlb/user/info", map, UserBean.class, new RequestOneHandler<UserBean>() {
            @Override
            public void onSuccess(int code, String msg, UserBean userBeanTemp) {
                end();
                // The shared bean is updated and stored only when code is 0; otherwise the screen
                // stays open with the server message.
                if (code == 0) {
                    userBean.setAvatar(imgUrl);
                    userBean.setNickname(tv_nickname.getText().toString());
                    userBean.setSex(tv_sex.getText().toString().equals("女") ? "F" : tv_sex.getText().toString().equals("男") ? "M" : "");
                    userBean.setBirthday(tv_borndate.getText().toString());
                    GlobalVar.setLoginData(userBean);
                    EventBus.getDefault().post(new LoginEvent(true));
                    finish();
                } else {
                    if (!TextUtils.isEmpty(msg)) {
                        Toast.makeText(InformationActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFail(int statusCode, String errmsg) {
                end();
                if (!TextUtils.isEmpty(errmsg)) {
                    Toast.makeText(InformationActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The handler for the first edit adds the Save button to the title bar; it re-attaches the
     * back handler, presumably because resetting the title bar replaces it.
     */
    public void onEventMainThread(UserInfoEvent event) {
        setTitleBar(true, getString(R.string.my_info), "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUserInfo(userBean);
            }
        });
        v(R.id.leftImgBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
        // The event's own value is used, so an event carrying false would clear the unsaved-edits
        // flag.
        isChanged = event.isChanged();
    }

    public void onEventMainThread(LoginEvent event) {
        // false means logout, so the screen closes; true, also posted by saveUserInfo, refreshes
        // the nickname, which shows up after a nickname is set on the other screen.
        if (!event.isLogined()) {
            finish();
        } else {
            tv_nickname.setText(userBean.getNickname());
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same unsaved-edits check as the title-bar back
        // button.
        onBackPress();
    }
}
