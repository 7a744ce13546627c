/*
 * Handles the symptom-category request, whichever way it ends. A good answer goes into the static
 * cache that the item listeners read, and the pager is rebuilt from it. An error code, no data or
 * a failure each show one of two fallback views.
 */
package com.dranenix.sdkwiki.activity;

import android.view.View;

import com.dranenix.libbase.http.core.RequestArrayHandler;
import com.dranenix.libbase.template.BaseHttpCode;
import com.dranenix.sdkdao.bean.CommonSymptomListBean;

import java.util.ArrayList;

/**
 * The symptom categories' answer: keeps them and rebuilds the tabs and pages, or shows the
 * no-network or no-content view.
 */
class SymptomListCallback extends RequestArrayHandler<CommonSymptomListBean> {

    private final CommonSymptomActivity activity;

    SymptomListCallback(CommonSymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, ArrayList<CommonSymptomListBean> data) {
        // Called first on every path, success or failure.
        activity.end();
        // Hides the view that an earlier failed try may have shown.
        activity.noNetworkView.setVisibility(View.GONE);
        // A non-zero code counts as no content even when data arrived.
        if (code != 0 || data == null) {
            activity.noContentView.setVisibility(View.VISIBLE);
            return;
        }
        activity.noContentView.setVisibility(View.GONE);
        // Assigned before setupPager, and read later by SymptomItemClickListener when a symptom is
        // tapped.
        CommonSymptomActivity.cachedList = data;
        activity.setupPager();
    }

    @Override
    protected void onFail(int statusCode, String errorMsg) {
        activity.end();
        // Only a no-connection status shows the network view; any other failure shows the
        // no-content view.
        if (statusCode == BaseHttpCode.NOTCONN) {
            activity.noNetworkView.setVisibility(View.VISIBLE);
        } else {
            activity.noContentView.setVisibility(View.VISIBLE);
        }
    }
}
