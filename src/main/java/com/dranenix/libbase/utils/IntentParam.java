/*
 * An Intent subclass whose only public constructor creates an empty intent. The IntentUtil launch
 * overloads accept it, so callers put extras into it and the launcher then sets the target class
 * or action.
 */
package com.dranenix.libbase.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentParam extends Intent {

    public IntentParam() {
        super();
    }

    private IntentParam(Intent intent) {
        super(intent);
    }

    private IntentParam(String action) {
        super(action);
    }

    private IntentParam(String action, Uri uri) {
        super(action, uri);
    }

    private IntentParam(Context packageContext,
                       Class<?> cls) {
        super(packageContext, cls);
    }

    private IntentParam(String action, Uri uri,
                       Context packageContext, Class<?> cls) {
        super(action, uri, packageContext, cls);
    }

}
