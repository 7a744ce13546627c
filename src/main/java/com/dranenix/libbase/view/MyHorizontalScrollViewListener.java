/*
 * Callbacks fired when a horizontal scroll view reaches its left or right end.
 */
package com.dranenix.libbase.view;

public interface MyHorizontalScrollViewListener {
    // 滑动到最左端
    public void onScrollLeft();

    // 滑动右边界
    public void onScrollRight();

}
