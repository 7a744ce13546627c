/*
 * Displays the outcome of the self-check started in DiagnoseActivity. setupViews reads the disease
 * list and advice from the intent, shows up to four diseases as buttons and renders the advice as
 * HTML. It also wires listeners for help, reading and sharing. onSearchWiki opens a wiki detail
 * page named after a tapped disease button, and onActivityResult forwards results to the share
 * controller's SSO handler.
 */
package com.dranenix.sdkwiki.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dranenix.libbase.constants.Constants;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.umeng.UmengShare;
import com.dranenix.libbase.utils.IntentParam;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkwiki.R;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;

public class DiagnoseResultActivity extends BaseActivity {

    UmengShare share;
    boolean loaded = false;

    @Override
    public int setContentView() {
        return R.layout.diagnose_result;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        setTitleBar(true, "自查结果", "", null);
        // diseases must be non-null; DiagnoseActivity substitutes an empty list when the bean has
        // none.
        ArrayList<String> diseases = getIntent().getStringArrayListExtra(Constants.key_diagnose_disease);
        String advice = getIntent().getStringExtra(Constants.key_diagnose_advice);
        //渲染疾病列表
        if (diseases.size()>0){
            // The disease section appears only when there is at least one disease. With two names,
            // btn_1 and btn_2 are filled while btn_3 and btn_4 keep their layout visibility, and
            // no name past the fourth is shown.
            v(R.id.ll_disease).setVisibility(View.VISIBLE);
            Button b1 = v(R.id.btn_1);
            b1.setText(diseases.get(0));
            b1.setVisibility(View.VISIBLE);
        }
        if (diseases.size()>1){
            Button b2 = v(R.id.btn_2);
            b2.setText(diseases.get(1));
            b2.setVisibility(View.VISIBLE);
        }
        if (diseases.size()>2){
            Button b3 = v(R.id.btn_3);
            b3.setText(diseases.get(2));
            b3.setVisibility(View.VISIBLE);
        }
        if (diseases.size()>3){
            Button b4 = v(R.id.btn_4);
            b4.setText(diseases.get(3));
            b4.setVisibility(View.VISIBLE);
        }


        ((TextView)v(R.id.tv_advice)).setText(Html.fromHtml(advice));

        //跳转至圈子互助
        v(R.id.tv_quanzi_help).setOnClickListener(new QuanziHelpListener(this));
        // The reading listener receives the whole disease list, not only the four names displayed.
        v(R.id.tv_recon_reading).setOnClickListener(new ReconReadingListener(this,diseases));

        //分享
        share = new UmengShare(this);
        v(R.id.btn_share).setOnClickListener(new ShareClickListener(this));
    }



    /**
     * Relies on share having been created in setupViews. The handler lookup by request code gives
     * null for results not tied to a share sign-in, and those results reach only the superclass.
     */
    @Override
            protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        /**使用SSO授权必须添加如下代码 */
        UMSsoHandler ssoHandler = share.getController().getConfig().getSsoHandler(requestCode);
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * The view must be a Button; its label, set from a disease name in setupViews, becomes the
     * wiki lookup name.
     */
    public void onSearchWiki(View view){
        String name = ((Button)view).getText().toString();
        this.openWikiDetail(name);
    }

    /**
     * 打开百科
     */
    private void openWikiDetail(String name){
        // The bean carries only the name, so WikiDetailsActivity receives the item under wikiItem
        // with no other field set here.
        WikiCitiaoBean bean = new WikiCitiaoBean();
        bean.setName(name);
        IntentParam param = new IntentParam();
        param.putExtra("wikiItem", bean);
        IntentUtil.launch(this, param, WikiDetailsActivity.class);
    }


}
