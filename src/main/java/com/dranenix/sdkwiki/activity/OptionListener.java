package com.dranenix.sdkwiki.activity;

import android.view.View;
import android.widget.RadioButton;

import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.utils.AppUtil;
import com.dranenix.sdkdao.bean.DiagnoseBean;

/**
 * An option of a self-check question card: checks it alone, freezes the card and asks for the
 * question (or result) the option leads to. Option n is desList[n] of the question.
 */
abstract class OptionListener implements View.OnClickListener {

    private final DiagnoseActivity activity;
    private final int option;
    private final RadioButton[] buttons;
    private final DiagnoseBean bean;

    OptionListener(DiagnoseActivity activity, int option, DiagnoseBean bean, RadioButton... buttons) {
        this.activity = activity;
        this.option = option;
        this.bean = bean;
        this.buttons = buttons;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < buttons.length; i++) {
            // Buttons count from 0 and options from 1, so option 3 checks buttons[2]. All are
            // disabled so the card is answered only once.
            buttons[i].setChecked(i == option - 1);
            buttons[i].setEnabled(false);
        }
        // desList needs more than option entries. The next step is requested by that entry's id.
        activity.requestDiagnose(String.valueOf(bean.getDesList().get(option).getId()),
                AppUtil.getMachineModel(), GlobalVar.getUserId());
    }
}
