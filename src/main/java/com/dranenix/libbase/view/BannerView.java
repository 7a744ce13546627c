/*
 * Shows banner images in a ViewPager with up to four radio buttons as page markers, and turns the
 * pages by itself. setData builds one ImageView per BannerBean, hands the views to BannerAdapter
 * and starts a java.util.Timer through autoChange. The timer thread counts ticks and, on every
 * third tick, posts a page change to the UI thread. The page listener and the timer share
 * countTime and chaneIndex, so a swipe restarts the wait and moves the next automatic page.
 * Attaching to a window restarts the timer with the stored context, and detaching cancels it.
 */
package com.dranenix.libbase.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.dranenix.libbase.R;
import com.dranenix.libbase.bean.BannerBean;
import com.dranenix.libbase.utils.PicassoUtils;
import com.dranenix.libbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BannerView extends LinearLayout {
    private ViewPager viewPager;


    private BannerAdapter bannerAdapter;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * The screen the timer turns pages on, kept to start the timer again when the banner comes
     * back on it.
     */
    private Context timerContext;
    /**
     * Delay in milliseconds before the first tick. Later ticks come every 1000 ms.
     */
    private int changeTime = 300;
    /**
     * Ticks since the last page change. It is raised on the timer thread and reset to 0 when a
     * page is selected.
     */
    private int countTime;
    /**
     * Page the timer shows next. It goes back to 0 once it reaches the adapter's page count.
     */
    private int chaneIndex;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;


    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initView(context);
    }


    private void initView(Context context) {
        // Passing this as root attaches the layout to the banner, so the returned view is the
        // banner itself and the lookups below search its children.
        View contentView = LayoutInflater.from(context).inflate(R.layout.baner_view_layout, this);
        viewPager = contentView.findViewById(R.id.viewpager);
        rb1 = contentView.findViewById(R.id.rb1);
        rb1.setChecked(true);
        rb2 = contentView.findViewById(R.id.rb2);
        rb3 = contentView.findViewById(R.id.rb3);
        rb4 = contentView.findViewById(R.id.rb4);
    }

    public void setData(final Context context, ArrayList<BannerBean> list) {
        List<ImageView> imageViewsList = new ArrayList<>();
        // A null list leaves the view unchanged and starts no timer. An empty list hides the pager
        // but still sets an adapter with no pages and starts the timer.
        if (null != list) {
            if (list.size() == 0) {
                viewPager.setVisibility(View.GONE);
            } else {
                viewPager.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < list.size(); i++) {
                // Only the first four items get a marker. From the fifth item on, images are
                // added, but no button is made visible or checked for them.
                if (i == 0) {
                    rb1.setVisibility(View.VISIBLE);
                }
                if (i == 1) {
                    rb2.setVisibility(View.VISIBLE);
                }
                if (i == 2) {
                    rb3.setVisibility(View.VISIBLE);
                }
                if (i == 3) {
                    rb4.setVisibility(View.VISIBLE);
                }

                ImageView iv = new ImageView(context);
                iv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                iv.setImageResource(R.drawable.banner_default);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setTag(list.get(i));
                imageViewsList.add(iv);
                iv.setId(i);
                PicassoUtils.setImage(iv, list.get(i).getImgUrl(), R.drawable.banner_default);

                iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ToastUtils.showToast(context, "点击了第" + v.getId() + "个");
                    }
                });
            }

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeping the page after the selected one here lets the timer continue from
                    // where the user swiped to.
                    chaneIndex = position + 1;
                    // Resetting the count makes the next automatic turn come three ticks after a
                    // swipe. For example, swiping to page 1 sets chaneIndex to 2, and about 3 s
                    // later page 2 shows.
                    countTime = 0;
                    switch (position) {
                        case 0:
                            rb1.setChecked(true);
                            break;
                        case 1:
                            rb2.setChecked(true);
                            break;
                        case 2:
                            rb3.setChecked(true);
                            break;
                        case 3:
                            rb4.setChecked(true);
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            bannerAdapter = new BannerAdapter(imageViewsList);
            viewPager.setAdapter(bannerAdapter);
            autoChange(context);
        }
    }


    private void getCirCleList() {

    }

    private void autoChange(final Context context) {
        timerContext = context;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // New objects are created each time because a cancelled Timer, or a TimerTask that was
        // already scheduled, cannot be scheduled again.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Counting from 0, with a 300 ms delay and a 1000 ms period, ticks fall at 0.3 s,
                // 1.3 s, 2.3 s and so on. The first turn therefore comes at about 2.3 s and later
                // turns every 3 s.
                countTime++;
                // The context is cast to Activity, so it must be one. The page is changed on the
                // UI thread because this code runs on the timer thread.
                if (countTime % 3 == 0) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // chaneIndex starts at 0, so the first turn targets the page already
                            // shown. With 3 pages it then goes to 1 and 2, and at 3 it is reset to
                            // 0. The post-increment leaves it pointing at the page after the one
                            // shown.
                            if (chaneIndex >= bannerAdapter.getCount()) {
                                chaneIndex = 0;
                            }
                            viewPager.setCurrentItem(chaneIndex++);
                        }
                    });
                }
            }
        };
        timer.schedule(timerTask, changeTime, 1000);
    }

    /**
     * The timer turns pages only while the banner is on a screen: leaving it (the screen closes)
     * stops the timer, coming back starts it again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Before setData has run there is no stored context, so attaching starts no timer.
        if (timerContext != null) {
            autoChange(timerContext);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling the Timer discards its scheduled task, so no page turns happen while the
        // banner is off the window.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


}
