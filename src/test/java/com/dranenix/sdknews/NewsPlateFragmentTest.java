/*
 * Tests of the plate strip fragment, hosted on its own through Rows.host. Its tab strip is built
 * from the server's plates, one pager page per plate, and the selected tab is colored color7 while
 * the others take color4. Offline, it falls back to cached plates or a built-in set of five, and
 * an offline page has a retry that reloads. Detaching and re-attaching puts the pages back in the
 * pager, and the strip's scroll edges toggle the arrow views. Pages are reached through the
 * adapter's fragment list rather than through the pager's children.
 */
package com.dranenix.sdknews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.view.MyHorizontalScrollView;
import com.dranenix.sdknews.adapter.CatalogeAdapter;
import com.dranenix.testutil.Await;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsPlateFragmentTest {

    /** The preferences (and so the plates' cache) outlive a test: start with none. */
    @Before
    public void startAfresh() {
        GlobalVar.logout();
    }

    private static ViewGroup tabs(NewsPlateFragment fragment) {
        return (ViewGroup) fragment.getView().findViewById(R.id.ll_tab_container);
    }

    private static TextView tab(NewsPlateFragment fragment, int index) {
        // Each child of the tab container is one plate's tab, and its text view is found inside
        // it.
        return (TextView) tabs(fragment).getChildAt(index).findViewById(R.id.horizontal_tv_type);
    }

    /** The plate page at `index` (a NewsTabFragment) as the pager holds it. */
    private static View page(NewsPlateFragment fragment, int index) {
        ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.vp_news);
        Rows.layout();
        // The adapter's fragment list gives the page by plate index wherever the pager placed its
        // views. getView is null for a fragment whose view has not yet been created.
        return ((CatalogeAdapter) pager.getAdapter()).getFragments().get(index).getView();
    }

    private static PullToRefreshListView list(NewsPlateFragment fragment, int index) {
        return (PullToRefreshListView) page(fragment, index).findViewById(R.id.lv_orations);
    }

    @Test
    public void stripShowsTheServersPlatesAndEachPageListsItsPlate() throws Exception {
        final NewsPlateFragment fragment = Rows.host(new NewsPlateFragment());
        // The strip fills asynchronously, so its children are awaited before four plates are
        // counted. The first page's list is awaited separately next.
        Await.until(() -> tabs(fragment).getChildCount() > 0);
        assertEquals(4, tabs(fragment).getChildCount());
        assertEquals("妇科疾病", tab(fragment, 0).getText().toString());
        assertEquals("我爱姨妈", tab(fragment, 3).getText().toString());
        Await.until(() -> Rows.count(list(fragment, 0)) > 0);
        assertEquals(10, Rows.count(list(fragment, 0)));
        assertEquals("阴道炎反复发作怎么办", Rows.firstTitle(list(fragment, 0)));

        // Clicking the third tab selects page 2. That tab turns color7 and tab 0 returns to
        // color4.
        tabs(fragment).getChildAt(2).performClick();
        Await.until(() -> Rows.count(list(fragment, 2)) > 0);
        assertEquals("孕早期的十个信号", Rows.firstTitle(list(fragment, 2)));
        int selected = RuntimeEnvironment.getApplication().getResources().getColor(R.color.color7);
        assertEquals(selected, tab(fragment, 2).getCurrentTextColor());
        assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(R.color.color4), tab(fragment, 0).getCurrentTextColor());
    }

    @Test
    public void offlineTheStripFallsBackToCachedOrBuiltInPlatesAndAPageRetries() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no network and nothing cached, the strip falls back to five built-in plates, and
        // the first one's name differs from the server's first.
        NewsPlateFragment builtIn = Rows.host(new NewsPlateFragment());
        assertEquals(5, tabs(builtIn).getChildCount());
        assertEquals("我爱姨妈", tab(builtIn, 0).getText().toString());
        View first = page(builtIn, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.layout_new_no_network).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // After the network returns, retrying on that built-in first page hides the no-network
        // layout and fills the list with 10 rows.
        first.findViewById(R.id.fuke_net_refresh).performClick();
        final PullToRefreshListView list = list(builtIn, 0);
        Await.until(() -> Rows.count(list) == 10);
        assertEquals(View.GONE, first.findViewById(R.id.layout_new_no_network).getVisibility());

        // Loading once online caches the server's four plates, so a strip created offline
        // afterwards uses them instead of the built-in five.
        final NewsPlateFragment fromServer = Rows.host(new NewsPlateFragment());
        Await.until(() -> tabs(fromServer).getChildCount() == 4);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NewsPlateFragment cached = Rows.host(new NewsPlateFragment());
        assertEquals(4, tabs(cached).getChildCount());
        assertEquals("妇科疾病", tab(cached, 0).getText().toString());
    }

    @Test
    public void whenTheStripIsShownAgainItsPagesAreInThePagerAgain() throws Exception {
        final NewsPlateFragment fragment = Rows.host(new NewsPlateFragment());
        Await.until(() -> tabs(fragment).getChildCount() > 0 && Rows.count(list(fragment, 0)) == 10);

        // Switching away and back, as the main screen's pager does with its tabs.
        FragmentManager manager = fragment.getActivity().getSupportFragmentManager();
        // detach destroys the fragment's view and attach creates a new one.
        // executePendingTransactions runs each step at once, so the test sees the new view.
        manager.beginTransaction().detach(fragment).commit();
        manager.executePendingTransactions();
        manager.beginTransaction().attach(fragment).commit();
        manager.executePendingTransactions();

        Await.until(() -> tabs(fragment).getChildCount() == 4);
        View shown = page(fragment, 0);
        assertNotNull(shown);
        // The page's view must be a child of the new pager. A page still hanging off the discarded
        // pager would fail assertSame.
        assertSame(fragment.getView().findViewById(R.id.vp_news), shown.getParent());
        Await.until(() -> Rows.count(list(fragment, 0)) == 10);
    }

    @Test
    public void aStripThatReachesAnEdgeTurnsTheArrowsAsTheStripSays() throws Exception {
        final NewsPlateFragment fragment = Rows.host(new NewsPlateFragment());
        Await.until(() -> tabs(fragment).getChildCount() == 4);
        View left = fragment.getView().findViewById(R.id.iv_news_plate_arrow_left);
        View right = fragment.getView().findViewById(R.id.iv_news_plate_arrow_right);
        // A separate strip with a 2000-wide child in a 480-wide frame can scroll from 0 to 1520.
        // The fragment is set as its listener so it receives the scroll callbacks.
        MyHorizontalScrollView strip = new MyHorizontalScrollView(fragment.getActivity());
        View row = new View(fragment.getActivity());
        row.setMinimumWidth(2000);
        strip.addView(row);
        strip.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        strip.layout(0, 0, 480, 100);
        strip.setScrollViewListener(fragment);

        // scrollTo clamps 2000 to the right edge at 1520, so the left arrow shows and the right
        // one hides. At 0 the reverse holds.
        strip.scrollTo(2000, 0);
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.GONE, right.getVisibility());
        strip.scrollTo(0, 0);
        assertEquals(View.GONE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
    }
}
