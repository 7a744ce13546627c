/*
 * Fills two-line rows with a tip's title above its content. The rows come from the list passed to
 * setList, and getView reads each one back by position. The constructor starts with no items.
 */
package com.dranenix.sdkwiki.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranenix.libbase.template.BaseListAdapter;
import com.dranenix.libbase.utils.ViewHolderUtil;
import com.dranenix.sdkdao.bean.TipsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The terms of a self-check question, each with its explanation.
 */
public class DiagnoseDescriptionAdapter extends BaseListAdapter<TipsBean> {

    public DiagnoseDescriptionAdapter(Context context) {
        super(context);
    }

    public void setList(List<TipsBean> list) {
        // A non-null list is copied into a new ArrayList before it is passed on, so later edits to
        // the caller's own list do not reach the rows. A null list is passed on as null.
        setList(list == null ? null : new ArrayList<TipsBean>(list));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // android.R.layout.simple_list_item_2 holds two TextViews, text1 and text2, which the
            // next lines fill.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        TipsBean tip = getItem(position);
        ViewHolderUtil.<TextView>get(convertView, android.R.id.text1).setText(tip.getTitle());
        ViewHolderUtil.<TextView>get(convertView, android.R.id.text2).setText(tip.getContent());
        return convertView;
    }
}
