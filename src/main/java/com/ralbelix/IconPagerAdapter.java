/*
 * Contract for a pager adapter that reports a page count and an icon resource id for each
 * position.
 */
package com.ralbelix;

public interface IconPagerAdapter {
	public int getCount();
	public int getIconResId(int position);
}
