/*
 * Handles the drug-detail request, whichever way it ends. A good answer is stored on the activity
 * and the views are refreshed. An error code, no data or a failure each show one of two fallback
 * views.
 */
package com.dranenix.sdkwiki.activity;

import android.view.View;

import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.template.BaseHttpCode;
import com.dranenix.sdkdao.bean.WikiDrugBean;

/**
 * The drug details' answer: shows the drug, or the no-network or no-content view.
 */
class DrugDetailCallback extends RequestOneHandler<WikiDrugBean> {

    private final WikiDrugDetailsActivity activity;

    DrugDetailCallback(WikiDrugDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, WikiDrugBean data) {
        // Called first on every path, success or failure.
        activity.end();
        // Hides the view that an earlier failed try may have shown.
        activity.noNetworkView.setVisibility(View.GONE);
        if (code != 0 || data == null) {
            activity.noContentView.setVisibility(View.VISIBLE);
            return;
        }
        activity.noContentView.setVisibility(View.GONE);
        // Stored before refreshViews is called.
        activity.drug = data;
        activity.refreshViews();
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
