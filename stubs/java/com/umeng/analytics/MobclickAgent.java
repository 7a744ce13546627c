// Stand-in for the Umeng analytics SDK: accepts every call and records nothing;
// written from this project's callers, not the vendor's code.
package com.umeng.analytics;

import android.content.Context;

/**
 * Analytics entry points used by the app. All methods are no-ops.
 */
public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void openActivityDurationTrack(boolean enabled) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }
}
