package com.dranenix.sdksns;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Test fixture: pulls a pull-to-refresh list with real touch events.
 */
final class Gestures {

    private Gestures() {
    }

    /** Scrolls to the top (down) or the end of the list, then pulls far enough to refresh. */
    static void pull(PullToRefreshListView view, boolean down) {
        ListView list = view.getRefreshableView();
        for (int i = 0; i < 50 && (down ? list.getFirstVisiblePosition() > 0 : list.getLastVisiblePosition() < list.getCount() - 1); i++) {
            list.scrollListBy(down ? -list.getHeight() / 2 : list.getHeight() / 2);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f, step = down ? 1 : -1;
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (float distance : new float[]{40, 60, 800}) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y + step * distance, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y + step * 800, 0));
    }
}
