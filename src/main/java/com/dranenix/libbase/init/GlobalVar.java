/*
 * Keeps the app-wide login session in static fields (user bean, user id, token, login flag) and
 * mirrors it into CacheUtil storage and the JPush alias. setApplication must run before any call
 * that reaches getContext, which throws otherwise. initdata loads the session from the cache at
 * start-up, setLoginData fills both memory and cache on sign-in, and logout clears both and resets
 * the alias. Because every field is static, all callers share one session.
 */
package com.dranenix.libbase.init;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dranenix.libbase.bean.UserBean;
import com.dranenix.libbase.constants.Constants;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.utils.CacheUtil;

import java.util.Set;

/**
 * 用于app初始化、内存数据管理等
 */
public class GlobalVar {

	private static Application sApplication;
	
	public static Context getContext() {
		if (sApplication == null) {
			throw new NullPointerException("MGlobalContext == null. Please init first");
		}
		return sApplication;
	}
	
	public static void setApplication(Application _application) {
		sApplication = _application;
	}
	

	/**
	 * Binds the JPush alias for this device and passes null tags; the callback switches on the
	 * result code and takes no further action.
	 */
	public static void setAliasAndTags(final String alias)
	{
		JPushInterface.setAliasAndTags(getContext(), alias, null, new TagAliasCallback()
		{
			@Override
			public void gotResult(int code, String alias, Set<String> tags)
			{
				switch (code)
				{
					case 0:
					case 6002:
						break;
					default:
						String s = "Failed with errorCode = " + code;
						break;
				}
			}
			
		});
	}

	/**
	 * Memory and cache are cleared first, then the alias is replaced by an empty string, then
	 * notifications already shown are removed.
	 */
	public static void logout() {
		clearData();
		setAliasAndTags("");
		JPushInterface.clearAllNotifications(getContext());
	}


	public static void clearActivity() {
		BaseActivity.closeActivitys();
	}

	/**
	 * app启动初始化数据
	 */
	public static void initdata() {
		// Missing cache entries fall back to "" and false. The token is restored only when a saved
		// UserBean exists; otherwise it keeps its current value.
		setUserId(CacheUtil.getUserId(Constants.spKeyForUserId,""));
		UserBean userBean=(UserBean) CacheUtil.getObject(Constants.spKeyForUserBean);
		if(userBean!=null)
		{
			setUser(userBean);
			setToken(userBean.getToken());
		}
		setLogin(CacheUtil.getIsLogin(Constants.spKeyForIsLogin,false));
	}

	/**
	 * 清除登录数据
	 */
	public static void clearData() {
		setUser(null);
		setToken("");
		setLogin(false);
		CacheUtil.clear(null);
		setUserId("");

	}
	private static UserBean user;
	public static UserBean getUser() {
		// Never returns null: a missing user is replaced by a new empty UserBean, which is stored
		// and reused by later calls.
		if(user==null)
		{
			user=new UserBean();
		}
		return user;
	}

	public static void setUser(UserBean _user) {
		user = _user;
	}
	private static String userId;
	public static String getUserId() {
		// Null is turned into "" and stored, so callers can compare the id without a null check;
		// getToken does the same.
		if(TextUtils.isEmpty(userId))
			userId="";
		return userId;
	}

	public static void setUserId(String _userId) {
		userId = _userId;
	}

	private static String token;

	public static String getToken() {
		if(TextUtils.isEmpty(token))
			token="";
		return token;
	}

	public static void setToken(String _token) {
		token = _token;
	}

	private static boolean isLogin;

	public static boolean isLogin() {
		return isLogin;
	}

	public static void setLogin(boolean _isLogin) {
		isLogin = _isLogin;
	}

	/**
	 * 设置登录信息
	 */
	public static void  setLoginData(UserBean userBean)
	{
		// Requires a non-null bean with a non-null user id. The alias uses the trimmed id while
		// memory and cache keep it untrimmed, so " 42" is stored as " 42" but bound as alias "42".
		setUser(userBean);
		setLogin(true);
		setToken(userBean.getToken());
		setUserId(userBean.getUserId());
		GlobalVar.setAliasAndTags(userBean.getUserId().trim());
		CacheUtil.putString(Constants.spKeyForUserId,userBean.getUserId());
		CacheUtil.putData(Constants.spKeyForUserBean,userBean);
		CacheUtil.putIsLogin(Constants.spKeyForIsLogin,true);

	}

	
}
