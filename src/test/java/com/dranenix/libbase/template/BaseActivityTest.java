/*
 * Tests of the base activity through the pull-to-refresh demo screen. The subclass layout sits in
 * the baseContainer frame under a hidden title bar, and setTitleBar shows and fills that bar. The
 * back button finishes the screen, and a destroyed screen leaves the static activityList. A
 * banner's timer thread is checked to end once its screen is destroyed.
 */
package com.dranenix.libbase.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Set;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dranenix.libbase.R;
import com.dranenix.libbase.bean.BannerBean;
import com.dranenix.libbase.demo.PullToRefreshDemoActivity;
import com.dranenix.libbase.view.BannerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void screenShowsItsLayoutInsideTheBaseFrameAndItsTitleBar() {
        PullToRefreshDemoActivity activity = Robolectric.setupActivity(PullToRefreshDemoActivity.class);

        FrameLayout container = (FrameLayout) activity.findViewById(R.id.baseContainer);
        // The subclass's layout root is expected to be the container's first child, so anything
        // added to baseContainer ahead of it would break this lookup.
        PullToRefreshListView list = (PullToRefreshListView) container.getChildAt(0);
        assertEquals(R.id.ptr_demo, list.getId());
        assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_view_title).getVisibility());

        // With these arguments the bar becomes visible, both texts are set and the left back
        // button is shown.
        activity.setTitleBar(true, "演示", "保存", null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_view_title).getVisibility());
        assertEquals("演示", ((TextView) activity.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("保存", ((TextView) activity.findViewById(R.id.rightBtn)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.leftImgBtn).getVisibility());

        activity.findViewById(R.id.leftImgBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aClosedScreenLeavesTheListOfOpenScreens() {
        ActivityController<PullToRefreshDemoActivity> screen = Robolectric.buildActivity(PullToRefreshDemoActivity.class).setup();
        PullToRefreshDemoActivity activity = screen.get();
        // activityList is static and shared across tests, so the checks use contains on this
        // activity and never a size.
        assertTrue(BaseActivity.activityList.contains(activity));

        screen.pause().stop().destroy();
        assertFalse(BaseActivity.activityList.contains(activity));
    }

    @Test
    public void aBannersTimerEndsWhenItsScreenCloses() throws Exception {
        ActivityController<PullToRefreshDemoActivity> screen = Robolectric.buildActivity(PullToRefreshDemoActivity.class).setup();
        BannerView banner = new BannerView(screen.get(), null);
        ((FrameLayout) screen.get().findViewById(R.id.baseContainer)).addView(banner);
        ArrayList<BannerBean> items = new ArrayList<BannerBean>();
        for (int i = 1; i <= 2; i++) {
            BannerBean item = new BannerBean();
            item.setImgUrl("http://app.example/files/banner/wiki" + i + ".jpg");
            items.add(item);
        }
        // Live threads are captured before setData so that the timer it starts can be picked out
        // as a new thread named "Timer-". That is the default name java.util.Timer gives its
        // thread.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        banner.setData(screen.get(), items);
        Thread timer = null;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Timer-")) {
                timer = thread;
            }
        }
        assertNotNull(timer);

        screen.pause().stop().destroy();
        // Waits up to five seconds for the timer thread to end after destroy. If it is still
        // alive, the banner's timer outlived its screen.
        timer.join(5000);
        assertFalse(timer.isAlive());
    }
}
