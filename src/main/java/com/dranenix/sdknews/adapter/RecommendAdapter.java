/*
 * Fills item_news rows from NewsItemInfo entries, reusing a row view when one is offered and
 * locating its children through ViewHolderUtil. Unlike NewsAdapter, it loads the image with
 * setImage and the head placeholder, and fills the second text line from content rather than
 * rundown.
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

public class RecommendAdapter extends BaseListAdapter<NewsItemInfo> {

	public RecommendAdapter(Context context) {
		super(context);
	}

	/**
	 * Returns the plateId of the item at an adapter position, as NewsAdapter does.
	 */
	public long getPlateId(int position) {
		return getItem(position).plateId;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Inflation happens only for a new row, and a recycled row is fully rebound below with the
		// item at position.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_news, null);
		}
		ImageView iv_image = ViewHolderUtil.get(convertView, R.id.iv_image);
		TextView tv_title = ViewHolderUtil.get(convertView, R.id.tv_title);
		TextView tv_content = ViewHolderUtil.get(convertView, R.id.tv_content);
		TextView tv_time = ViewHolderUtil.get(convertView, R.id.tv_time);

		NewsItemInfo item = getItem(position);
		// image
		PicassoUtils.setImage(iv_image, item.imgUrl, R.drawable.head);
		tv_title.setText(item.title);
		tv_content.setText(item.content);

		return convertView;
	}

}
