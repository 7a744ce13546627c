package com.dranenix.libbase.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.dranenix.libbase.init.GlobalVar;

/**
 * Facts about the device and the app: network state, version, model, clock.
 */
public class AppUtil {

    /** true when the device has a connected network. */
    public static boolean isConnNet() {
        ConnectivityManager manager = (ConnectivityManager) GlobalVar.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No manager, or no active network, counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The app's version name from its manifest. */
    public static String getVersion() {
        Context context = GlobalVar.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives empty text instead of an exception.
            return "";
        }
    }

    public static String getMachineModel() {
        return Build.MODEL;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The current time as shown in the pull-to-refresh labels. */
    public static String getSystemTime() {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe. Uses the
        // device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
