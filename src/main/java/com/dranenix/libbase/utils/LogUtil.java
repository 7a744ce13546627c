package com.dranenix.libbase.utils;

/**
 * Debug and error lines of the libraries, over android.util.Log.
 */
public class LogUtil {

    private static final String TAG = "libbase";

    public static void d(String msg) {
        // String.valueOf logs a null message as the text "null".
        android.util.Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }
}
