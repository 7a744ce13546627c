/*
 * Tests the related-reading list screen, opened by its action with keyword and title extras as the
 * wiki screens open it. The tests wait for the first page from the server, page on with a
 * simulated pull-up and open a row's article. They also cover a keyword with no match, an offline
 * start with nothing cached, and an offline start after the list was loaded once.
 */
package com.dranenix.sdknews.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.sdkdao.bean.NewsItemInfo;
import com.dranenix.sdknews.R;
import com.dranenix.testutil.Await;
import com.dranenix.testutil.Pull;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecommendReadingActivityTest {

    /** The preferences (and so the list's cache) outlive a test: start with none. */
    @Before
    public void startAfresh() {
        GlobalVar.logout();
    }

    /** As the wiki screens start it: by its action, with the keyword and the title. */
    private static RecommendReadingActivity open(String keyword) {
        // Resolving the action first proves the manifest maps it to this class, so a changed
        // action fails here rather than somewhere else.
        Intent intent = new Intent("com.dranenix.sdknews.activity.RecommendReadingActivity")
                .putExtra("keyword", keyword).putExtra("title", "相关阅读");
        assertEquals(RecommendReadingActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(RecommendReadingActivity.class, intent).setup().get();
    }

    private static PullToRefreshListView list(RecommendReadingActivity activity) {
        return (PullToRefreshListView) activity.findViewById(R.id.lv_recommend_orations);
    }

    /**
     * Counts data rows only: the adapter total also holds the header and footer views that the
     * pull-to-refresh list adds.
     */
    private static int rows(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        return rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    @Test
    public void listsTheKeywordsArticlesAndPagesOnPullUp() throws Exception {
        RecommendReadingActivity activity = open("妇科");
        final PullToRefreshListView list = list(activity);
        Await.until(() -> rows(list) > 0);
        assertEquals("相关阅读", ((TextView) activity.findViewById(com.dranenix.libbase.R.id.titleTv)).getText().toString());
        // The first page holds 10 rows and the second pull-up adds 9, for 19 in all.
        assertEquals(10, rows(list));

        Pull.up(list);
        Await.until(() -> rows(list) > 10);
        assertEquals(19, rows(list));
        // Clearing old toasts means the wait below can match only the "no more data" toast raised
        // by this third pull, which leaves the count at 19.
        ShadowToast.reset();
        Pull.up(list);
        Await.until(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(19, rows(list));
    }

    @Test
    public void aRowOpensTheArticleDetail() throws Exception {
        RecommendReadingActivity activity = open("宫颈炎");
        final PullToRefreshListView list = list(activity);
        Await.until(() -> rows(list) > 0);

        ListView rows = list.getRefreshableView();
        // Idling the main looper lets the list lay out its child views, and getChildAt(2) stays
        // null until then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Position 2 counts header entries, so the expected item is read at that same position
        // with getItemAtPosition.
        rows.performItemClick(rows.getChildAt(2), 2, 0);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsWebviewActivity.class.getName(), activity.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        NewsItemInfo item = (NewsItemInfo) started.getSerializableExtra("newDetail");
        assertEquals(((NewsItemInfo) rows.getItemAtPosition(2)).id, item.id);
        assertEquals("宫颈糜烂其实不是病", item.title);
    }

    @Test
    public void noMatchShowsTheNoContentViewAndOfflineTheLastListOrTheNoNetworkView() throws Exception {
        final RecommendReadingActivity none = open("没有这个词");
        // A keyword with no match hides the list and shows the no-content view.
        Await.until(() -> none.findViewById(R.id.layout_new_no_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(none).getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Offline before this keyword has ever loaded in this test, the screen can only show the
        // no-network view and its toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RecommendReadingActivity offline = open("宫颈炎");
        assertEquals(View.VISIBLE, offline.findViewById(R.id.layout_new_no_network).getVisibility());
        assertEquals(offline.getString(R.string.no_network_text), ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Loading once while online stores the 2-row result, so the screen opened offline next
        // shows that list instead of the no-network view.
        final PullToRefreshListView loaded = list(open("宫颈炎"));
        Await.until(() -> rows(loaded) == 2);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RecommendReadingActivity cached = open("宫颈炎");
        assertEquals(View.VISIBLE, list(cached).getVisibility());
        assertEquals(2, rows(list(cached)));
    }
}
