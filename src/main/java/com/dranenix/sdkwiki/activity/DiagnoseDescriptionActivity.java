/*
 * Shows a list of term explanations: setupViews sets the title and finds the ListView, then
 * bindAdapter fills a DiagnoseDescriptionAdapter from the intent's tiplist extra.
 */
package com.dranenix.sdkwiki.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.sdkwiki.R;
import com.dranenix.sdkwiki.adapter.DiagnoseDescriptionAdapter;

import java.util.List;

public class DiagnoseDescriptionActivity extends BaseActivity {

    private ListView listView;
    private DiagnoseDescriptionAdapter adapter;

    @Override
    public int setContentView() {
        return R.layout.diagnose_description;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        setTitleBar(true, "名词解释", "", null);
        listView = v(R.id.listView);
        bindAdapter();
    }

    private void bindAdapter() {
        adapter = new DiagnoseDescriptionAdapter(this);
        // The extra is read as a raw List, so the sender must put a Serializable list under the
        // key tiplist.
        List list = (List)getIntent().getSerializableExtra("tiplist");
        adapter.setList(list);
        listView.setAdapter(adapter);
    }
}
