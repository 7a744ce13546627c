package com.dranenix.sdkwiki.activity;

import android.view.View;

import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.utils.AppUtil;

/**
 * The self-check's start button: takes the entry card away and asks for the first question.
 */
class DiagnoseStartListener implements View.OnClickListener {

    private final DiagnoseActivity activity;

    DiagnoseStartListener(DiagnoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cleared first so the first question card is the only one.
        activity.listContainer.removeAllViews();
        // "0" asks for the first question. Every step sends the device model and the user id.
        activity.requestDiagnose("0", AppUtil.getMachineModel(), GlobalVar.getUserId());
    }
}
