/*
 * Shows one common symptom's name and text from the "wikiCommonSymptomBean" intent extra and lists
 * its related entries as tappable labels. setupViews fills the texts, seeds the grid's tag with
 * the length of relativeTable and then calls populateRelatives, which rebuilds the grid from the
 * bean's entry list. The link view gets a GoQuanziClickListener and every label gets a
 * RelativeClickListener. openWikiItem opens WikiDetailsActivity for an entry chosen by name.
 */
package com.dranenix.sdkwiki.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.utils.IntentParam;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.libbase.utils.UIUtils;
import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkdao.bean.WikiCommonSymptomBean;
import com.dranenix.sdkdao.bean.WikiCommonSymptomCitiaoBean;
import com.dranenix.sdkwiki.R;

import java.util.List;

/**
 * Wiki首页 > 常见症状 > 分类下的某一列表。文章阅读
 */
public class CommonSymptomDetailsActivity extends BaseActivity {
	private View relativesView;
	private ViewGroup relativesGrid;

    @Override
    public int setContentView() {
        return R.layout.activity_common_symptom_details;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        this.symptomBean = (WikiCommonSymptomBean) getIntent().getSerializableExtra(
                "wikiCommonSymptomBean");
        // The intent extra is required, since symptomBean is dereferenced here without a check.
        super.setTitleBar(true, symptomBean.getParentName(),0,null);
        super.setTitleBar(true, getString(R.string.wiki_cjzz_details),0,null);

        final TextView nameTv = findViewById(R.id.itemnameTv);
        final TextView contentTv = findViewById(R.id.itemTv);
        nameTv.setText(symptomBean.getName());
        contentTv.setText(symptomBean.getContent());

        relativesView = findViewById(R.id.cjzz_relatives);
        relativesGrid = findViewById(R.id.cjzz_relativesGridLayout);
        // The tag holds a counter as an Integer. populateRelatives casts it back, so it must be
        // set before the first call.
        relativesGrid.setTag(CommonSymptomDetailsActivity.relativeTable.length);

        final TextView linkTv = findViewById(R.id.goquanzi);
        linkTv.setOnClickListener(new GoQuanziClickListener(this));
        populateRelatives();
    }

	private WikiCommonSymptomBean symptomBean;

	/**
	 * 各症状的相关词条
	 */
	private final static String[][] relativeTable = { new String[]{"子宫肌瘤", "子宫腺肌病", "宫内节育器"},
			new String[]{"无排卵型功能失调性子宫出血", "子宫内膜癌"}, new String[]{"子宫颈癌", "子宫内膜癌"},
			new String[]{"异位妊娠", "无排卵型功能失调性子宫出血"}, new String[]{"子宫颈癌", "子宫内膜癌"},
			new String[]{"宫颈炎", "子宫颈癌"}, new String[]{},
			new String[]{"宫内节育器", "子宫内膜异位症"}, new String[]{"老年性阴道炎", "子宫内膜癌"},
			new String[]{"卵巢性闭经", "子宫颈癌"}, new String[]{"滴虫阴道炎"}, new String[]{"外阴阴道假丝酵母菌病"},
			new String[]{"细菌性阴道病"}, new String[]{"淋病", "宫颈炎", "子宫颈癌"},
			new String[]{"子宫颈癌", "子宫内膜癌", "子宫肌瘤", "宫内节育器"}, new String[]{"子宫颈癌", "子宫肌瘤"},
			new String[]{"卵巢囊肿或肿瘤扭转", "输卵管妊娠"}, new String[]{"卵巢囊肿或肿瘤扭转", "异位妊娠", "卵巢破裂", "卵巢破裂"}, new String[]{},
			new String[]{"原发性痛经", "子宫内膜异位症", "盆腔炎症性疾病"}, new String[]{},
			new String[]{"卵巢囊肿或肿瘤扭转", "盆腔炎症性疾病"}, new String[]{"滴虫阴道炎", "外阴阴道假丝酵母菌病"}, new String[]{},
			new String[]{"蛲虫性外阴阴道炎"}, new String[]{"外阴阴道假丝酵母菌病"}, new String[]{},
			new String[]{"子宫肌瘤", "子宫内膜癌", "子宫平滑肌肉瘤", "原发性闭经"}, new String[]{"输卵管妊娠", "盆腔炎症性疾病", "黄体囊肿", "卵巢肿瘤"}, new String[]{}, new String[]{},
			new String[]{}, new String[]{"阴道流血", "白带异常", "外阴瘙痒", "下腹痛", "下腹部肿块"} };

    private void populateRelatives() {
        // The counter advances by one and wraps at the table length. relativeTable has 33 rows, so
        // the seed 33 gives (33 + 1) % 33 = 1, then 2, up to 32 and back to 0.
        final int table = ((Integer) relativesGrid.getTag() + 1)
                % CommonSymptomDetailsActivity.relativeTable.length;
        relativesGrid.setTag(table);
        // Existing labels are cleared first, so a repeated call does not add the entries twice.
        relativesGrid.removeAllViews();
        final List<WikiCommonSymptomCitiaoBean> relativeList = symptomBean.getEntry();
        // There are three outcomes. A null entry list hides the section but keeps its space, and
        // an empty list removes it from the layout with GONE. Any other list shows one label per
        // entry.
        if (relativeList != null) {
            relativesView.setVisibility(View.VISIBLE);
            for (int i = 0; i < 1; i++) {
                relativesView.setVisibility(relativeList.size() == 0 ? View.GONE : View.VISIBLE);
                for (int j = 0; j < relativeList.size(); j++) {
                    final TextView btn = new TextView(this);
                    btn.setText(relativeList.get(j).getName());
                    btn.setBackgroundResource(R.drawable.fkdelta_bg9);
                    btn.setTextColor(getResources().getColor(R.color.color1));
                    btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    // Padding is given in dp and converted to pixels for this screen, and text
                    // size is in sp, so the labels keep the same physical size across densities.
                    int padding = UIUtils.dip2topx(this, 12);
                    btn.setPadding(padding, padding, padding, padding);
                    final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    relativesGrid.addView(btn,lp);
                    btn.setOnClickListener(new RelativeClickListener(this));
                }

            }
        } else {
            relativesView.setVisibility(View.INVISIBLE);
        }
    }

	/**
	 * 打开其他的词条
	 */
	final void openWikiItem(String itemname) {
		// Only the name is set on the new entry, so the detail screen receives, under the
		// "wikiItem" extra, a WikiCitiaoBean that carries nothing but the name.
		WikiCitiaoBean item = new WikiCitiaoBean();
		item.setName(itemname);
		IntentParam param = new IntentParam();
		param.putExtra("wikiItem", item);
		IntentUtil.launch(CommonSymptomDetailsActivity.this, param, WikiDetailsActivity.class);

	}
}
