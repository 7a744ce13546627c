/*
 * A HorizontalScrollView that, on each scroll change, tells an optional listener when the left or
 * right edge of its last child lines up exactly with the viewport.
 */
package com.dranenix.libbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
	private Context context;
	private MyHorizontalScrollViewListener scrollViewListener;

	public MyHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	public MyHorizontalScrollView(Context context) {
		super(context);
		this.context = context;

	}

	public void setScrollViewListener(
			MyHorizontalScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	/**
	 * Requires at least one child. Example: a child left of 0 at scrollX 0 gives diff 0 and
	 * onScrollLeft, and a child right of 1000 with width 400 and scrollX 600 gives 1000 - 1000 = 0
	 * and onScrollRight. Content no wider than the view can fire both callbacks.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// 获得子布局LayoutGroup
		View view = getChildAt(getChildCount() - 1);
		// 获得子布局的左边与父布局之间的距离
		int diff = (view.getLeft() - getScrollX());
		if (diff == 0 && scrollViewListener != null) {
			scrollViewListener.onScrollLeft();
		}
		diff = view.getRight() - (getWidth() + getScrollX());
		if (diff == 0 && scrollViewListener != null) {
			scrollViewListener.onScrollRight();
		}

		super.onScrollChanged(l, t, oldl, oldt);
	}

}
