/*
 * Binds NewsItemInfo entries to item_news rows for the list. A row view is inflated only when none
 * is offered for reuse. Its child views are looked up through ViewHolderUtil, and each is filled
 * with the item's image (rounded corners, radius 6, with a default placeholder), title, rundown
 * and ctime.
 */
package com.dranenix.sdknews.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranenix.libbase.template.BaseListAdapter;
import com.dranenix.libbase.utils.PicassoUtils;
import com.dranenix.libbase.utils.ViewHolderUtil;
import com.dranenix.sdkdao.bean.NewsItemInfo;
import com.dranenix.sdknews.R;

public class NewsAdapter extends BaseListAdapter<NewsItemInfo> {

	public NewsAdapter(Context context) {
		super(context);
	}

	/**
	 * Reads plateId from the item at an adapter position; positions are adapter-based, so callers
	 * working from list clicks must remove any header offset first.
	 */
	public long getPlateId(int position) {
		return getItem(position).plateId;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_news, null);
		}
		ImageView iv_image = ViewHolderUtil.get(convertView, R.id.iv_image);
		TextView tv_title = ViewHolderUtil.get(convertView, R.id.tv_title);
		TextView tv_content = ViewHolderUtil.get(convertView, R.id.tv_content);
		TextView tv_time = ViewHolderUtil.get(convertView, R.id.tv_time);

		NewsItemInfo item = getItem(position);
		// image
		PicassoUtils.setRoundCornerInside(iv_image, item.imgUrl, R.drawable.zixun_list_default, 6);
		tv_title.setText(item.title);
		tv_content.setText(item.rundown);
		tv_time.setText(item.ctime);

		return convertView;
	}

}
