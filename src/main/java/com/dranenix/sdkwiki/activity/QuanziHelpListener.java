package com.dranenix.sdkwiki.activity;

import android.view.View;

import com.dranenix.libbase.utils.TongJiUtil;

/**
 * The self-check result's "ask the circle": counts it and opens the gynaecological inflammation
 * circle.
 */
class QuanziHelpListener extends GoQuanziClickListener {

    QuanziHelpListener(DiagnoseResultActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(View v) {
        // Counted first; then super opens circle 1 with the same activity.
        TongJiUtil.onEvent(activity, 19);
        super.onClick(v);
    }
}
