package com.dranenix.libbase.view;

import java.util.List;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages of ready views, one per position; the adapter adds each to the pager and takes it out
 * again.
 */
public class BannerAdapter extends PagerAdapter {

    private final List<? extends View> views;

    public BannerAdapter(List<? extends View> views) {
        // The list is kept as given. Later changes to it need notifyDataSetChanged.
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can be asked for at two positions, as with the edge pages of CycleViewPager. A
        // view that already has a parent is not added again.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
