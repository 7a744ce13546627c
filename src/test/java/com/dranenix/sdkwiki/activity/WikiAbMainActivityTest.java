/*
 * Tests the category screen, which lists a category's entries under letter headers, lets the user
 * filter and sort them, and opens an entry's details. Each test opens the activity with an id and
 * a name extra, then waits for the list adapter, because the list arrives asynchronously. One
 * ListView serves as both the filter menu and the sort menu, depending on which button was tapped
 * last. The offline tests depend on data saved earlier: a list the first open fetched online, or
 * rows the test itself saves. Those lists are then reopened with no active network.
 */
package com.dranenix.sdkwiki.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkdao.bean.WikiListBean;
import com.dranenix.sdkwiki.R;
import com.dranenix.testutil.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WikiAbMainActivityTest {

    private static WikiAbMainActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WikiAbMainActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", "妇科炎症");
        // After setup the window is also given focus, as a shown screen would have, before the
        // test reads any views.
        return Robolectric.buildActivity(WikiAbMainActivity.class, intent).setup().windowFocusChanged(true).get();
    }

    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Header rows are items too, so their letters appear among the names; ALL_BY_LETTER
            // mixes both kinds.
            names.add(((WikiCitiaoBean) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** Picks a row of the filter or sort menu as a tap does. */
    private static void pick(ListView menu, int position) {
        // The row view is built through the adapter and passed to the click, along with its
        // position and its id.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
    }

    /**
     * Eight letter headers, each followed by its entries, make 17 rows, of which 9 are entries.
     */
    private static final List<String> ALL_BY_LETTER = List.of("D", "滴虫性阴道炎", "F", "附件炎", "G", "宫颈炎", "M", "霉菌性阴道炎",
            "P", "盆腔炎", "W", "外阴炎", "X", "细菌性阴道病", "Y", "阴道炎", "衣原体感染");

    @Test
    public void categoryListsItsEntriesByLetterFiltersSortsAndOpensAnEntry() throws Exception {
        WikiAbMainActivity activity = open(47);
        final ListView list = (ListView) activity.findViewById(R.id.listView_wiki_citiao);
        Await.until(() -> list.getAdapter() != null);
        assertEquals("妇科炎症", ((TextView) activity.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(ALL_BY_LETTER, rows(list));
        // Row 0 is a header and cannot be clicked, while row 1 is an entry and can.
        assertFalse(list.getAdapter().isEnabled(0));
        assertTrue(list.getAdapter().isEnabled(1));
        // The A-Z side bar is built with 27 child views.
        assertEquals(27, ((android.view.ViewGroup) activity.findViewById(R.id.layout_AZ)).getChildCount());

        ListView menu = (ListView) activity.findViewById(R.id.listView_wiki_level2);
        activity.findViewById(R.id.right_action_sort).performClick();
        // Sort option 1 orders by click rate. The 17 rows become the 9 entries with no headers, in
        // non-increasing click_rate, and the A-Z bar is hidden.
        pick(menu, 1);
        ListAdapter byClicks = list.getAdapter();
        assertEquals(9, byClicks.getCount());
        for (int i = 1; i < byClicks.getCount(); i++) {
            assertTrue(((WikiCitiaoBean) byClicks.getItem(i - 1)).getClick_rate() >= ((WikiCitiaoBean) byClicks.getItem(i)).getClick_rate());
        }
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.layout_AZ).getVisibility());

        activity.findViewById(R.id.left_action_filter).performClick();
        // The filter menu's first row is the all option; option 2 leaves only two of the
        // category's entries.
        assertEquals("全部", ((TextView) menu.getAdapter().getView(0, null, menu).findViewById(R.id.itemTv)).getText().toString());
        pick(menu, 2);
        assertEquals(List.of("宫颈炎", "衣原体感染"), rows(list));

        activity.findViewById(R.id.right_action_sort).performClick();
        // Sort option 0 restores letter order inside the current filter: the two remaining entries
        // regain their G and Y headers, and the A-Z bar shows again.
        pick(menu, 0);
        assertEquals(List.of("G", "宫颈炎", "Y", "衣原体感染"), rows(list));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_AZ).getVisibility());

        // Position 3 is the second entry, since the headers take positions 0 and 2.
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WikiDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("衣原体感染", ((WikiCitiaoBean) next.getSerializableExtra("wikiItem")).getName());
    }

    @Test
    public void offlineTheListComesFromWhatWasSaved() throws Exception {
        final ListView online = (ListView) open(47).findViewById(R.id.listView_wiki_citiao);
        // Waiting for this first online load lets the category's list and its filter options be
        // saved for the offline open that follows.
        Await.until(() -> online.getAdapter() != null);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        WikiAbMainActivity activity = open(47);

        assertEquals(ALL_BY_LETTER, rows((ListView) activity.findViewById(R.id.listView_wiki_citiao)));
        // With saved data there is no no-network panel; only the toast reports the missing
        // network.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_no_network).getVisibility());
        assertEquals("当前网络不可用，请检查您的网络", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.left_action_filter).performClick();
        ListView menu = (ListView) activity.findViewById(R.id.listView_wiki_level2);
        // The filter menu is filled from saved data as well, with 4 rows.
        assertEquals(4, menu.getAdapter().getCount());

        WikiAbMainActivity nothingSaved = open(48);
        // Category 48 was never loaded, so with nothing saved the no-network panel shows and the
        // list gets no adapter.
        assertEquals(View.VISIBLE, nothingSaved.findViewById(R.id.rl_no_network).getVisibility());
        assertEquals(null, ((ListView) nothingSaved.findViewById(R.id.listView_wiki_citiao)).getAdapter());
    }

    @Test
    public void twoEntriesOfOneNameAreListedOnceEach() throws Exception {
        // a saved list whose column holds one name twice, shown offline
        WikiListBean saved = new WikiListBean();
        saved.setLevel1Id(51);
        // Saving a list record for category 51 makes the offline open treat the category as
        // stored; the two entries below are then read back as its rows.
        saved.save();
        for (int second : new int[]{5101, 5102}) {
            WikiCitiaoBean entry = new WikiCitiaoBean();
            entry.setName("乳腺炎");
            // The two entries share a name but sit under different second-level columns, 5101 and
            // 5102.
            entry.setSecond_column_id(second);
            entry.setLevel1Id(51);
            entry.save();
        }
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // The two same-named entries are not merged: one R header is followed by both rows.
        assertEquals(List.of("R", "乳腺炎", "乳腺炎"), rows((ListView) open(51).findViewById(R.id.listView_wiki_citiao)));
    }

    @Test
    public void unknownCategoryShowsNoContent() throws Exception {
        final WikiAbMainActivity activity = open(999);
        // An id the server does not know shows the no-content view once the answer arrives, and no
        // list adapter is set.
        Await.until(() -> activity.findViewById(R.id.rl_no_content).getVisibility() == View.VISIBLE);
        assertEquals(null, ((ListView) activity.findViewById(R.id.listView_wiki_citiao)).getAdapter());
    }
}
