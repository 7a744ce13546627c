package com.dranenix.sdkwiki.alphabetlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Helpers for lists placed inside a ScrollView.
 */
public class WidgetUtility {

    /** Sets the list's height to that of all its rows and dividers, so none of them scrolls. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            // Zero is an UNSPECIFIED measure spec, so each row reports its own natural height.
            row.measure(0, 0);
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // One divider between each pair of rows, none for an empty list; e.g. 3 rows of 48 px with
        // 2 px dividers give 148.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
