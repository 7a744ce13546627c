package com.dranenix.sdkwiki.activity;

/**
 * The buy button once the drug's details have been loaded: the same as before.
 */
class RefreshBuyListener extends DetailBuyListener {

    /**
     * Adds nothing: every tap behaves exactly as DetailBuyListener's does.
     */
    RefreshBuyListener(WikiDrugDetailsActivity activity) {
        super(activity);
    }
}
