/*
 * Compound LinearLayout that inflates catalog_item into itself and shows a bracketed title above
 * its content. The code constructor builds the children at once, while the XML constructor waits
 * for onFinishInflate.
 */
package com.dranenix.sdkwiki.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranenix.sdkwiki.R;

public class CatalogeItem extends LinearLayout {

	private Context mContext;

	private TextView tv_title;

	private TextView tv_content;

	private String title;

	private String content;

	public CatalogeItem(Context context, String title, String content) {
		super(context);
		mContext = context;
		this.title = title;
		this.content = content;
		initData();
	}

	/**
	 * When inflated from XML, title and content come from its title and content attributes, and
	 * onFinishInflate shows them.
	 */
	public CatalogeItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CatalogeItem);
		title = ta.getString(R.styleable.CatalogeItem_title);
		content = ta.getString(R.styleable.CatalogeItem_content);
		ta.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initData();
	}

	private void initData() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated children to this layout, so the
		// findViewById calls below find them.
		inflater.inflate(R.layout.catalog_item, this);
		tv_title = findViewById(R.id.tv_catelog_item_title);
		tv_content = findViewById(R.id.tv_catelog_item_content);
		// Java string concatenation turns a null title, such as one from a missing XML attribute,
		// into the text "null" inside the brackets.
		tv_title.setText("【" + title + "】");
		tv_content.setText(content);
	}
}
