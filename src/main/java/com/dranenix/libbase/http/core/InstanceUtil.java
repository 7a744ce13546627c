/*
 * Lazily creates one Gson and one AsyncHttpClient on first call and returns the same objects
 * afterward; the API client takes its shared HTTP client from here when its class loads.
 */
package com.dranenix.libbase.http.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;

public class InstanceUtil {

    private static Gson mGson = null;

    private static AsyncHttpClient httpClient = null;

    public static Gson getGsonInstance() {
        if (mGson == null) {
            mGson = new GsonBuilder().create();
        }
        return mGson;
    }

    public static AsyncHttpClient getHttpInstance() {
        if (httpClient == null) {
            httpClient = new AsyncHttpClient();
        }
        return httpClient;
    }
}
