package com.dranenix.sdknews;

import android.view.View;
import android.widget.AdapterView;

import com.dranenix.sdknews.activity.NewsWebviewActivity;

/**
 * A row of a plate page opens the article; the list's header row comes first, hence position - 1.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    private final NewsTabFragment fragment;

    ItemClickListener(NewsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the header row, so the first article is at position 1 and maps to item
        // 0.
        NewsWebviewActivity.launch(fragment.getActivity(), fragment.adapter.getItem(position - 1));
    }
}
