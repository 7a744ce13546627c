/*
 * Starts activities in two ways: by explicit class, limited to BaseActivity subclasses, or by
 * action string. The IntentParam overloads keep the extras the caller has already added and
 * overwrite only the class or the action.
 */
package com.dranenix.libbase.utils;

import android.content.Context;
import android.content.Intent;

import com.dranenix.libbase.template.BaseActivity;

public class IntentUtil {
    public static void launch(Context activity,
                              Class<? extends BaseActivity> clazz) {
        activity.startActivity(new Intent(activity, clazz));
    }

    public static void launch(Context activity, IntentParam intent,
                              Class<? extends BaseActivity> clazz) {
        // setClass replaces any component the caller set earlier.
        intent.setClass(activity, clazz);
        activity.startActivity(intent);
    }

    public static void launch(Context activity, String action) {
        // This is an implicit intent, so startActivity throws ActivityNotFoundException when no
        // activity handles the action.
        activity.startActivity(new Intent(action));
    }

    public static void launch(Context activity, IntentParam intent,
                              String action) {
        intent.setAction(action);
        activity.startActivity(intent);
    }

}
