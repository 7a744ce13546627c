/*
 * Converts dip to pixels and reads the screen width from the display metrics.
 */
package com.dranenix.libbase.utils;

import android.content.Context;

/**
 * Screen sizes and units.
 */
public class UIUtils {

    public static int dip2topx(Context context, float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5 +
        // 0.5 = 5, where truncation alone gives 4.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
