/*
 * Turns a list of symptoms into single-line rows that show each symptom's name. The constructor
 * copies the given items into the base adapter's mList once, and getView reads them back by
 * position.
 */
package com.dranenix.sdkwiki.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranenix.libbase.template.BaseListAdapter;
import com.dranenix.sdkdao.bean.WikiCommonSymptomBean;

import java.util.List;

/**
 * The symptoms of one category, a row with the name each; a null list gives no rows.
 */
public class CommonSymptomAdapter extends BaseListAdapter<WikiCommonSymptomBean> {

    public CommonSymptomAdapter(Context context, List<WikiCommonSymptomBean> list) {
        super(context);
        if (list != null) {
            mList.addAll(list);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its text changes below.
        if (convertView == null) {
            // The root of android.R.layout.simple_list_item_1 is a TextView, which is what lets
            // getView cast the whole row. With attachToRoot false, the list adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getName());
        return convertView;
    }
}
