/*
 * Option 4: a tap checks rb4 alone, disables all seven buttons and asks for the node of desList
 * entry 4.
 */
package com.dranenix.sdkwiki.activity;

import android.widget.RadioButton;

import com.dranenix.sdkdao.bean.DiagnoseBean;

/**
 * Option 4 of a self-check question card.
 */
class FourthOptionListener extends OptionListener {

    FourthOptionListener(DiagnoseActivity activity, RadioButton rb1, RadioButton rb2, RadioButton rb3, RadioButton rb4,
            RadioButton rb5, RadioButton rb6, RadioButton rb7, DiagnoseBean bean) {
        super(activity, 4, bean, rb1, rb2, rb3, rb4, rb5, rb6, rb7);
    }
}
