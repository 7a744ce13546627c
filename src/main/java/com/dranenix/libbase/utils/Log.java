/*
 * Writes debug lines through android.util.Log, under one fixed tag or a given one.
 */
package com.dranenix.libbase.utils;

/**
 * The app's log, over android.util.Log.
 */
public class Log {

    private static final String TAG = "woman";

    public static void d(String msg) {
        // A null message is logged as "null".
        android.util.Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }
}
