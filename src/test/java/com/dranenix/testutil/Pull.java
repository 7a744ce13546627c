package com.dranenix.testutil;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Pulls a pull-to-refresh list with the finger, as a user does: down from its top, or up from its
 * end (after scrolling there).
 */
public final class Pull {

    private Pull() {
    }

    public static void down(PullToRefreshListView list) {
        scrollTo(list, 0);
        // Drags across 90% of the list height, from 5% down to 95%.
        drag(list, list.getHeight() * 0.05f, list.getHeight() * 0.95f);
    }

    /** The list's own header and footer rows (the loading views) take no selection: the last item is count - 2. */
    public static void up(PullToRefreshListView list) {
        // Example: with 20 rows, the count is 22 including the header and footer rows, and the
        // last row is at position 20.
        scrollTo(list, list.getRefreshableView().getCount() - 2);
        drag(list, list.getHeight() * 0.95f, list.getHeight() * 0.05f);
    }

    private static void scrollTo(PullToRefreshListView list, int position) {
        list.getRefreshableView().setSelection(position);
        // Lets the list settle at the new position before the drag starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void drag(PullToRefreshListView list, float fromY, float toY) {
        long start = SystemClock.uptimeMillis();
        // All events share one down time and a fixed x of 50, spaced 10 ms apart like one
        // continuous gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            // Example: dragging from 100 to 500 moves to 140 on step 1 and to 500 on step 10.
            float y = fromY + (toY - fromY) * step / 10;
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        // The release comes 120 ms after the down, after the last move at 100 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 120, MotionEvent.ACTION_UP, 50, toY, 0));
        // Runs the refresh work that the release posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
