/*
 * Shows one drug's details from the WikiDrugBean passed under the extra wikidrug. setupViews binds
 * a header (product name, main function, package specification, price) and nine label/value rows,
 * hides any value whose field is null, and wires the buy and retry buttons. A drug with skuId of
 * zero or less is then requested by id from the server, with the reply going to
 * DrugDetailCallback; otherwise its list image is loaded at once. refreshViews redraws the same
 * views from the drug field and rebinds the buttons, so it has to run after that field is
 * replaced. A LoginEvent reporting a logged-in user opens the purchase page through openH5Details.
 */
package com.dranenix.sdkwiki.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranenix.libbase.event.LoginEvent;
import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.utils.IntentParam;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.libbase.utils.PicassoUtils;
import com.dranenix.sdkdao.bean.WikiDrugBean;
import com.dranenix.sdkwiki.R;

import java.util.HashMap;

public class WikiDrugDetailsActivity extends BaseActivity {

    /**
     * Row captions; setupViews assigns indices 0 to 8 to the nine rows in order, so rows and array
     * positions must stay aligned.
     */
    private static String[] drugLabels = new String[]{"【通用名称】", "【药品成分】", "【用药禁忌】", "【用法用量】", "【药品性状】", "【不良反应】", "【注意事项】", "【相互作用】", "【批准文号】", "【药品成分】", "【用药禁忌】", "【用法用量】", "【药品性状】", "【不良反应】", "【注意事项】", "【相互作用】", "【批准文号】"};
    /**
     * Shared state: set from the intent in setupViews and read by refreshViews and openH5Details.
     */
    WikiDrugBean drug;

    /**
     * Empty-state panels, looked up in setupViews and again in refreshViews.
     */
    View noNetworkView, noContentView;

    private TextView label1, value1, label2, value2, label3, value3, label4, value4, label5, value5
            , label6, value6, label7, value7, label8, value8, label9, value9;
    /**
     * Tenth row, hidden in setupViews because only nine fields are shown.
     */
    private View tenthItemView;

    private TextView mainFunctionView, productNameView, specView, priceView, buyButton;


    @Override
    public int setContentView() {
        return R.layout.drug_details;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        setTitleBar(true, getString(R.string.wiki_drugdetails), 0, null);
        /**
         * 绑定控件
         */
        label1 = findViewById(R.id.name1Tv);
        value1 = findViewById(R.id.val1Tv);
        label2 = findViewById(R.id.name2Tv);
        value2 = findViewById(R.id.val2Tv);
        label3 = findViewById(R.id.name3Tv);
        value3 = findViewById(R.id.val3Tv);
        label4 = findViewById(R.id.name4Tv);
        value4 = findViewById(R.id.val4Tv);
        label5 = findViewById(R.id.name5Tv);
        value5 = findViewById(R.id.val5Tv);
        label6 = findViewById(R.id.name6Tv);
        value6 = findViewById(R.id.val6Tv);
        label7 = findViewById(R.id.name7Tv);
        value7 = findViewById(R.id.val7Tv);
        label8 = findViewById(R.id.name8Tv);
        value8 = findViewById(R.id.val8Tv);
        label9 = findViewById(R.id.name9Tv);
        value9 = findViewById(R.id.val9Tv);
        tenthItemView = findViewById(R.id.ext10Tv);

        mainFunctionView = findViewById(R.id.itemTv);
        productNameView = findViewById(R.id.itemnameTv);
        specView = findViewById(R.id.itemSpecTv);
        priceView = findViewById(R.id.itemPriceTv);

        buyButton = findViewById(R.id.druggobuy);

        /**
         * 给标签设值
         */
        label1.setText(drugLabels[0]);
        label2.setText(drugLabels[1]);
        label3.setText(drugLabels[2]);
        label4.setText(drugLabels[3]);
        label5.setText(drugLabels[4]);
        label6.setText(drugLabels[5]);
        label7.setText(drugLabels[6]);
        label8.setText(drugLabels[7]);
        label9.setText(drugLabels[8]);
        // INVISIBLE keeps the row's space in the layout, unlike GONE; the same holds for each
        // value hidden below.
        tenthItemView.setVisibility(View.INVISIBLE);

        /**
         * 绑定数据
         */

        //从上个activity获取数据实体
        drug = (WikiDrugBean) getIntent().getSerializableExtra("wikidrug");
        //初始化顶部
        productNameView.setText(drug.getProductName());
        mainFunctionView.setText(drug.getMainFunction());
        specView.setText(drug.getPackageSpecifications());
        // Price is stored in hundredths: dividing by 100.0 forces floating-point division and %.2f
        // keeps two decimals, so 1999 shows as ￥19.99 and 5 as ￥0.05.
        String priceStr = String.format("%.2f", drug.getPrice() / 100.0);
        priceView.setText("￥" + priceStr);


        //初始化下面的
        if (drug.getCommonName() != null) {
            // A null field hides only its value while the label stays visible; an empty string is
            // still shown as empty text.
            value1.setText(drug.getCommonName());
        } else {
            value1.setVisibility(View.INVISIBLE);
        }
        if (drug.getDrugComponent() != null) {
            value2.setText(drug.getDrugComponent());
        } else {
            value2.setVisibility(View.INVISIBLE);
        }
        if (drug.getUseTabu() != null) {
            value3.setText(drug.getUseTabu());
        } else {
            value3.setVisibility(View.INVISIBLE);
        }
        if (drug.getUseMethod() != null) {
            value4.setText(drug.getUseMethod());
        } else {
            value4.setVisibility(View.INVISIBLE);
        }

        if (drug.getDrugTraits() != null) {
            value5.setText(drug.getDrugTraits());
        } else {
            value5.setVisibility(View.INVISIBLE);
        }
        if (drug.getAdverseReaction() != null) {
            value6.setText(drug.getAdverseReaction());
        } else {
            value6.setVisibility(View.INVISIBLE);
        }
        if (drug.getAttentionMatters() != null) {
            value7.setText(drug.getAttentionMatters());
        } else {
            value7.setVisibility(View.INVISIBLE);
        }

        if (drug.getInterActions() != null) {
            value8.setText(drug.getInterActions());
        } else {
            value8.setVisibility(View.INVISIBLE);
        }
        if (drug.getApprovalNumber() != null) {
            value9.setText(drug.getApprovalNumber());
        } else {
            value9.setVisibility(View.INVISIBLE);
        }

        if (drug.getCommonName() != null) {
            value1.setText(drug.getCommonName());
        } else {
            value1.setVisibility(View.INVISIBLE);
        }
        if (drug.getCommonName() != null) {
            value1.setText(drug.getCommonName());
        } else {
            value1.setVisibility(View.INVISIBLE);
        }
        //如果有 skuId,表示是商品,否则是普通药品
        buyButton.setOnClickListener(new DetailBuyListener(this));

        /**
         * 当图片未加载出时的空提示
         */
        noNetworkView = findViewById(R.id.rl_no_network);
        View retryButton = findViewById(R.id.fuke_net_refresh);
        // Retry handling lives in NetworkRetryListener, which is given this activity.
        retryButton.setOnClickListener(new NetworkRetryListener(this));
        noContentView = findViewById(R.id.rl_no_content);

        /**
         * 如果是普通的药品,尝试去获取商品详情;否则显示商品的图片信息
         */
        if (drug.getSkuId() <= 0) {
            // Only this branch starts a network request; the image branch needs no reply because
            // it reads the URL from the bean passed in.
            loadDrugDetail(drug.getId());
        } else {
            PicassoUtils.setRoundCornerInside((ImageView) findViewById(R.id.listImgUrlIMG),
                    drug.getListImgUrl(), R.drawable.zixun_list_default, 6);
        }
    }

    /**
     * Called for each LoginEvent delivered to this activity; an event reporting a logged-out state
     * is ignored.
     */
    public void onEventMainThread(final LoginEvent loginEvent) {
        //判断是否登录
        if (loginEvent.isLogined()) {
            openH5Details();
        }
    }

    /**
     * 购药
     */
    final void openH5Details(){
        // Passes the current drug field under the same key this screen reads, so after a refresh
        // the purchase page sees the updated record.
        IntentParam param = new IntentParam();
        param.putExtra("wikidrug", drug);
        IntentUtil.launch(this, param, WikiDrugDetailsH5Activity.class);
    }

    /**
     * 刷数据
     */
    final void refreshViews() {
        //初始化顶部
        productNameView.setText(drug.getProductName());
        // Same header binding as setupViews, recomputing the price from hundredths.
        mainFunctionView.setText(drug.getMainFunction());
        specView.setText(drug.getPackageSpecifications());
        String priceStr = String.format("%.2f", drug.getPrice() / 100.0);
        priceView.setText("￥" + priceStr);

        // Resetting all nine values to VISIBLE first lets a row hidden on an earlier pass reappear
        // when new data fills it; the null checks below then hide only the current gaps.
        value1.setVisibility(View.VISIBLE);
        value2.setVisibility(View.VISIBLE);
        value3.setVisibility(View.VISIBLE);
        value4.setVisibility(View.VISIBLE);
        value5.setVisibility(View.VISIBLE);
        value6.setVisibility(View.VISIBLE);
        value7.setVisibility(View.VISIBLE);
        value8.setVisibility(View.VISIBLE);
        value9.setVisibility(View.VISIBLE);
        //初始化下面的
        if (drug.getCommonName() != null) {
            value1.setText(drug.getCommonName());
        } else {
            value1.setVisibility(View.INVISIBLE);
        }
        if (drug.getDrugComponent() != null) {
            value2.setText(drug.getDrugComponent());
        } else {
            value2.setVisibility(View.INVISIBLE);
        }
        if (drug.getUseTabu() != null) {
            value3.setText(drug.getUseTabu());
        } else {
            value3.setVisibility(View.INVISIBLE);
        }
        if (drug.getUseMethod() != null) {
            value4.setText(drug.getUseMethod());
        } else {
            value4.setVisibility(View.INVISIBLE);
        }
        if (drug.getDrugTraits() != null) {
            value5.setText(drug.getDrugTraits());
        } else {
            value5.setVisibility(View.INVISIBLE);
        }
        if (drug.getAdverseReaction() != null) {
            value6.setText(drug.getAdverseReaction());
        } else {
            value6.setVisibility(View.INVISIBLE);
        }
        if (drug.getAttentionMatters() != null) {
            value7.setText(drug.getAttentionMatters());
        } else {
            value7.setVisibility(View.INVISIBLE);
        }
        if (drug.getInterActions() != null) {
            value8.setText(drug.getInterActions());
        } else {
            value8.setVisibility(View.INVISIBLE);
        }
        if (drug.getApprovalNumber() != null) {
            value9.setText(drug.getApprovalNumber());
        } else {
            value9.setVisibility(View.INVISIBLE);
        }

        if (drug.getCommonName() != null) {
            value1.setText(drug.getCommonName());
        } else {
            value1.setVisibility(View.INVISIBLE);
        }
        if (drug.getCommonName() != null) {
            value1.setText(drug.getCommonName());
        } else {
            value1.setVisibility(View.INVISIBLE);
        }
        //如果有 skuId,表示是商品,否则是普通药品
        buyButton.setOnClickListener(new RefreshBuyListener(this));

        /**
         * 当图片未加载出时的空提示
         */
        noNetworkView = findViewById(R.id.rl_no_network);
        View retryButton = findViewById(R.id.fuke_net_refresh);
        // Like the buy button above, the retry button is rebound to a refresh-specific listener
        // that replaces the one set in setupViews.
        retryButton.setOnClickListener(new RefreshNetworkListener(this));
        noContentView = findViewById(R.id.rl_no_content);


        // The image is loaded only when a URL is present, whatever the skuId.
        if (drug.getListImgUrl() != null) {
            PicassoUtils.setRoundCornerInside((ImageView) findViewById(R.id.listImgUrlIMG),
                    drug.getListImgUrl(), R.drawable.zixun_list_default, 6);
        }
    }

    /**
     * 从服务器获取数据详情
     */
    final void loadDrugDetail(int id) {

        // Requests a drug's detail by id together with the current user id and token from
        // GlobalVar; the WikiDrugBean parsed from the reply goes to DrugDetailCallback rather than
        // being returned.
        final String url = "https://service.example:8080/sys/drug/detail";

        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", GlobalVar.getUserId());
        params.put("token", GlobalVar.getToken());
        params.put("id", id);
        begin(false);
        /**
         * 创建回调
         */
        APIClient.getInstance().postJson(this, url, params, WikiDrugBean.class,
                new DrugDetailCallback(this));
    }


}
