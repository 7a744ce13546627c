/*
 * On a tap, opens the description screen for a question, passing the question's tips list as an
 * extra.
 */
package com.dranenix.sdkwiki.activity;

import android.view.View;

import com.dranenix.libbase.utils.IntentParam;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.sdkdao.bean.DiagnoseBean;

import java.io.Serializable;

/**
 * A question's "term explanations" button: shows the question's terms.
 */
class DescriptionClickListener implements View.OnClickListener {

    private final DiagnoseActivity activity;
    private final DiagnoseBean bean;

    DescriptionClickListener(DiagnoseActivity activity, DiagnoseBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        IntentParam param = new IntentParam();
        // The list's runtime class must implement Serializable, or this cast throws a
        // ClassCastException.
        param.putExtra("tiplist", (Serializable) bean.getTipsList());
        IntentUtil.launch(activity, param, DiagnoseDescriptionActivity.class);
    }
}
