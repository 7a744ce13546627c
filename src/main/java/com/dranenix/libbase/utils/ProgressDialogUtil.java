/*
 * Manages one progress dialog per instance. Showing a new dialog first closes the current one,
 * builds a fresh dialog from the progress layout and keeps its text view so that setMsg can change
 * the text later. Closing cancels the dialog only while it is showing and the activity is not
 * finishing.
 */
package com.dranenix.libbase.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dranenix.libbase.R;

import java.io.Serializable;

public class ProgressDialogUtil implements Serializable {
    private Dialog progressDialog = null;
    private TextView tv_loading;

    public Dialog showProgressDialog(Activity context, final int msgResId, boolean flagCancelable) {
        return showProgressDialog(context, context.getString(msgResId), flagCancelable);
    }

    public Dialog showProgressDialog(Activity context, final String msg, boolean flagCancelable) {
        // Closing first keeps dialogs from piling up when show is called again.
        closeProgressDialog(context);

        progressDialog = new Dialog(context, R.style.custom_dialog);

        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
        tv_loading = view.findViewById(R.id.tv_loading);
        tv_loading.setText(msg);
        progressDialog.setCancelable(flagCancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setContentView(view);

        // The dialog was just created, so this check always passes and the dialog is shown.
        if (!(progressDialog.isShowing())) {
            progressDialog.show();
        }

        return progressDialog;
    }

    public void setMsg(String msg) {
        // Messages sent while no dialog is showing are dropped.
        if (isShowing()) {
            tv_loading.setText(msg);
        }
    }

    public boolean closeProgressDialog(Activity context) {
        boolean closed = false;

        // When the activity is finishing, the dialog is not cancelled, the reference is kept and
        // false is returned.
        if (isShowing() && !context.isFinishing()) {
            progressDialog.cancel();
            progressDialog = null;
            closed = true;
        }

        return closed;
    }

    public boolean isShowing() {
        return (progressDialog != null && progressDialog.isShowing());
    }
}
