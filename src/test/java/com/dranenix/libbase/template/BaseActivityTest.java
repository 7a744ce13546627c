package com.dranenix.libbase.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dranenix.libbase.R;
import com.dranenix.libbase.demo.PullToRefreshDemoActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void screenShowsItsLayoutInsideTheBaseFrameAndItsTitleBar() {
        PullToRefreshDemoActivity activity = Robolectric.setupActivity(PullToRefreshDemoActivity.class);

        FrameLayout container = (FrameLayout) activity.findViewById(R.id.baseContainer);
        PullToRefreshListView list = (PullToRefreshListView) container.getChildAt(0);
        assertEquals(R.id.ptr_demo, list.getId());
        assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_view_title).getVisibility());

        activity.setTitleBar(true, "演示", "保存", null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_view_title).getVisibility());
        assertEquals("演示", ((TextView) activity.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("保存", ((TextView) activity.findViewById(R.id.rightBtn)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.leftImgBtn).getVisibility());

        activity.findViewById(R.id.leftImgBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
