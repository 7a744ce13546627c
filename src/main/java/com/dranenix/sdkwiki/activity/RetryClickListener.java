package com.dranenix.sdkwiki.activity;

import android.view.View;

/**
 * The common symptoms' retry button: loads the categories again.
 */
class RetryClickListener implements View.OnClickListener {

    private final CommonSymptomActivity activity;

    RetryClickListener(CommonSymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tap starts the category load afresh through the activity.
        activity.loadSymptomList();
    }
}
