package com.dranenix.libbase.template;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * List adapter over a list of items; subclasses build the rows in getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mList = new ArrayList<T>();

    public BaseListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are added at the front or removed.
        return position;
    }

    /** Replaces the items; null empties the list. */
    public void setList(ArrayList<T> list) {
        // Copies into a fresh list, so later changes to the caller's list do not show. A list
        // taken earlier from getList is left detached.
        mList = new ArrayList<T>();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends the items after the ones shown. */
    public void addData(ArrayList<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Puts the item first, before the ones shown. */
    public void addItem(T item) {
        // Every item already shown moves down one position.
        mList.add(0, item);
        notifyDataSetChanged();
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    public List<T> getList() {
        // This is the live list; changes made through it appear only after notifyDataSetChanged.
        return mList;
    }

    public void remove(int position) {
        mList.remove(position);
        notifyDataSetChanged();
    }
}
