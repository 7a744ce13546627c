package com.dranenix.sdkwiki.activity;

import android.view.View;

import com.dranenix.libbase.utils.ToastUtils;

/**
 * The self-check's result button: opens the result once the answers have reached one, otherwise
 * asks for a choice.
 */
class SaveDiagnoseClickListener implements View.OnClickListener {

    private final DiagnoseActivity activity;

    SaveDiagnoseClickListener(DiagnoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Null before any answer. Only node type 2 is a result, so a question still open gives the
        // toast.
        if (activity.diagnoseBean != null && activity.diagnoseBean.getNodeType() == 2) {
            activity.launchResult(activity.diagnoseBean);
        } else {
            ToastUtils.showToast(activity, "请选择一个选项");
        }
    }
}
