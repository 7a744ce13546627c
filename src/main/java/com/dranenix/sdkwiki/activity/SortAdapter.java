/*
 * Adapts a list of beans into a list with two row types; the list is expected to be sorted so that
 * equal first letters sit together. A row at the first position holding its sort letter uses a
 * layout with a catalog header showing that letter, and other rows use a title-only layout. A
 * section is the character code returned by toSortLetter. getItemViewType compares
 * getSectionForPosition with getPositionForSection to find where each group starts.
 */
package com.dranenix.sdkwiki.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkwiki.R;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
	private List<WikiCitiaoBean> items = null;
	private Context context;


	public SortAdapter(Context context, List<WikiCitiaoBean> items) {
		this.context =context;
		this.items = items;
	}

	public int getCount() {
		return this.items.size();
	}

	public WikiCitiaoBean getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		// Must match the two values getItemViewType returns, so recycled rows come back with the
		// matching layout.
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Example: pinyin AN, AO, BEI give sections 65, 65, 66 and first positions 0, 0, 2, so
		// positions 0 and 2 are type 0.
		int section = getSectionForPosition(position);
		if(position == getPositionForSection(section))
		{
			return 0;
		}
		
		return 1;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		WikiCitiaoBean mContent = items.get(position);
		// A holder is created only for a new view; a recycled convertView already carries a holder
		// of the same type because rows are recycled per view type.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			if(getItemViewType(position)==0){
				convertView = LayoutInflater.from(context).inflate(R.layout.item, null);
				viewHolder.title = convertView.findViewById(R.id.title);
				viewHolder.catalog = convertView.findViewById(R.id.catalog);
			}else{
				convertView = LayoutInflater.from(context).inflate(R.layout.item2, null);
				viewHolder.title = convertView.findViewById(R.id.title);				
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if(getItemViewType(position)==0){
			viewHolder.catalog = convertView.findViewById(R.id.catalog);
			viewHolder.catalog.setText(this.toSortLetter(mContent.getPinyin().toUpperCase()));
		}
		
		
		viewHolder.title.setText(this.items.get(position).getName());

		return convertView;

	}


	final static class ViewHolder {
		TextView catalog;
		
		TextView title;
	}


	/**
	 * Returns the character code of the sort letter, e.g. 66 for B and 35 for #.
	 */
	public int getSectionForPosition(int position) {
		return toSortLetter(this.items.get(position).getPinyin()).charAt(0);

	}


	/**
	 * Linear scan that returns the first index whose sort letter equals section, or -1 if none
	 * matches; in a grouped list that index is the start of the group.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = this.toSortLetter(this.items.get(i).getPinyin().toUpperCase());
			char firstChar = sortStr.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	  /**
	   * Uppercases before testing, so bai gives B while anything else, such as a leading digit,
	   * gives #.
	   */
	  private String toSortLetter(String pinyin){
		  char first = pinyin.toUpperCase().charAt(0);
		  if((first>='A'&&first<='Z') ){
			  return String.valueOf(first);
		  }else{
			  return "#";
		  }
	  }

	
}
