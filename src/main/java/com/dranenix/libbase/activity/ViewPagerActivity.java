/*
 * Pages through the pictures in piclist, one ImageView each, and keeps the title "current/total"
 * in step through a page listener. Deleting removes the current entry from piclist, which the
 * adapter reads directly, posts a DelePicEvent on the default EventBus and either rebuilds the
 * pages or finishes once nothing is left. setupViews must run before showTitle, since it sets
 * viewPager and piclist.
 */
package com.dranenix.libbase.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranenix.libbase.R;
import com.dranenix.libbase.bean.DelePicEvent;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.utils.PicassoUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen picture viewer. Extras: "piclist" (ArrayList of File or URL String), "picIndex" (the
 * page to start on) and "isShowDele" (shows "删除", which drops the page and posts a DelePicEvent
 * with its index).
 */
public class ViewPagerActivity extends BaseActivity {

    /**
     * Shared by the adapter and the delete handler; each entry is a File or anything else, which
     * is loaded as a URL through String.valueOf.
     */
    private ArrayList<Object> piclist;
    private ViewPager viewPager;
    private boolean isShowDele;

    @Override
    public int setContentView() {
        return R.layout.activity_view_pager;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setupViews(Bundle savedInstanceState) {
        piclist = (ArrayList<Object>) getIntent().getSerializableExtra("piclist");
        // Without the extra the list is empty: the pager has no pages and the title reads "1/0".
        if (piclist == null) {
            piclist = new ArrayList<>();
        }
        isShowDele = getIntent().getBooleanExtra("isShowDele", false);
        // v looks up the view by id in this screen's layout.
        viewPager = v(R.id.viewpager);
        viewPager.setAdapter(new PicAdapter());
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        // ViewPager keeps the index within its pages.
        viewPager.setCurrentItem(getIntent().getIntExtra("picIndex", 0));
        // Sets the title once directly instead of waiting on the listener.
        showTitle();
    }

    /** Title "n/total", with the delete button when asked for. */
    private void showTitle() {
        // One-based: on the third of five pictures the title reads "3/5".
        String title = (viewPager.getCurrentItem() + 1) + "/" + piclist.size();
        setTitleBar(true, title, isShowDele ? "删除" : null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = viewPager.getCurrentItem();
                // The event carries the index the picture had before it was removed.
                piclist.remove(index);
                EventBus.getDefault().post(new DelePicEvent(index));
                if (piclist.isEmpty()) {
                    finish();
                } else {
                    // Because getItemPosition answers POSITION_NONE, every page is rebuilt from
                    // the shortened list; showTitle then reads the new size, so deleting from five
                    // pictures shows "n/4".
                    viewPager.getAdapter().notifyDataSetChanged();
                    showTitle();
                }
            }
        });
    }

    /** One image view per picture. */
    private class PicAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return piclist.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as gone on each notifyDataSetChanged, which makes the pager
            // rebuild all pages from the current piclist; otherwise a deleted picture would stay
            // on screen.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the ImageView itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ViewPagerActivity.this);
            Object pic = piclist.get(position);
            // A File is loaded from disk; anything else goes to Picasso as a URL string.
            if (pic instanceof File) {
                PicassoUtils.setImage(imageView, (File) pic, R.drawable.banner_default);
            } else {
                PicassoUtils.setImage(imageView, String.valueOf(pic), R.drawable.banner_default);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
