/*
 * Shows a four-page image guide on first launch, or a splash image otherwise, then opens
 * MainActivity and finishes. A boolean isFirstLoad in the default SharedPreferences, true when
 * absent, chooses the path in setupViews. loadStart is the way out: it is called by the start
 * button or directly, clears the flag, swaps the guide for the splash and schedules a delayed
 * message. The handler turns that message into the launch. Dot indicators under the pager are
 * built from imgIds and recoloured on each page change.
 */
package com.dranenix.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.woman.R;

public class MainLoadActivity extends BaseActivity {


    private View guides;
    private View load_image;
    private ImageView guide_start;

    private ViewPager guideViewPager;
    private LinearLayout guidedots;

    private GuidesPagerAdapter mGuidesPagerAdapter;
    /**
     * Both the page count and the dot count come from this array, so adding an image adds a page
     * and a dot together.
     */
    private static final int[] imgIds = {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3, R.drawable.guide4};

    private static final int MSG_GUIDE = 1;
    /**
     * This is the only code the handler acts on; it triggers the launch of MainActivity.
     */
    private static final int MSG_LOAD = 2;

    private ImageView imageView;
    /**
     * Dots in page order; filled by initCirclePoint before onPageSelected indexes it.
     */
    private ImageView[] imageViews;

    @Override
    public int setContentView() {
        return R.layout.main_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }


    @Override
    public void setupViews(Bundle savedInstanceState) {
        guides = findViewById(R.id.guides);
        guideViewPager = findViewById(R.id.guideViewPager);
        guide_start = findViewById(R.id.guide_start);
        guidedots = findViewById(R.id.guidedots);

        load_image = findViewById(R.id.load_image);

        guide_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStart();
            }
        });

        if (isFirstLoadApp()) {
            loadGuide();
        } else {
            loadStart();
        }

    }

    private boolean isFirstLoadApp() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key reads as true, so a fresh install or cleared app data shows the guide.
        return prefs.getBoolean("isFirstLoad", true);
    }

    private void setFirstLoad(boolean isFirstLoad) {
        // commit() writes synchronously, so the flag is stored before the delayed launch.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("isFirstLoad", isFirstLoad).commit();
    }

    private void loadGuide() {
        // The guide and splash views are toggled as a pair, so only one is visible at a time.
        guides.setVisibility(View.VISIBLE);
        load_image.setVisibility(View.GONE);

        final View.OnClickListener vOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStart();
            }
        };

        // Must run before the page listener is attached, because onPageSelected indexes imageViews
        // by position.
        initCirclePoint();

        mGuidesPagerAdapter = new GuidesPagerAdapter(getSupportFragmentManager(), vOnClick);
        guideViewPager.setAdapter(mGuidesPagerAdapter);


        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < imageViews.length; i++) { //设置小圆圈的背景，颜色表示在第几页
                    // Exactly one dot, the one at the selected position, gets the checked
                    // background; every other dot is reset to normal.
                    if (i == position) {
                        imageViews[position].setBackgroundResource(R.drawable.guideview_point_check);
                    } else {
                        imageViews[i].setBackgroundResource(R.drawable.guideview_point_normal);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        guideViewPager.setOnPageChangeListener(onPageChangeListener);

        guidedots.setVisibility(View.VISIBLE);

    }

    private void initCirclePoint() {
        imageViews = new ImageView[imgIds.length];
        // Appends one dot per image to guidedots; loadGuide calls this once per setupViews, so
        // four images give four dots.
        for (int i = 0; i < imgIds.length; i++) {
            imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            //设置小圆点左右之间的间隔
            params.setMargins(12, 2, 12, 2);
            imageView.setLayoutParams(params);
            //将创建的图片添加到数组中
            imageViews[i] = imageView;
            //初始值，第一个小圆点是选中状态
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.guideview_point_check);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.guideview_point_normal);
            }

            //将小圆点布局添加到线性布局里面
            guidedots.addView(imageViews[i]);
        }
    }

    private void loadStart() {
        // The guide counts as seen once it is left; a screen recreated while it shows shows it again.
        setFirstLoad(false);
        guides.setVisibility(View.GONE);
        load_image.setVisibility(View.VISIBLE);
        // 600 ms later the handler opens MainActivity and finishes. Each call queues its own
        // message, so calling this twice in that window queues two launches.
        handler.sendEmptyMessageDelayed(MSG_LOAD, 600);
    }

    /**
     * Static, so the system can recreate it through the no-argument constructor. The page index
     * travels in the arguments Bundle, which survives recreation, while the listener is held only
     * in a field.
     */
    public static class GuideFragment extends Fragment {

        private static final String ARG_SECTION_NUMBER = "section_number";

        private View.OnClickListener vOnClick;

        public static GuideFragment newInstance(int sectionNumber, View.OnClickListener vOnClick) {
            GuideFragment fragment = new GuideFragment();
            fragment.setVOnClick(vOnClick);
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        public void setVOnClick(View.OnClickListener vOnClick) {
            this.vOnClick = vOnClick;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.guideitem, container, false);
            ImageView guide_image = rootView.findViewById(R.id.guide_image);
            Bundle args = getArguments();
            // Missing arguments fall back to page 0, which shows the first image.
            int position = 0;
            if (args != null) {
                position = args.getInt(ARG_SECTION_NUMBER, 0);
            }
            guide_image.setImageResource(imgIds[position]);
            return rootView;
        }
    }

    /**
     * getItem runs only for positions with no fragment in the manager; each new page gets its
     * index and the shared click listener.
     */
    public class GuidesPagerAdapter extends FragmentPagerAdapter {

        private View.OnClickListener vOnClick;

        public GuidesPagerAdapter(FragmentManager fm, View.OnClickListener vOnClick) {
            super(fm);
            this.vOnClick = vOnClick;
        }

        @Override
        public Fragment getItem(int position) {
            return GuideFragment.newInstance(position, vOnClick);
        }

        @Override
        public int getCount() {
            return imgIds.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }

    }


    /**
     * Created during construction on the main thread, so delayed messages are handled there; codes
     * other than MSG_LOAD are ignored.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD:
                    // finish() after the launch removes this screen, so going back from
                    // MainActivity does not return to the splash.
                    IntentUtil.launch(MainLoadActivity.this, MainActivity.class);
                    finish();
                    break;
                default:
                    break;
            }
        }

    };
}
