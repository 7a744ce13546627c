/*
 * Tests of the news tab, opened through MainTabs.open(2). Tab names and article lists come from
 * the server, a pull up appends the next page, and a pull down reloads page one. A late list
 * answer must land in the tab that asked for it, and offline the tab shows a cached list or a
 * no-network view with a retry. Pages are found among the pager's children by their left edge, and
 * asynchronous results are awaited by condition rather than by fixed delays.
 */
package com.dranenix.sdknews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.utils.CacheUtil;
import com.dranenix.sdkdao.bean.NewsItemInfo;
import com.dranenix.sdkdao.bean.NewsPlateBean;
import com.dranenix.sdknews.activity.NewsWebviewActivity;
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
public class NewsFragmentTest {

    /** The preferences (and so the session and the lists' cache) outlive a test: start logged out, with none. */
    @Before
    public void startAfresh() {
        GlobalVar.logout();
    }

    /** The view of pager page `position` (pages sit side by side, one pager width each). */
    private static View page(NewsFragment fragment, int position) {
        ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.myMesPager);
        Rows.layout();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Matches by left edge because the pager's child order need not follow page order. For
            // example, page 2 in a 480-wide pager sits at left 960.
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        // Reaching here means no pager child sits at that offset.
        throw new AssertionError("page " + position + " is not in the pager");
    }

    private static PullToRefreshListView list(NewsFragment fragment, int position) {
        return (PullToRefreshListView) page(fragment, position).findViewById(R.id.lv_orations);
    }

    private static String tabText(NewsFragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void tabsAreNamedByTheServerAndEachShowsItsPlatesArticles() throws Exception {
        final NewsFragment fragment = MainTabs.open(2);
        // Waits until both the cached plates and the first list's rows have arrived before names
        // and rows are compared.
        Await.until(() -> CacheUtil.getObject("news_plate_key") != null && Rows.count(list(fragment, 0)) > 0);

        ArrayList<?> plates = (ArrayList<?>) CacheUtil.getObject("news_plate_key");
        assertEquals(4, plates.size());
        // The first tab's name is compared with the cached plate, while tabs two and three are
        // checked against the fixed names the server is expected to send.
        assertEquals(((NewsPlateBean) plates.get(0)).getName(), tabText(fragment, R.id.tv_news_tab1));
        assertEquals("检测治疗", tabText(fragment, R.id.tv_news_tab2));
        assertEquals("孕产知识", tabText(fragment, R.id.tv_news_tab3));
        assertEquals(10, Rows.count(list(fragment, 0)));
        assertEquals("阴道炎反复发作怎么办", Rows.firstTitle(list(fragment, 0)));

        // Tapping the third tab loads its plate's list into pager page 2 and colours that tab's
        // text with color7.
        fragment.getView().findViewById(R.id.rl_news_tab3).performClick();
        Await.until(() -> Rows.count(list(fragment, 2)) > 0);
        assertEquals(3, Rows.count(list(fragment, 2)));
        assertEquals("孕早期的十个信号", Rows.firstTitle(list(fragment, 2)));
        int selected = RuntimeEnvironment.getApplication().getResources().getColor(R.color.color7);
        assertEquals(selected, ((TextView) fragment.getView().findViewById(R.id.tv_news_tab3)).getCurrentTextColor());

        ListView rows = list(fragment, 2).getRefreshableView();
        // Item position 1 carries the same title that Rows.firstTitle reports, so it is the first
        // article row. Clicking it should start NewsWebviewActivity with that NewsItemInfo under
        // "newDetail".
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        Intent started = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(NewsWebviewActivity.class.getName(),
                fragment.getActivity().getPackageManager().resolveActivity(started, 0).activityInfo.name);
        assertEquals("孕早期的十个信号", ((NewsItemInfo) started.getSerializableExtra("newDetail")).title);
    }

    @Test
    public void pullUpLoadsTheNextPageAndPullDownStartsAgainFromPageOne() throws Exception {
        NewsFragment fragment = MainTabs.open(2);
        final PullToRefreshListView list = list(fragment, 0);
        // Page one holds 10 rows, and one pull up adds 2 for a total of 12. A second pull up finds
        // nothing more and shows the toast, and the count stays at 12.
        Await.until(() -> Rows.count(list) == 10);

        Pull.up(list);
        Await.until(() -> Rows.count(list) == 12);
        // Clearing toasts first makes sure the awaited toast comes from the second pull, not from
        // an earlier one.
        ShadowToast.reset();
        Pull.up(list);
        Await.until(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, Rows.count(list));

        // A pull down replaces the list with page one's 10 rows and resets paging, so the next
        // pull up reaches 12 again.
        Pull.down(list);
        Await.until(() -> !list.isRefreshing());
        assertEquals(10, Rows.count(list));
        Pull.up(list);
        Await.until(() -> Rows.count(list) == 12);
    }

    @Test
    public void aListArrivingAfterTheUserMovedOnGoesToTheTabThatAskedForIt() throws Exception {
        final NewsFragment fragment = MainTabs.open(2);
        Await.until(() -> Rows.count(list(fragment, 0)) == 10);

        // The third tab's list is asked for, and before it arrives the user taps the second tab.
        fragment.getView().findViewById(R.id.rl_news_tab3).performClick();
        // Tab 2 is tapped before tab 3's answer can arrive. Both pages hold 3 rows, so the count
        // cannot tell them apart, and it is page 2's first title that shows the late answer went
        // to the third tab.
        fragment.getView().findViewById(R.id.rl_news_tab2).performClick();
        Await.until(() -> Rows.count(list(fragment, 1)) > 0 && Rows.count(list(fragment, 2)) > 0);
        assertEquals(3, Rows.count(list(fragment, 1)));
        assertEquals(3, Rows.count(list(fragment, 2)));
        assertEquals("孕早期的十个信号", Rows.firstTitle(list(fragment, 2)));
    }

    @Test
    public void offlineShowsTheCachedListOrTheNoNetworkViewAndRetryReloads() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the no-network view, the hidden list and the no-network toast
        // are all checked straight after opening, without waiting.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        NewsFragment fragment = MainTabs.open(2);
        View tab = page(fragment, 0);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_new_no_network).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.lv_orations).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_network_text), ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Once the network is back, the retry button reloads, replacing the no-network view with a
        // list of 10 rows.
        tab.findViewById(R.id.fuke_net_refresh).performClick();
        final PullToRefreshListView list = list(fragment, 0);
        Await.until(() -> Rows.count(list) == 10);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.layout_new_no_network).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Opened offline after a successful load, the tab shows the cached 10 rows instead of the
        // no-network view. That is why each test must start from cleared preferences.
        NewsFragment again = MainTabs.open(2);
        assertEquals(View.VISIBLE, list(again, 0).getVisibility());
        assertEquals(10, Rows.count(list(again, 0)));
        assertNotNull(Rows.firstTitle(list(again, 0)));
    }
}
