package com.dranenix.sdknews;

import java.util.ArrayList;

import com.dranenix.libbase.constants.Constants;
import com.dranenix.libbase.http.core.RequestArrayHandler;
import com.dranenix.libbase.utils.CacheUtil;
import com.dranenix.sdkdao.bean.NewsPlateBean;

/**
 * Answer to the plate strip's plate request: keeps the server's plates (and caches them); with
 * none, or on failure, the strip falls back to the cached or the built-in plates.
 */
class PlatesCallback extends RequestArrayHandler<NewsPlateBean> {

    private final NewsPlateFragment fragment;

    PlatesCallback(NewsPlateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int code, String msg, ArrayList<NewsPlateBean> data) {
        // An empty answer keeps the current plates and the cache untouched.
        if (data != null && data.size() > 0) {
            fragment.plates = data;
            // The old cache goes before the new plates are written.
            CacheUtil.clear(Constants.spKeyForNewsPlateKey);
            CacheUtil.putData(Constants.spKeyForNewsPlateKey, data);
        }
        // Success and failure both end in loadCachedPlates.
        fragment.loadCachedPlates();
    }

    @Override
    protected void onFail(int statusCode, String errorMsg) {
        fragment.loadCachedPlates();
    }
}
