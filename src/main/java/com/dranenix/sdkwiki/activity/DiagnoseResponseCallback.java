package com.dranenix.sdkwiki.activity;

import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.template.BaseHttpCode;
import com.dranenix.libbase.utils.ToastUtils;
import com.dranenix.sdkdao.bean.DiagnoseBean;

/**
 * A self-check step's answer: a question is added as a new card; a result (node type 2) is kept
 * for the result button.
 */
class DiagnoseResponseCallback extends RequestOneHandler<DiagnoseBean> {

    private final DiagnoseActivity activity;

    DiagnoseResponseCallback(DiagnoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, DiagnoseBean data) {
        // A refused or empty answer shows the server's message and keeps the previous bean.
        if (code != 0 || data == null) {
            ToastUtils.showToast(activity, msg);
            return;
        }
        // Kept for every answer, so the result button sees only the latest one.
        activity.diagnoseBean = data;
        // A result adds no card.
        if (data.getNodeType() != 2) {
            activity.listContainer.addView(activity.buildOptionView(data));
        }
    }

    @Override
    protected void onFail(int statusCode, String errorMsg) {
        // offline: the client has already said so
        if (statusCode != BaseHttpCode.NOTCONN) {
            ToastUtils.showToast(activity, "系统异常，稍后重试");
        }
    }
}
