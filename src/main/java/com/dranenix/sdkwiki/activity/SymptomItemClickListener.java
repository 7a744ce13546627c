/*
 * On a tap, opens the detail screen for the tapped symptom. The symptom is looked up in the static
 * category cache by the section fixed at construction and the tapped list position.
 */
package com.dranenix.sdkwiki.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dranenix.libbase.utils.IntentParam;
import com.dranenix.libbase.utils.IntentUtil;

/**
 * A symptom in a category's list: opens its detail.
 */
class SymptomItemClickListener implements AdapterView.OnItemClickListener {

    private final CommonSymptomActivity.PlaceholderFragment fragment;
    /**
     * Index of this page's category in CommonSymptomActivity.cachedList.
     */
    private final int section;

    SymptomItemClickListener(CommonSymptomActivity.PlaceholderFragment fragment, int section) {
        this.fragment = fragment;
        this.section = section;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IntentParam param = new IntentParam();
        // Reads the cache as it is at tap time, so section and position must still lie within it.
        param.putExtra("wikiCommonSymptomBean", CommonSymptomActivity.cachedList.get(section).getList().get(position));
        IntentUtil.launch(fragment.getActivity(), param, CommonSymptomDetailsActivity.class);
    }
}
