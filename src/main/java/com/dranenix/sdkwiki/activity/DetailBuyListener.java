package com.dranenix.sdkwiki.activity;

import android.view.View;

import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.sdkdao.constant.IntentAction;

/**
 * The drug's buy button: opens the buy page when logged in, otherwise the login (whose success
 * then opens it).
 */
class DetailBuyListener implements View.OnClickListener {

    private final WikiDrugDetailsActivity activity;

    DetailBuyListener(WikiDrugDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Checked on every tap, so a login made since then takes effect at once.
        if (GlobalVar.isLogin()) {
            activity.openH5Details();
        } else {
            IntentUtil.launch(activity, IntentAction.Login);
        }
    }
}
