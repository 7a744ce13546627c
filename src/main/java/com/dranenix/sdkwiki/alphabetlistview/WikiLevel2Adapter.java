/*
 * One adapter serves two lists, and the constructor picks which. A sort_state of zero or more
 * shows the two fixed sort labels, with the row whose index equals that state marked. Otherwise it
 * shows level-2 categories, marking the one whose column_id matches level2Id. The private
 * no-argument constructor means every instance goes through one of these two.
 */
package com.dranenix.sdkwiki.alphabetlistview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranenix.sdkdao.bean.WikiCategoryBean;
import com.dranenix.sdkwiki.R;

import java.util.List;

public class WikiLevel2Adapter extends BaseAdapter {
	
	private WikiLevel2Adapter(){}
	
	public WikiLevel2Adapter(List<WikiCategoryBean> level2s,int level2Id){
		this();
		this.level2s = level2s;
		this.mlevel2Id = level2Id;
	}
	
	public WikiLevel2Adapter(int sort_state){
		this();
		wiki_sort_state = sort_state;
	}

	private List<WikiCategoryBean> level2s;

	private int mlevel2Id;
	
	private String[] sorts = {"默认排序","点击量"};
	
	private int wiki_sort_state = -1;
	@Override
	public int getCount() {
		// With sort_state 1 the count is 2 and row 1 is marked. A negative sort_state given with
		// no category list yields a count of 0.
		return wiki_sort_state >= 0 ? sorts.length:(level2s==null?0:level2s.size());
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the position index itself, not the bean, so callers must look up level2s
		// or sorts themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Row views are recycled, so the checkmark visibility and text colour are set in every
		// branch to clear the state left from a previous row.
		if (convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wiki_level2_item, null);
		}
		TextView itemTv = convertView.findViewById(R.id.itemTv);
		ImageView ic_selectedIMG = convertView.findViewById(R.id.ic_selectedIMG);

		if (wiki_sort_state >= 0){
			itemTv.setText(sorts[position]);
			if (wiki_sort_state == position) {
				ic_selectedIMG.setVisibility(View.VISIBLE);
				itemTv.setTextColor(parent.getResources().getColor(R.color.color7));
			} else {
				ic_selectedIMG.setVisibility(View.INVISIBLE);
				itemTv.setTextColor(parent.getResources().getColor(R.color.color5));
			}
		}else{
			itemTv.setText(level2s.get(position).getName());
			if (mlevel2Id == level2s.get(position).getColumn_id()) {
				ic_selectedIMG.setVisibility(View.VISIBLE);
				itemTv.setTextColor(parent.getResources().getColor(R.color.color7));
			} else {
				ic_selectedIMG.setVisibility(View.INVISIBLE);
				itemTv.setTextColor(parent.getResources().getColor(R.color.color5));
			}
		}
		return convertView;
	}
}
