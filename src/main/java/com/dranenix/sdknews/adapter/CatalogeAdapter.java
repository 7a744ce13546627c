/*
 * Serves a caller-supplied list of fragments as ViewPager pages and builds a custom tab view for
 * each page from a separate title array. The constructor fills in neither: setFragments has to run
 * before the pager asks for a count or an item, and setTitles before getTabView, with titles[i]
 * labelling fragments.get(i).
 */
package com.dranenix.sdknews.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranenix.sdknews.R;

import java.util.List;

public class CatalogeAdapter extends FragmentStatePagerAdapter
{

    /**
     * The list is kept by reference as given, so a caller who later changes it must also tell the
     * pager that its data changed.
     */
    private List<Fragment> fragments;

    private Context context;
    private String[] titles;

    private LayoutInflater inflater;

    public void setTitles(final String[] titles)
    {
        this.titles = titles;
    }

    public CatalogeAdapter(final FragmentManager fm, final Context context)
    {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(final int position)
    {
        return fragments.get(position);
    }

    @Override
    public int getCount()
    {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position)
    {
        Fragment fragment = null;
        try
        {
            fragment = (Fragment) super.instantiateItem(container, position);
        }
        catch (final Exception e)
        {
        }
        return fragment;
    }

    /**
     * Skips the superclass's removal step, so a page that scrolls out of range keeps its fragment
     * attached instead of having it removed and its state saved.
     */
    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object)
    {
        // perform nothing
    }

    public List<Fragment> getFragments()
    {
        return fragments;
    }

    public void setFragments(final List<Fragment> fragmentList)
    {
        this.fragments = fragmentList;
    }

    public View getTabView(final int position)
    {
        // The inflater is rebuilt from the stored context on every call. Inflating with no parent
        // drops the layout root's own layout parameters, so the tab container supplies its own.
        inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.category_tab, null);
        final TextView textView = view.findViewById(R.id.textView);
        textView.setText(titles[position]);
        final ImageView imageView = view.findViewById(R.id.imageView);
        return view;
    }
}
