/*
 * Runs a self-check questionnaire screen. setupViews loads the layout and wires the result button
 * to SaveDiagnoseClickListener. It then adds an entry view whose start button gets
 * DiagnoseStartListener. requestDiagnose posts an id, phone type and user id as JSON and hands the
 * parsed DiagnoseBean to DiagnoseResponseCallback. buildOptionView turns such a bean into a
 * question view with up to seven radio options, and launchResult opens DiagnoseResultActivity with
 * the bean's advice and diseases and then closes this screen. Every listener and the callback is
 * built with this activity, and the package-private final methods are the entry points they can
 * call back into.
 */
package com.dranenix.sdkwiki.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dranenix.libbase.constants.Constants;
import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.utils.IntentParam;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.sdkdao.bean.DiagnoseBean;
import com.dranenix.sdkwiki.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DiagnoseActivity extends BaseActivity {

    /**
     * Vertical container that receives the entry view in setupViews; buildOptionView returns its
     * view to the caller instead of adding it here.
     */
    LinearLayout listContainer;
    Button diagnoseButton;
    DiagnoseBean diagnoseBean ;

    @Override
    public int setContentView() {
        return R.layout.diagnose_index_1;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        setTitleBar(true, "妇科炎症自查", "", null);
        listContainer = v(R.id.ll_main);
        diagnoseButton = v(R.id.btn_diagnose_result);
        diagnoseButton.setOnClickListener(new SaveDiagnoseClickListener(this));
        listContainer.addView(buildEntryView());
    }

    /**
     * Sends the three values under the keys id, phoneType and userId and returns nothing; the
     * DiagnoseBean parsed from the reply reaches DiagnoseResponseCallback, which holds this
     * activity.
     */
    final void requestDiagnose(String id, String phoneType, String userId){
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        params.put("phoneType", phoneType);
        params.put("userId", userId);

        APIClient.getInstance().postJson(this, "https://service.example:8080/gmlb/womanSelfTreat/", params,
                DiagnoseBean.class,new DiagnoseResponseCallback(this));
    }

    final void launchResult(DiagnoseBean diagnoseBean){
        IntentParam param = new IntentParam();
        // Entry 0 of the description list carries the advice text, so desList must be non-null and
        // non-empty or this line throws.
        String suggestText = diagnoseBean.getDesList().get(0).getDescription();
        param.putExtra(Constants.key_diagnose_advice, suggestText);
        // A null disease list becomes an empty one because DiagnoseResultActivity calls size() on
        // this extra without a null check.
        ArrayList<String> resultlist = diagnoseBean.getDisease()==null?
                new ArrayList<String>() : diagnoseBean.getDisease();
        param.putStringArrayListExtra(Constants.key_diagnose_disease, resultlist);
        IntentUtil.launch(this, param, DiagnoseResultActivity.class);
        // Finishing removes the questionnaire from the back stack, so Back on the result screen
        // does not return to it.
        finish();
    }

    private View buildEntryView(){
        // Inflated with no parent, so the root's layout attributes only take effect once
        // listContainer adds the view.
        View view = LayoutInflater.from(this).inflate(R.layout.item_diagnose_entry,null);
        view.findViewById(R.id.btn_diagnose_start).setOnClickListener(new DiagnoseStartListener(this));
        return view;
    }


    /**
     * Entry 0 of desList is the question text, and entries 1 to 7 fill rb_1 to rb_7 in order. For
     * example, a list of four entries shows the question plus rb_1 to rb_3, while rb_4 to rb_7
     * keep their layout visibility. Entries past index 7 are ignored. Each option listener
     * receives all seven buttons and the bean.
     */
    final View buildOptionView(DiagnoseBean diagnoseBean){
        View view = LayoutInflater.from(this).inflate(R.layout.item_diagnose_three_option,null);
        TextView tv_question = view.findViewById(R.id.tx_question);
        tv_question.setText(diagnoseBean.getDesList().get(0).getDescription());
        RadioButton radioButton1 = view.findViewById(R.id.rb_1);
        RadioButton radioButton2 = view.findViewById(R.id.rb_2);
        RadioButton radioButton3 = view.findViewById(R.id.rb_3);
        RadioButton radioButton4 = view.findViewById(R.id.rb_4);
        RadioButton radioButton5 = view.findViewById(R.id.rb_5);
        RadioButton radioButton6 = view.findViewById(R.id.rb_6);
        RadioButton radioButton7 = view.findViewById(R.id.rb_7);

        // The description button is shown and wired only when the bean's flag is true; otherwise
        // it keeps its layout visibility.
        if (diagnoseBean.isFlag()){
            view.findViewById(R.id.btn_diagnose_description).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btn_diagnose_description).setOnClickListener(new DescriptionClickListener(this, diagnoseBean));
        }

        // Each size check guards the get() that follows, so a shorter list never indexes past its
        // end.
        if (diagnoseBean.getDesList().size() > 1){
            radioButton1.setVisibility(View.VISIBLE);
            radioButton1.setText(diagnoseBean.getDesList().get(1).getDescription());
            radioButton1.setOnClickListener(new FirstOptionListener(this,radioButton1,radioButton2,radioButton3,radioButton4,radioButton5,radioButton6,radioButton7, diagnoseBean));
        }

        if (diagnoseBean.getDesList().size() > 2){
            radioButton2.setVisibility(View.VISIBLE);
            radioButton2.setText(diagnoseBean.getDesList().get(2).getDescription());
            radioButton2.setOnClickListener(new SecondOptionListener(this,radioButton1,radioButton2,radioButton3,radioButton4,radioButton5,radioButton6,radioButton7, diagnoseBean));
        }
        if (diagnoseBean.getDesList().size() > 3){
            radioButton3.setVisibility(View.VISIBLE);
            radioButton3.setText(diagnoseBean.getDesList().get(3).getDescription());
            radioButton3.setOnClickListener(new ThirdOptionListener(this, radioButton1, radioButton2, radioButton3, radioButton4, radioButton5, radioButton6, radioButton7, diagnoseBean));
        }
        if (diagnoseBean.getDesList().size() > 4){
            radioButton4.setVisibility(View.VISIBLE);
            radioButton4.setText(diagnoseBean.getDesList().get(4).getDescription());
            radioButton4.setOnClickListener(new FourthOptionListener(this,radioButton1,radioButton2,radioButton3,radioButton4,radioButton5,radioButton6,radioButton7, diagnoseBean));
        }
        if (diagnoseBean.getDesList().size() > 5){
            radioButton5.setVisibility(View.VISIBLE);
            radioButton5.setText(diagnoseBean.getDesList().get(5).getDescription());
            radioButton5.setOnClickListener(new FifthOptionListener(this,radioButton1,radioButton2,radioButton3,radioButton4,radioButton5,radioButton6,radioButton7, diagnoseBean));
        }
        if (diagnoseBean.getDesList().size() > 6){
            radioButton6.setVisibility(View.VISIBLE);
            radioButton6.setText(diagnoseBean.getDesList().get(6).getDescription());
            radioButton6.setOnClickListener(new SixthOptionListener(this,radioButton1,radioButton2,radioButton3,radioButton4,radioButton5,radioButton6,radioButton7, diagnoseBean));
        }
        if (diagnoseBean.getDesList().size() > 7){
            radioButton7.setVisibility(View.VISIBLE);
            radioButton7.setText(diagnoseBean.getDesList().get(7).getDescription());
            radioButton7.setOnClickListener(new SeventhOptionListener(this,radioButton1,radioButton2,radioButton3,radioButton4,radioButton5,radioButton6,radioButton7, diagnoseBean));
        }



        return view;
    }
}
