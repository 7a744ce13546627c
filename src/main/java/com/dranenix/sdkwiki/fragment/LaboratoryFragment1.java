/*
 * Shows the first laboratory page: it inflates laboratory_fragment1, looks up four cleanness
 * images and the description text, fills that text from a string resource, and gives each image
 * its own click listener built with this fragment. The four selection flags start false and, like
 * the views, are package-private, so classes in this package can read and change them.
 */
package com.dranenix.sdkwiki.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranenix.libbase.template.BaseFragment;
import com.dranenix.sdkwiki.R;

public class LaboratoryFragment1 extends BaseFragment {

    ImageView cleannessView1;
    ImageView cleannessView2;
    ImageView cleannessView3;
    ImageView cleannessView4;

    TextView descText;

    boolean selected1 = false;
    boolean selected2 = false;
    boolean selected3 = false;
    boolean selected4 = false;

    @Override public int setContentView() {
        return R.layout.laboratory_fragment1;
    }

    @Override public void setupViews(View mainView) {
        // Views must be bound first; with the order swapped, setOnClickListener would be called on
        // still-null fields.
        bindViews();
        bindListeners();
    }

    private void bindViews() {
        cleannessView1 = v(R.id.iv_cleanness1);
        cleannessView2 = v(R.id.iv_cleanness2);
        cleannessView3 = v(R.id.iv_cleanness3);
        cleannessView4 = v(R.id.iv_cleanness4);
        descText = v(R.id.tv_desc_content);
        descText.setText(getString(R.string.wiki_laboratory_desc_content1));
    }

    private void bindListeners() {
        cleannessView1.setOnClickListener(new Cleanness1ClickListener(this));
        cleannessView2.setOnClickListener(new Cleanness2ClickListener(this));
        cleannessView3.setOnClickListener(new Cleanness3ClickListener(this));
        cleannessView4.setOnClickListener(new Cleanness4ClickListener(this));
    }

}
