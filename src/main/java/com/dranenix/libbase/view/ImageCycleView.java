/*
 * Shows a banner carousel. With two or more items it uses a CycleViewPager of images plus a row of
 * dot views; with zero or one item it shows a single static image. Automatic turning uses a
 * Handler and one delayed Runnable that does not repost itself. Each later run is posted by
 * startImageTimerTask, which is called when data is set, when a touch ends and when the pager
 * settles to idle. The page listener and the Runnable share mImageIndex, where page i matches dot
 * i - 1. Clicking a page calls the caller's listener and goToAction, which reads values from the
 * item's link and posts them as a BannerLinkEvent on EventBus.
 */
package com.dranenix.libbase.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dranenix.libbase.R;
import com.dranenix.libbase.bean.BannerBean;
import com.dranenix.libbase.bean.BannerLinkEvent;
import com.dranenix.libbase.utils.PicassoUtils;
import com.dranenix.libbase.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 热点区域轮播图
 */
public class ImageCycleView extends LinearLayout {

    ///轮播
    private Context mContext;
    private CycleViewPager mBannerPager = null;
    private ImageCycleAdapter mAdvAdapter;
    private ViewGroup mGroup;
    private ImageView mImageView = null;
    /**
     * One dot per item, or null until a list of two or more items is set. The timer task checks
     * for null before turning.
     */
    private ImageView[] mImageViews = null;
    /**
     * Page the timer last moved to. It starts at 1 because page 1 matches dot 0.
     */
    private int mImageIndex = 1;
    private ArrayList<BannerBean> list = new ArrayList<BannerBean>();
    //默认图
    private ImageView iv_banner_default = null;

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_banner_content, this);
        mBannerPager = findViewById(R.id.pager_banner);
        iv_banner_default = findViewById(R.id.iv_banner_default);
        iv_banner_default.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mBannerPager.setOnPageChangeListener(new GuidePageChangeListener());
        mBannerPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down, move and cancel all stop the turning, and only lifting the finger restarts
                // the full 3 s wait. Returning false leaves the swipe to the pager.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        startImageTimerTask();
                        break;
                    default:
                        stopImageTimerTask();
                        break;
                }
                return false;
            }
        });
        mGroup = findViewById(R.id.viewGroup);
    }

    /**
     * @param infoList          轮播数据
     * @param cycleViewListener
     */
    public void setImageResources(ArrayList<BannerBean> infoList, ImageCycleViewListener cycleViewListener) {
        // Lists of zero or one item go to the static image, so the pager path always has at least
        // two items.
        if (infoList == null || infoList.size() <= 1) {
            setNoDataResources(infoList);
        } else {
            // 初始化图片资源

            mGroup.removeAllViews();
            // The dot row was emptied just above so that repeated calls do not pile up dots. One
            // dot is made per item.
            final int imageCount = infoList.size();
            mImageViews = new ImageView[imageCount];

            mBannerPager.setVisibility(VISIBLE);
            mGroup.setVisibility(VISIBLE);
            iv_banner_default.setVisibility(GONE);

            for (int i = 0; i < imageCount; i++) {
                mImageView = new ImageView(mContext);
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // These margins are in pixels, not dp.
                layout.setMargins(12, 0, 12, 0);
                mImageView.setLayoutParams(layout);
                mImageViews[i] = mImageView;
                if (i == 0) {
                    mImageViews[i].setBackgroundResource(R.drawable.banner_bg_select);
                } else {
                    mImageViews[i].setBackgroundResource(R.drawable.banner_bg_no_select);
                }
                mGroup.addView(mImageViews[i]);
            }
            // cycleViewListener must not be null here, because the adapter calls its displayImage
            // for every page it creates.
            mAdvAdapter = new ImageCycleAdapter(mContext, infoList, cycleViewListener);
            mBannerPager.setAdapter(mAdvAdapter);
            startImageTimerTask();
        }

    }

    /**
     * 设置无数据情况下的数据设置
     */
    private void setNoDataResources(final ArrayList<BannerBean> list) {
        mBannerPager.setVisibility(GONE);
        mGroup.setVisibility(GONE);
        iv_banner_default.setVisibility(VISIBLE);

        // A missing or empty list shows the bundled default picture. A single item is loaded from
        // its URL, and its click goes straight to goToAction without the caller's listener.
        if (list == null || list.size() == 0) {
            iv_banner_default.setImageResource(R.drawable.banner_default);
        } else if (list.size() == 1) {
            PicassoUtils.setImage(iv_banner_default, list.get(0).getImgUrl(), R.drawable.banner_default);
            iv_banner_default.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToAction(mContext, list.get(0));
                }
            });
        }

    }

    /**
     * 开始轮播(手动控制自动轮播与否，便于资源控制)
     */
    public void startImageCycle() {
        startImageTimerTask();
    }

    /**
     * 暂停轮播(手动控制自动轮播与否，便于资源控制)
     */
    public void pushImageCycle() {
        stopImageTimerTask();
    }

    /**
     * 定时器任务
     */
    private Handler mHandler = new Handler();
    /**
     * The Handler created with no arguments binds to the looper of the thread that builds the
     * view, so this task runs on that thread.
     */
    private Runnable mImageTimerTask = new Runnable() {
        @Override
        public void run() {
            if (null != mImageViews) {
                // mImageIndex cycles from 1 up to the item count. With 3 items it goes 1, 2, 3, 1,
                // and page 0 is never chosen here.
                int next = mImageIndex + 1;
                if (next == mImageViews.length + 1) {
                    mImageIndex = 1;
                } else {
                    mImageIndex++;
                }
                mBannerPager.setCurrentItem(mImageIndex);// 切换当前显示的图片
            }
        }
    };

    private void startImageTimerTask() {
        // Removing any pending run first keeps at most one in the queue. Each start therefore
        // resets the 3 s wait instead of adding a second turn.
        stopImageTimerTask();
        // 图片每3秒中切换一次
        mHandler.postDelayed(mImageTimerTask, 3000);
    }

    private void stopImageTimerTask() {
        mHandler.removeCallbacks(mImageTimerTask);
    }

    /**
     * 轮播控件的监听事件
     */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                startImageTimerTask();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {
            // Page 0 and page length + 1 are skipped, leaving the index and the dots as they were.
            if (index == 0 || index == mImageViews.length + 1) {
                return;
            }
            // Storing the swiped-to page lets the timer continue from it.
            mImageIndex = index;

            // Converts the page index to a dot index: page 2 lights dot 1 and clears all the
            // others.
            index--;
            mImageViews[index].setBackgroundResource(R.drawable.banner_bg_select);

            for (int i = 0; i < mImageViews.length; i++) {
                if (index != i) {
                    mImageViews[i].setBackgroundResource(R.drawable.banner_bg_no_select);
                }
            }

        }

    }

    /**
     * 填充ViewPager的数据适配器
     */
    private class ImageCycleAdapter extends PagerAdapter {

        private ArrayList<BannerBean> mAdList = new ArrayList<BannerBean>();
        private ImageCycleViewListener mImageCycleViewListener;

        /**
         * Views removed in destroyItem are kept here and reused by instantiateItem.
         */
        private ArrayList<ImageView> mImageViewCacheList;
        private Context mContext;

        public ImageCycleAdapter(Context context, ArrayList<BannerBean> adList,
                                 ImageCycleViewListener imageCycleViewListener) {
            mContext = context;
            mAdList = adList;
            mImageCycleViewListener = imageCycleViewListener;
            mImageViewCacheList = new ArrayList<ImageView>();
        }

        @Override
        public int getCount() {
            return mAdList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            String imageUrl = mAdList.get(position).getImgUrl();
            ImageView imageView = null;
            // A reused view keeps the layout and scale type from when it was first built. Its
            // click listener and tag are replaced below, and its image is requested again for this
            // position.
            if (mImageViewCacheList.isEmpty()) {
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                imageView = mImageViewCacheList.remove(0);
            }

            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller's listener is told first, then goToAction follows the item's
                    // link.
                    mImageCycleViewListener.onImageClick(mAdList.get(position), position, v);
                    //跳转
                    goToAction(mContext, mAdList.get(position));
                }
            });

            imageView.setTag(imageUrl);
            container.addView(imageView);
            // The adapter loads no image itself. The caller's displayImage receives the URL and
            // the view.
            mImageCycleViewListener.displayImage(imageUrl, imageView);
            return imageView;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView view = (ImageView) object;
            // The removed view goes into the cache instead of being dropped.
            container.removeView(view);
            mImageViewCacheList.add(view);
        }

    }

    /**
     * 轮播控件的回调接口
     */
    public interface ImageCycleViewListener {

        /**
         * 请求网络图片
         *
         * @param imageURL
         * @param imageView
         */
        public void displayImage(String imageURL, ImageView imageView);

        /**
         * 单击图片事件
         */
        public void onImageClick(BannerBean info, int postion, View imageView);

    }

    /**
     * 跳转链接
     */
    public void goToAction(Context context, BannerBean bannerBean) {


        String url = bannerBean.getLinkUrl();
        if (TextUtils.isEmpty(url)) {//空字符串
            ToastUtils.showToast(context, "数据错误");
        } else {
            // Only a non-empty link that contains "ui" anywhere goes on. Any other link shows the
            // error toast and posts nothing.
            if (!url.contains("ui"))//判断一级条件
            {
                ToastUtils.showToast(context, "数据错误");
            } else {
                BannerLinkEvent bannerLinkEvent = new BannerLinkEvent();

                // A link without this key gives an empty string, which Integer.valueOf rejects, so
                // that case also ends in the catch below.
                String ui_id = getTypeId(url, "ui.id=");

                int typeId;
                try {
                    typeId = Integer.valueOf(ui_id);
                } catch (NumberFormatException e) {
                    // 链接中缺少有效的ui.id
                    ToastUtils.showToast(context, "数据错误");
                    return;
                }
                bannerLinkEvent.setUid(ui_id);


                // Each type adds its own fields. A number not listed here, such as 9, still posts
                // an event carrying only the uid and the link.
                switch (typeId) {
                    case 1:
                        bannerLinkEvent.setUid(ui_id);
                        break;
                    case 2:
                        String column2 = getTypeId(url, "column=");
                        bannerLinkEvent.setColumn(column2);
                        break;
                    case 3:
                        String topicId = getTypeId(url, "topicId=");
                        bannerLinkEvent.setTopicId(topicId);
                        break;
                    case 4:
                        String column = getTypeId(url, "column=");
                        bannerLinkEvent.setColumn(column);
                        break;
                    case 5:
                        // The key includes "&" so that it does not match the "id=" inside
                        // "ui.id=".
                        String id2 = getTypeId(url, "&id=");

                        String title5 = getTypeId(url, "title=");

                        bannerLinkEvent.setId(id2);
                        bannerLinkEvent.setTitle(title5);

                        break;
                    case 6:
                        String column6 = getTypeId(url, "column=");
                        bannerLinkEvent.setColumn(column6);
                        break;
                    case 7://页面：常见问题

                        String title7 = getTypeId(url, "title=");

                        bannerLinkEvent.setTitle(title7);

                        break;
                    case 8://页面：预产期计算器

                        // Type 8 takes its title from the data-name value rather than from title.
                        String title8 = getTypeId(url, "data-name=");

                        bannerLinkEvent.setTitle(title8);
                        break;

                }

                bannerLinkEvent.setLinkUrl(url);

                // Navigation is left to whatever subscribes to BannerLinkEvent on the default bus;
                // this view only posts the event.
                EventBus.getDefault().post(bannerLinkEvent);


            }
        }
    }

    /**
     * 获取每个类型的ID
     *
     * @param url
     * @param name
     * @return
     */
    private String getTypeId(String url, String name) {

        // An absent key yields an empty string, never null.
        String typeId = "";
        if (url.contains(name)) {
            // Takes the text after the first match of the key; split treats the key as a regular
            // expression, so the "." in "ui.id=" matches any character. The limit -1 keeps an
            // empty value at the end of the link, e.g. "a?ui.id=7&title=" gives "".
            typeId = url.split(name, -1)[1];
            // The value ends at the next "&". For "x?ui.id=3&topicId=42&y=1" and the key
            // "topicId=", the split gives "42&y=1", which is cut to "42".
            if (typeId.contains("&")) {
                int index = typeId.indexOf("&", 0);
                typeId = typeId.substring(0, index);
            }
        }
        return typeId;
    }
}
