/*
 * Wrapper maps each pager position back to an item of the adapter given to setAdapter. Edges,
 * installed as the real page listener in both constructors, passes every callback to the listener
 * set through setOnPageChangeListener, and when scrolling goes idle on a repeat page it jumps
 * without animation to the real page. setAdapter stores the inner adapter and, for more than one
 * item, starts at position 1. With one item or none, positions pass through unchanged and no extra
 * pages exist.
 */
package com.dranenix.libbase.view;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager that goes round: for n > 1 items it shows n + 2 pages, where page 0 repeats the last
 * item and page n + 1 the first, and jumps to the real page once one of those settles. Positions
 * given to setCurrentItem and to the page listener are these pager positions (items at 1..n).
 */
public class CycleViewPager extends ViewPager {

    private OnPageChangeListener listener;
    private PagerAdapter inner;

    public CycleViewPager(Context context) {
        super(context);
        // The overridden setOnPageChangeListener only stores the listener, so calling super here
        // is the one way Edges gets installed.
        super.setOnPageChangeListener(new Edges());
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPageChangeListener(new Edges());
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        inner = adapter;
        super.setAdapter(adapter == null ? null : new Wrapper());
        if (adapter != null && adapter.getCount() > 1) {
            // Skips position 0, the copy of the last item, so the first item shows at start.
            super.setCurrentItem(1, false);
        }
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    private boolean cycling() {
        return inner != null && inner.getCount() > 1;
    }

    private int toInner(int position) {
        if (!cycling()) {
            return position;
        }
        int n = inner.getCount();
        // Position 0 maps to the last item, 1..n to 0..n-1 and n + 1 to the first; with n = 3: 0
        // gives 2, 1 gives 0, 3 gives 2 and 4 gives 0.
        return (position - 1 + n) % n;
    }

    private class Edges implements OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            if (listener != null) {
                listener.onPageScrolled(position, offset, offsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (listener != null) {
                listener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Waits until the swipe onto a copy has settled; the jump then cannot be seen, since
            // the copy and its real page show the same item.
            if (state == SCROLL_STATE_IDLE && cycling()) {
                int n = inner.getCount();
                int current = getCurrentItem();
                if (current == 0) {
                    // This is ViewPager's own setCurrentItem, so the jump is reported to the
                    // listener through onPageSelected with the real position.
                    setCurrentItem(n, false);
                } else if (current == n + 1) {
                    setCurrentItem(1, false);
                }
            }
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
        }
    }

    private class Wrapper extends PagerAdapter {

        @Override
        public int getCount() {
            return cycling() ? inner.getCount() + 2 : inner.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return inner.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Both copies of an item ask the inner adapter for the same position, so it can be
            // asked for one item at two pager positions.
            return inner.instantiateItem(container, toInner(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            inner.destroyItem(container, toInner(position), object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            inner.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            inner.finishUpdate(container);
        }

        @Override
        public Parcelable saveState() {
            return inner.saveState();
        }
    }
}
