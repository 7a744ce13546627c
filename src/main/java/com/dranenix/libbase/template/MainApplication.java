/*
 * Entry point that stores itself statically, lets LitePalApplication initialize, starts JPush in
 * debug mode, then registers with GlobalVar before initdata restores the saved session.
 */
package com.dranenix.libbase.template;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.dranenix.libbase.init.GlobalVar;

import org.litepal.LitePalApplication;

public class MainApplication extends LitePalApplication {
    private static Application mContext;

    public static Application getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        mContext = this;
        super.onCreate();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        GlobalVar.setApplication(this);

        GlobalVar.initdata();

    }
}
