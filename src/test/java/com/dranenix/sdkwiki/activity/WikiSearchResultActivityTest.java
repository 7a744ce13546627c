/*
 * Robolectric tests of the search result screen, opened with the word and hot extras that the
 * search screen sends. Answers arrive from the stub backend, so each check first waits with
 * Await.until, which runs the main looper until an adapter is set or a layout appears. A matching
 * word lists its entries, and tapping one opens the details screen with that entry. A hot value
 * above zero shows the recommendation list. A word with no match shows the no-content layout. With
 * no active network the screen shows its no-network layout and a toast, and the refresh button
 * loads the results once the network is back.
 */
package com.dranenix.sdkwiki.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkwiki.R;
import com.dranenix.testutil.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WikiSearchResultActivityTest {

    /**
     * setup() takes the screen through create and resume, so it sends its request right away.
     */
    private static WikiSearchResultActivity open(String word, int hot) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WikiSearchResultActivity.class);
        intent.putExtra("word", word);
        intent.putExtra("hot", hot);
        return Robolectric.buildActivity(WikiSearchResultActivity.class, intent).setup().get();
    }

    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((WikiCitiaoBean) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void resultsOfTheWordOpenTheirEntry() throws Exception {
        WikiSearchResultActivity activity = open("阴道", 0);
        final ListView results = (ListView) activity.findViewById(R.id.listView_result);
        // The adapter is only set once the answer has reached the main thread.
        Await.until(() -> results.getAdapter() != null);
        assertEquals("阴道", ((TextView) activity.findViewById(R.id.wordTv)).getText().toString());
        List<String> names = rows(results);
        // Together with the size check, containsAll makes these exactly the four names, in any
        // order.
        assertEquals(4, names.size());
        assertTrue(names.containsAll(List.of("阴道炎", "霉菌性阴道炎", "滴虫性阴道炎", "细菌性阴道病")));
        assertEquals(View.GONE, activity.findViewById(R.id.tuijianLayout).getVisibility());
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so a positive height means the
        // list was given a pixel height.
        assertTrue(results.getLayoutParams().height > 0);

        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WikiDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The entry is passed as a Serializable extra under "wikiItem".
        assertEquals(names.get(0), ((WikiCitiaoBean) next.getSerializableExtra("wikiItem")).getName());
    }

    @Test
    public void hotWordShowsRecommendationsNoMatchShowsNoContentOfflineOffersRetry() throws Exception {
        // With hot = 3 the recommendation layout shows five entries.
        final WikiSearchResultActivity hot = open("痛经", 3);
        final ListView recommended = (ListView) hot.findViewById(R.id.listView_tuijian);
        Await.until(() -> recommended.getAdapter() != null);
        assertEquals(View.VISIBLE, hot.findViewById(R.id.tuijianLayout).getVisibility());
        assertEquals(5, recommended.getAdapter().getCount());

        final WikiSearchResultActivity none = open("感冒", 0);
        Await.until(() -> none.findViewById(R.id.rl_no_content).getVisibility() == View.VISIBLE);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so it can be restored. Setting null makes the next screen see no active network.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        final WikiSearchResultActivity offline = open("乳腺", 0);
        // This is checked without waiting, so the offline case is shown during setup.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.rl_no_network).getVisibility());
        assertEquals("当前网络不可用，请检查您的网络", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(network);
        offline.findViewById(R.id.fuke_net_refresh).performClick();
        final ListView results = (ListView) offline.findViewById(R.id.listView_result);
        Await.until(() -> results.getAdapter() != null);
        assertEquals(View.GONE, offline.findViewById(R.id.rl_no_network).getVisibility());
        // Here the order is checked too, not only the names.
        assertEquals(List.of("乳腺增生", "乳腺炎"), rows(results));
    }
}
