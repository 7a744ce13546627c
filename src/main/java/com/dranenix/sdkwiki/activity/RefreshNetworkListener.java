package com.dranenix.sdkwiki.activity;

/**
 * The retry button once the drug's details have been loaded: the same as before.
 */
class RefreshNetworkListener extends NetworkRetryListener {

    /**
     * Adds nothing: every tap behaves exactly as NetworkRetryListener's does.
     */
    RefreshNetworkListener(WikiDrugDetailsActivity activity) {
        super(activity);
    }
}
