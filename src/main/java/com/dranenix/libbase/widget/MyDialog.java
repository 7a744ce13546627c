/*
 * Holds at most one dialog at a time and exposes its title, message and two button views as public
 * fields, so callers set text and click handlers after dialogTitleTwo builds it. dialogTitleTwo
 * first calls closeDialog, so opening a new dialog replaces the visible one. The getters and
 * setters let callers read or swap the dialog and button references.
 */
package com.dranenix.libbase.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dranenix.libbase.R;

public class MyDialog {

    public Button bt_dialog_left;
    public Button bt_dialog_right;

    // 全局基础dialog
    private CustomDialog dialog;

    public TextView tv_dialog_title;

    public TextView tv_dialog_message;

    public Button bt_dialog_one;

    public MyDialog() {

    }


    /**
     * Builds and shows a new dialog on every call, dismissing the one shown before.
     * The view fields are looked up only after show(), and stay null until this runs once.
     */
    public void dialogTitleTwo(Context mcontext) {
        closeDialog();
        dialog = new CustomDialog(mcontext, 280, 150,
                R.layout.dialog_self_title_two, R.style.add_dialog);
        dialog.show();
        tv_dialog_title = dialog.findViewById(R.id.tv_dialog_title);
        // The title view is made visible on each build, whatever visibility the layout gives it.
        tv_dialog_title.setVisibility(View.VISIBLE);
        tv_dialog_message = dialog.findViewById(R.id.tv_dialog_message);
        bt_dialog_left = dialog.findViewById(R.id.bt_dialog_left);
        bt_dialog_right = dialog.findViewById(R.id.bt_dialog_right);
    }

    public void closeDialog() {
        // Does nothing when no dialog exists yet or it is already hidden; the reference stays set,
        // so getDialog still returns a dismissed dialog.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    public void setBt_dialog_left(Button bt_dialog_left) {
        this.bt_dialog_left = bt_dialog_left;
    } 

    public Button getBt_dialog_left() {
        return bt_dialog_left;
    }


    public void setBt_dialog_right(Button bt_dialog_right) {
        this.bt_dialog_right = bt_dialog_right;
    }

    public Button getBt_dialog_right() {
        return bt_dialog_right;
    }

    /**
     * Returns the same message view that dialogTitleTwo looks up, so it is null until that method
     * has run once.
     */
    public TextView getTv_dialog_no_title_message() {
        return tv_dialog_message;
    }

    public CustomDialog getDialog() {
        return dialog;
    }

    /**
     * Replaces the reference without dismissing the current dialog, so a later closeDialog acts
     * only on the new one.
     */
    public void setDialog(CustomDialog dialog) {
        this.dialog = dialog;
    }

}
