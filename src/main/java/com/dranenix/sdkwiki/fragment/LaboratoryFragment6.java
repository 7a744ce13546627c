/*
 * Shows the sixth laboratory page from laboratory_fragment6: yang and yin images, a description
 * text and one illness button, each image and the button getting a listener constructed with this
 * fragment. The package-private views and false-initialised flags are reachable from those
 * listeners, and openDetails lets them open WikiDetailsActivity with a WikiCitiaoBean holding a
 * level id and a name.
 */
package com.dranenix.sdkwiki.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranenix.libbase.template.BaseFragment;
import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkwiki.R;
import com.dranenix.sdkwiki.activity.WikiDetailsActivity;

public class LaboratoryFragment6 extends BaseFragment {

    ImageView yangView;
    ImageView yinView;

    TextView descText;
    Button illnessButton;

    boolean selectedYang = false;
    boolean selectedYin = false;

    @Override public int setContentView() {
        return R.layout.laboratory_fragment6;
    }

    @Override public void setupViews(View mainView) {
        bindViews();
        // Listeners are attached after binding, because they go onto the views found there.
        bindListeners();
    }

    private void bindViews() {
        yangView = v(R.id.iv_yang);
        yinView = v(R.id.iv_yin);
        descText = v(R.id.tv_desc_content);
        illnessButton = v(R.id.bt_ill_name);

        descText.setText(getString(R.string.wiki_laboratory_desc_content6));
    }

    private void bindListeners() {
        yangView.setOnClickListener(new Fragment6YangClickListener(this));
        yinView.setOnClickListener(new Fragment6YinClickListener(this));
        illnessButton.setOnClickListener(new Fragment6IllnessClickListener(this));
    }

    /**
     * Creates a new bean on every call and copies in only the level id and name it is given.
     */
    final void openDetails(int level1Id, String name) {
        Intent intent = new Intent(getActivity(), WikiDetailsActivity.class);
        Bundle bundle = new Bundle();
        WikiCitiaoBean wikiItem = new WikiCitiaoBean();
        wikiItem.setLevel1Id(level1Id);
        wikiItem.setName(name);
        // "wikiItem" is the key under which the details screen finds the bean.
        bundle.putSerializable("wikiItem", wikiItem);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
