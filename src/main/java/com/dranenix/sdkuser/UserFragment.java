/*
 * Shows the "mine" settings page: a header with avatar and name, entries for account, password
 * reset, own posts, favorites, version check, feedback and about, and a login/register prompt for
 * guests. setupViews binds every view in initView and then calls displayByIsLogined, which
 * switches between the guest prompt and the member sections. The same method runs again when a
 * LoginEvent arrives or when a member-only entry is tapped while logged out. Red-dot markers start
 * from cached flags, and JPushEvent updates the new-post dot. The version entry posts the
 * installed version to the server and picks a dialog from the returned update type.
 */
package com.dranenix.sdkuser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranenix.libbase.bean.Version;
import com.dranenix.libbase.constants.Constants;
import com.dranenix.libbase.event.JPushEvent;
import com.dranenix.libbase.event.LoginEvent;
import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseFragment;
import com.dranenix.libbase.utils.AppUtil;
import com.dranenix.libbase.utils.CacheUtil;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.libbase.utils.PicassoUtils;
import com.dranenix.libbase.utils.TongJiUtil;
import com.dranenix.sdkuser.activity.AboutUsActivity;
import com.dranenix.sdkuser.activity.AdviceFeedbackActivity;
import com.dranenix.sdkuser.activity.InformationActivity;
import com.dranenix.sdkuser.activity.LoginActivity;
import com.dranenix.sdkuser.activity.MyFavoriteActivity;
import com.dranenix.sdkuser.activity.MyPostActivity;
import com.dranenix.sdkuser.activity.RegisterActivity;
import com.dranenix.sdkuser.activity.ResetPasswordActivity;
import com.dranenix.sdkuser.view.dialog.CustomDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 用户设置管理
 */
public class UserFragment extends BaseFragment {
	

	private TextView titleTv;
	private RelativeLayout rl_not_login, rl_account,rl_reset_passwd, rl_about_us, rl_version, rl_advice, rl_favorite,rl_post;
	private LinearLayout ll_mine;
	private ImageView iv_head, iv_new_version,iv_new_post;
	private TextView tv_login, tv_register, tv_account;
	private Context mContext;
	private CustomDialog customDialog;

	@Override
	public int setContentView() {
		// mContext is captured here because this runs before setupViews; the required-update
		// dialog later uses it for the dialog and the app name.
		mContext = getActivity();
		return R.layout.user_main_layout;
	}

	@Override
	public void setupViews(View view) {
		// Order matters: initView assigns the fields that displayByIsLogined touches, so swapping
		// these calls would reach unassigned views.
		setTitle();
		initView();
		displayByIsLogined(GlobalVar.isLogin());
		customDialog = new CustomDialog(getActivity());
		
	}

	private void initView() {
		rl_not_login = v(R.id.rl_not_login);
		tv_login = v(R.id.tv_login);
		tv_register = v(R.id.tv_register);
		rl_account = v(R.id.rl_account);
		iv_head = v(R.id.iv_user_head);
		// The avatar is loaded only when a non-empty URL exists; otherwise the layout's own image
		// stays.
		if (!TextUtils.isEmpty(GlobalVar.getUser().getAvatar())) {
			PicassoUtils.setRoundAll(iv_head, GlobalVar.getUser().getAvatar(), R.drawable.head_icon);
		}
		tv_account = v(R.id.tv_account);

		//用户昵称显示处理
		if (GlobalVar.isLogin()){
			if (!TextUtils.isEmpty(GlobalVar.getUser().getNickname())){
				tv_account.setText(GlobalVar.getUser().getNickname());
			}else {
				// Without a nickname the label is "用户" plus the last eight characters of the user
				// id, e.g. "1234567890ab" gives "用户567890ab"; the id needs at least eight
				// characters or substring throws.
				tv_account.setText("用户"+GlobalVar.getUser().getUserId().substring((GlobalVar.getUser().getUserId().length()-8),GlobalVar.getUser().getUserId().length()));
			}
		} else {
			tv_account.setText(GlobalVar.getUser().getNickname());
		}
		ll_mine = v(R.id.ll_mine);
		rl_favorite = v(R.id.rl_favorite);
		rl_post = v(R.id.rl_post);
		iv_new_post = v(R.id.iv_new_post);
		rl_reset_passwd=v(R.id.rl_reset_passwd);
		rl_version = v(R.id.rl_version);
		iv_new_version = v(R.id.iv_new_version);
		rl_advice = v(R.id.rl_advice);
		rl_about_us = v(R.id.rl_about_us);
		// 登录按钮
		tv_login.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentUtil.launch(getActivity(), LoginActivity.class);
			}
		});
		tv_register.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentUtil.launch(getActivity(), RegisterActivity.class);
			}
		});

		// 用户帐号
		rl_account.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Member-only entries check login at tap time rather than trusting the state at
				// setup; a guest tap just re-applies the logged-out layout.
				if (GlobalVar.isLogin()) {
					IntentUtil.launch(getActivity(), InformationActivity.class);
				} else {
					displayByIsLogined(false);
				}
			}
		});
		// 重置密码
		rl_reset_passwd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (GlobalVar.isLogin()) {
					IntentUtil.launch(getActivity(), ResetPasswordActivity.class);
				} else {
					displayByIsLogined(false);
				}
			}
		});

		// 我的帖子
		rl_post.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (GlobalVar.isLogin()) {
					IntentUtil.launch(getActivity(), MyPostActivity.class);
				} else {
					displayByIsLogined(false);
				}
			}
		});

		// 我的收藏
		rl_favorite.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (GlobalVar.isLogin()) {
					// Reports a statistics event with this id before opening favorites.
					TongJiUtil.onEvent(getActivity(), 12);
					IntentUtil.launch(getActivity(), MyFavoriteActivity.class);
				} else {
					displayByIsLogined(false);
				}
			}
		});
		

		// 关于我们
		rl_about_us.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentUtil.launch(getActivity(), AboutUsActivity.class);
			}
		});

		// 检查版本更新
		rl_version.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TongJiUtil.onEvent(getActivity(), 9);
				isUpdated();
			}
		});

		// 投诉与反馈
		rl_advice.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TongJiUtil.onEvent(getActivity(), 11);
				IntentUtil.launch(getActivity(), AdviceFeedbackActivity.class);
			}
		});
		// The new-version dot uses INVISIBLE rather than GONE, so the row keeps the same layout
		// whether or not the dot shows.
		iv_new_version.setVisibility(CacheUtil.getVersionFlag(Constants.spKeyForHasNewVersion, false)
				? View.VISIBLE : View.INVISIBLE);

		// The new-post dot starts from the cached push flag and afterwards follows the JPushEvent
		// handler below.
		iv_new_post.setVisibility(CacheUtil.getBoolean(Constants.spKeyForJPushFlag, false) ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Re-applies the logged-in or logged-out layout whenever a LoginEvent arrives, so the page
	 * follows a login or logout made elsewhere.
	 */
	public void onEventMainThread(LoginEvent event) {
		displayByIsLogined(event.isLogined());
	}
	/**
	 * 接收极光推送 收到通知后改变红点标记
	 */

	public void onEventMainThread(JPushEvent event) {
		if (event.isHasNews()) {
			iv_new_post.setVisibility(View.VISIBLE);
		}else {
			iv_new_post.setVisibility(View.INVISIBLE);
		}
	}


	/**
	 * 登录、注销后分别更新UI
	 */
	public void displayByIsLogined(boolean isLogin) {
		// Logged in hides the guest prompt and shows the account, personal entries and reset
		// password, refreshing the nickname only when non-empty but always reloading the avatar.
		// Logged out does the reverse and leaves the name and image as they were.
		if (isLogin) {
			rl_not_login.setVisibility(View.GONE);
			rl_account.setVisibility(View.VISIBLE);
			ll_mine.setVisibility(View.VISIBLE);
			rl_reset_passwd.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(GlobalVar.getUser().getNickname())) {
				tv_account.setText(GlobalVar.getUser().getNickname());
			}
			PicassoUtils.setRoundAll(iv_head, GlobalVar.getUser().getAvatar(), R.drawable.head_icon);
		} else {
			rl_not_login.setVisibility(View.VISIBLE);
			rl_account.setVisibility(View.GONE);
			ll_mine.setVisibility(View.GONE);
			rl_reset_passwd.setVisibility(View.GONE);
		}
	}


	/**
	 * 更新是否有新版本
	 */
	private void isUpdated() {
		// Sends platform "1" and the installed version; begin(false) opens the request state and
		// each callback calls end() first.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("platform","1");
		map.put("versionNo", AppUtil.getVersion());
		begin(false);
		APIClient.getInstance().postJson(getActivity(), "https://api.example/gmlb/version/getLatestVersion", map, Version.class,
				new RequestOneHandler<Version>() {
					@Override
					public void onSuccess(int code, String msg, final Version version) {
						end();
						// The reply counts as usable when code is 0 or the message is empty;
						// otherwise the server message is shown as a toast.
						if (code == 0 || TextUtils.isEmpty(msg)) {
							if (version == null) {
								Toast.makeText(getActivity(), "返回版本信息为空！", Toast.LENGTH_SHORT).show();
							}else{
								// A true flag means the installed version is current, so only a
								// one-button notice is shown and the update type is not examined.
								if (version.isFlag()){
									customDialog.showSingleButtonDialog(getString(R.string.app_name) + version.getVersionNo(), "当前已是最新版本", null);
									return;
								}
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
								// For this update type, today's date is stored under the
								// check-update key, and the positive button opens the download URL
								// with an ACTION_VIEW intent.
								if (version.getUpdateType().equals(Constants.VERSION_TYPE_NOT_NEEDED)) {
	                                  /* 更新日期 */
									CacheUtil.putVersionDate(Constants.spKeyForCheckUpdate, sdf.format(new Date()));
									customDialog.versionTip(getActivity(), getString(R.string.app_name) + version.getVersionNo(),
											version.getUpdateContent(), new CustomDialog.PositiveOnClick() {
												@Override
												public void onPositiveClick() {
													String loadUrl = version.getDownloadUrl();
													Intent intent = new Intent(
															"android.intent.action.VIEW",
															Uri.parse(loadUrl));
													startActivity(intent);
												}
											});
								} else if (version.getUpdateType().equals(Constants.VERSION_TYPE_NEEDED)) {
									// For the required type both buttons call
									// GlobalVar.clearActivity(), the positive one after launching
									// the download URL. Any update type other than these two shows
									// nothing.
									customDialog.versionTip(mContext, mContext.getString(R.string.app_name)
													+ version.getVersionNo(), version.getUpdateContent(),
											new CustomDialog.PositiveOnClick() {
												@Override
												public void onPositiveClick() {
													String loadUrl = version.getDownloadUrl();
													Intent intent = new Intent(
															"android.intent.action.VIEW",
															Uri.parse(loadUrl));
													startActivity(intent);
													GlobalVar.clearActivity();
												}
											},
											new CustomDialog.NegativeOnClick() {
												@Override
												public void onNegativeClick() {
													GlobalVar.clearActivity();
												}
											}
									);
								}
							}
						} else {
							Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
						}


					}

					@Override
					public void onFail(int statusCode, String errmsg) {
						end();
						// A failure with an empty message ends the request state and shows no
						// toast.
						if (!TextUtils.isEmpty(errmsg)) {
							Toast.makeText(getActivity(), errmsg, Toast.LENGTH_SHORT).show();
						}
					}
                });
	}

	/**
	 * Hides the back and right buttons of the title bar and sets the title to "我的".
	 */
	private void setTitle() {
		View backBtn = v(R.id.leftImgBtn);
		backBtn.setVisibility(View.GONE);
		View rightTv = v(R.id.rightBtn);
		rightTv.setVisibility(View.GONE);
		titleTv = v(R.id.titleTv);
		titleTv.setText("我的");
	}
}
