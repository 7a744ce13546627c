/*
 * Checks the common-symptom screen, with its category tabs, pager and per-category symptom lists,
 * and the symptom detail screen. The activity keeps its categories in the static cachedList, which
 * forgetEarlierCategories resets before each test so data loaded by one test cannot carry into
 * another. Online, categories arrive from the server and become tabs whose selection is kept in
 * step with the pager. Offline, the no-network view shows with a different set of tabs until retry
 * loads the server's categories. The detail test builds its symptom from JSON with Gson and checks
 * the related-entry grid and the circle link.
 */
package com.dranenix.sdkwiki.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkdao.bean.WikiCommonSymptomBean;
import com.dranenix.sdkwiki.R;
import com.dranenix.testutil.Await;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonSymptomTest {

    @Before
    public void forgetEarlierCategories() {
        CommonSymptomActivity.cachedList = null;
    }

    private static ViewGroup tabs(CommonSymptomActivity activity) {
        // The indicator's first child holds one view per tab, so its children are the tabs.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void categoriesFromTheServerBecomeTabsListingTheirSymptomsAndASymptomOpensItsDetail() throws Exception {
        final CommonSymptomActivity activity = Robolectric.buildActivity(CommonSymptomActivity.class).setup().get();
        // Waiting on cachedList only shows the data has arrived. Idling the main looper then runs
        // the UI work posted with it, before the tabs are read.
        Await.until(() -> CommonSymptomActivity.cachedList != null);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup tabs = tabs(activity);
        assertEquals(3, tabs.getChildCount());
        assertEquals("腹痛", text(tabs.getChildAt(1)));
        tabs.getChildAt(1).performClick();
        // Idling lets the pager apply the tab's change before its current item is checked.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());

        // The pager's page for category index 1 is found by its tag, 1.
        ListView list = (ListView) pager.findViewWithTag(1);
        assertEquals(2, list.getAdapter().getCount());
        // getView(1, null, list) builds the second row with no view to reuse, and its text is the
        // symptom name.
        assertEquals("经期腹痛", text(list.getAdapter().getView(1, null, list)));
        // performItemClick with position 1 picks the second symptom, the one checked above.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonSymptomDetailsActivity.class.getName(), next.getComponent().getClassName());
        WikiCommonSymptomBean symptom = (WikiCommonSymptomBean) next.getSerializableExtra("wikiCommonSymptomBean");
        assertEquals("经期腹痛", symptom.getName());

        // Setting the pager directly must also move the tab selection, the reverse of the tap
        // above.
        pager.setCurrentItem(2);
        assertTrue(tabs.getChildAt(2).isSelected());
    }

    @Test
    public void detailShowsTheSymptomWhoseRelatedEntriesOpenTheWikiAndWhoseLinkOpensTheCircle() {
        // The JSON gives two related entries, so the grid is expected to get two children.
        WikiCommonSymptomBean symptom = new Gson().fromJson("{\"parentName\":\"腹痛\",\"name\":\"下腹隐痛\","
                + "\"content\":\"可能与盆腔炎有关。\",\"entry\":[{\"name\":\"盆腔炎\"},{\"name\":\"卵巢囊肿\"}]}",
                WikiCommonSymptomBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonSymptomDetailsActivity.class)
                .putExtra("wikiCommonSymptomBean", symptom);
        CommonSymptomDetailsActivity activity = Robolectric.buildActivity(CommonSymptomDetailsActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("症状详情", text(activity.findViewById(R.id.titleTv)));
        assertEquals("下腹隐痛", text(activity.findViewById(R.id.itemnameTv)));
        assertEquals("可能与盆腔炎有关。", text(activity.findViewById(R.id.itemTv)));
        ViewGroup grid = (ViewGroup) activity.findViewById(R.id.cjzz_relativesGridLayout);
        assertEquals(2, grid.getChildCount());
        // both short entries share the first row, so the grid is one row high
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
        assertEquals(grid.getChildAt(0).getHeight(), grid.getHeight());

        grid.getChildAt(1).performClick();
        Intent wiki = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dranenix.sdkwiki.activity.WikiDetailsActivity", wiki.getComponent().getClassName());
        assertEquals("卵巢囊肿", ((WikiCitiaoBean) wiki.getSerializableExtra("wikiItem")).getName());

        activity.findViewById(R.id.goquanzi).performClick();
        Intent circle = shadowOf(activity).getNextStartedActivity();
        // The circle screen is reached by an action string rather than a class. circlId is read
        // with a default of 0, so 1 must come from the extra.
        assertEquals("com.dranenix.sdksns.OneClassActivity", circle.getAction());
        assertEquals(1, circle.getIntExtra("circlId", 0));
    }

    @Test
    public void offlineShowsTheNoNetworkViewAndRetryLoadsTheCategories() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network info is saved before it is cleared, so the same object can be
        // restored for the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        final CommonSymptomActivity activity = Robolectric.buildActivity(CommonSymptomActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_network).getVisibility());
        // Offline the indicator shows five tabs, unlike the server's three, so the later count of
        // three shows the server data replaced them.
        assertEquals(5, tabs(activity).getChildCount());

        shadowOf(cm).setActiveNetworkInfo(online);
        activity.findViewById(R.id.fuke_net_refresh).performClick();
        // Waiting for the no-network view to hide waits for the retry's load to finish.
        Await.until(() -> activity.findViewById(R.id.rl_no_network).getVisibility() == View.GONE);
        assertEquals(3, tabs(activity).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_no_content).getVisibility());
    }
}
