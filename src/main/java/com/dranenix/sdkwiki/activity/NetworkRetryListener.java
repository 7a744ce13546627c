package com.dranenix.sdkwiki.activity;

import android.view.View;

/**
 * The drug details' retry button: loads the drug's details again.
 */
class NetworkRetryListener implements View.OnClickListener {

    private final WikiDrugDetailsActivity activity;

    NetworkRetryListener(WikiDrugDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Needs activity.drug already set, as the id to load is read from it.
        activity.loadDrugDetail(activity.drug.getId());
    }
}
