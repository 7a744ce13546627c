/*
 * On a tap, opens the circle screen through its intent action, passing the circle id 1 under the
 * key "circlId".
 */
package com.dranenix.sdkwiki.activity;

import android.app.Activity;
import android.view.View;

import com.dranenix.libbase.utils.IntentParam;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.sdkdao.constant.IntentAction;

/**
 * Opens the community's gynaecological inflammation circle (circle 1).
 */
class GoQuanziClickListener implements View.OnClickListener {

    /**
     * Package-visible so that subclasses such as QuanziHelpListener can use the activity in their
     * own onClick.
     */
    final Activity activity;

    GoQuanziClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentParam param = new IntentParam();
        param.putExtra("circlId", 1);
        IntentUtil.launch(activity, param, IntentAction.OnecClassSnsActivity);
    }
}
