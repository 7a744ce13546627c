package com.dranenix.sdknews;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;

/**
 * What a news list shows, for the tests: its rows and the title in its first row; and a plain
 * activity to host a news fragment in.
 */
final class Rows {

    private Rows() {
    }

    /**
     * Adds the fragment to the activity's content view and runs the transaction at once, so its
     * views exist before this returns.
     */
    static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        layout();
        return fragment;
    }

    /** Lets the screen lay out what changed (the pager adds its pages then). */
    static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static int count(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        // Counts only data rows, leaving out the header and footer views the list adds; for
        // example, 12 adapter items with one header and one footer give 10.
        return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    static String firstTitle(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        // Only laid-out rows are children, so scroll to the top and lay out first. Returns null
        // when no visible row has a title view.
        rows.setSelection(0);
        layout();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = (TextView) rows.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) {
                return title.getText().toString();
            }
        }
        return null;
    }
}
