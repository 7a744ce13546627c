/*
 * Tests the circle tab of the main screen: its first page of topics, the circles header, the
 * banners, pull-up paging, pull-down refresh and the offline fallback. host() opens the tab
 * through MainTabs and keeps the fragment in the tab field, which list() then reads, so host()
 * must run before list(). Topic rows are counted through the header-wrapped adapter's inner
 * adapter. In list positions, the header sits at 1 and the first topic at 2. The offline test
 * switches the active network off and on through Robolectric's ConnectivityManager shadow and
 * opens a new tab after each switch.
 */
package com.dranenix.sdksns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.sdkdao.bean.TieZiBean;
import com.dranenix.testutil.Await;
import com.dranenix.testutil.MainTabs;
import com.dranenix.testutil.Pull;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SnsFragmentTest {

    @Before
    public void loggedOut() {
        GlobalVar.clearData();
    }

    private SnsFragment tab;

    private FragmentActivity host() {
        // Each call opens a new tab and replaces the stored fragment, so later list() calls read
        // the newest one.
        tab = MainTabs.open(1);
        return tab.getActivity();
    }

    private ListView list(FragmentActivity activity) {
        return ((PullToRefreshListView) tab.getView().findViewById(R.id.lv_sns)).getRefreshableView();
    }

    private static int rows(ListView list) {
        // Header rows are left out: only the wrapped topic adapter is counted.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static View header(ListView list) {
        // Position 1 of the wrapped adapter is the circles and banner header that these tests
        // read.
        return ((HeaderViewListAdapter) list.getAdapter()).getView(1, null, list);
    }

    @Test
    public void tabShowsCirclesBannerAndTopicsAndPullsForMore() throws Exception {
        FragmentActivity activity = host();
        final PullToRefreshListView pull = (PullToRefreshListView) tab.getView().findViewById(R.id.lv_sns);
        final ListView list = pull.getRefreshableView();
        final View head = header(list);
        // Topics and circles load separately, so the wait covers both the first page of 10 topics
        // and the first circle's name.
        Await.until(() -> rows(list) == 10
                && "妇科炎症".equals(((TextView) head.findViewById(R.id.tv1)).getText().toString()));
        assertEquals("圈子", ((TextView) tab.getView().findViewById(R.id.titleTv)).getText().toString());
        assertEquals("情感树洞", ((TextView) head.findViewById(R.id.tv4)).getText().toString());
        assertEquals(View.VISIBLE, head.findViewById(R.id.ll_cir).getVisibility());
        // Two children in the banner group stand for the server's two banners.
        assertEquals(2, ((ViewGroup) head.findViewById(com.dranenix.libbase.R.id.viewGroup)).getChildCount());
        // Position 2 is the first topic, after the header positions.
        TieZiBean first = (TieZiBean) list.getItemAtPosition(2);
        assertEquals("反复阴道炎好烦啊", first.getTitle());

        Pull.up(pull);
        // Pulling up appends the next page to the first 10 topics.
        Await.until(() -> rows(list) > 10);

        Pull.down(pull);
        // Pulling down reloads from the first page, so the count returns to exactly 10, and the
        // pull label then shows when the list was last updated.
        Await.until(() -> rows(list) == 10);
        TextView label = (TextView) pull.findViewById(com.handmark.pulltorefresh.library.R.id.pull_to_refresh_sub_text);
        assertTrue(label.getText().toString().startsWith("更新于"));

        list.performItemClick(null, 2, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SNSDisActivity.class.getName(), started.getComponent().getClassName());
        // The topic row passes its whole TieZiBean to the detail screen under "tieZiBean".
        assertEquals(first.getId(), ((TieZiBean) started.getSerializableExtra("tieZiBean")).getId());

        head.findViewById(R.id.tv3).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OneClassActivity.class.getName(), started.getComponent().getClassName());
        // The third circle entry, tv3, opens that circle with id 3 under the "circlId" extra.
        assertEquals(3, started.getIntExtra("circlId", 0));
    }

    @Test
    public void offlineShowsTheSavedTopicsAndBannersOrTheEmptyNotice() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network info is kept so that it can be restored to bring the device back
        // online.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network and nothing saved yet, the header shows the no-network notice and
        // hides the circles.
        View emptyHead = header(list(host()));
        assertEquals(View.VISIBLE, emptyHead.findViewById(R.id.tv_no_net).getVisibility());
        assertEquals(View.GONE, emptyHead.findViewById(R.id.ll_cir).getVisibility());
        assertEquals("当前网络不可用，请检查您的网络", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        final ListView loaded = list(host());
        // Going online loads 10 topics and 2 banners, which the app saves for later offline use.
        Await.until(() -> rows(loaded) == 10);
        Await.until(() -> ((ViewGroup) header(loaded).findViewById(com.dranenix.libbase.R.id.viewGroup)).getChildCount() == 2);

        shadowOf(connectivity).setActiveNetworkInfo(null);
        ListView saved = list(host());
        // Offline again, a new tab shows the saved topics and banners with no notice; the first
        // title matches the one loaded online.
        assertEquals(10, rows(saved));
        assertEquals(((TieZiBean) loaded.getItemAtPosition(2)).getTitle(), ((TieZiBean) saved.getItemAtPosition(2)).getTitle());
        assertEquals(View.GONE, header(saved).findViewById(R.id.tv_no_net).getVisibility());
        assertEquals(2, ((ViewGroup) header(saved).findViewById(com.dranenix.libbase.R.id.viewGroup)).getChildCount());
    }
}
