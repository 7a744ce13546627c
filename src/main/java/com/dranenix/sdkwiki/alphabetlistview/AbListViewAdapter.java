/*
 * Adapter for an alphabetical list that mixes single-letter index header rows with selectable
 * entries. getView and isEnabled apply the same test, a one-character name with id -1, so each
 * header is both drawn with the index layout and made unclickable. A name "A" with id 5 is still
 * an ordinary entry. A new row view is inflated on every call, and convertView is not reused.
 */
package com.dranenix.sdkwiki.alphabetlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkwiki.R;

import java.util.List;

public class AbListViewAdapter extends BaseAdapter {
	private Context context;
	private List<WikiCitiaoBean> list;
	public AbListViewAdapter(Context context, List<WikiCitiaoBean> list) {
		this.context = context;
		this.list = list;
		
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so ids are stable only while the list order stays the
		// same.
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// a one-character name with id -1 is an alphabet index header, not a selectable entry
		if( 1 == list.get(position).getName().length() && -1 == list.get(position).getEncyclopedias_disease_id()){
			return false;
		}else {
			return super.isEnabled(position);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		String name = list.get(position).getName();
		if( 1 == name.length() && -1 == list.get(position).getEncyclopedias_disease_id()){
			v = LayoutInflater.from(context).inflate(R.layout.abindex,null);
			TextView indexTv = v.findViewById(R.id.indexTv);
			v.setBackgroundColor(0xfff1f1f1);
			indexTv.setTextColor(0xffff8f87);
			indexTv.setText(list.get(position).getName());
		}else{
			// Entry rows use a separate layout, which holds the name and the bottom divider line.
			v = LayoutInflater.from(context).inflate(R.layout.abitem,null);
			TextView itemTv = v.findViewById(R.id.itemTv);
			itemTv.setText(list.get(position).getName());
			View botline = v.findViewById(R.id.botline);
			// hide the bottom divider when the next row is an index header
			if (position+1 < list.size() &&1==list.get(position+1).getName().length() && -1==list.get(position+1).getEncyclopedias_disease_id()){
				botline.setVisibility(View.INVISIBLE);
			}else {
				botline.setVisibility(View.VISIBLE);
			}
		}
		return v;
	}


}
