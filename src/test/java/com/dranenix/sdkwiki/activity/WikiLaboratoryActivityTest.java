/*
 * Tests the discharge-report reading screen: its cleanliness levels, its paired positive/negative
 * result panels, its link to an illness entry, and the visit report it sends on open. The visit
 * report is checked against the report server's own count. reportCount posts a report of its own
 * and reads the count back. A count taken before opening and one taken after differ by the
 * screen's one report plus one for each call.
 */
package com.dranenix.sdkwiki.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestOnTagHandler;
import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkwiki.R;
import com.dranenix.testutil.Await;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WikiLaboratoryActivityTest {

    /** Sends one visit report itself and answers the server's visit count after it. */
    private static int reportCount() throws Exception {
        final List<String> answer = new ArrayList<String>();
        // The report is posted with an empty body and no tag, and only the response body is kept.
        APIClient.getInstance().postJson(RuntimeEnvironment.getApplication(), "https://report.example/gmlb/saveReport",
                new HashMap<String, Object>(), null, new RequestOnTagHandler() {
                    @Override
                    public void onSuccess(int code, String msg, String response) {
                        answer.add(response);
                    }
                });
        // Blocks until the asynchronous answer arrives, so the count is never read from an empty
        // list.
        Await.until(() -> !answer.isEmpty());
        // The answer is a JSON array whose first object holds the count.
        return JsonParser.parseString(answer.get(0)).getAsJsonArray().get(0).getAsJsonObject().get("count").getAsInt();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void levelsAndResultPairsToggleAndAnIllnessOpensItsEntry() throws Exception {
        int before = reportCount();
        WikiLaboratoryActivity activity = Robolectric.setupActivity(WikiLaboratoryActivity.class);
        assertEquals("白带常规化验单解读", text(activity.findViewById(R.id.titleTv)));

        TextView level = (TextView) activity.findViewById(R.id.tv_claenliness);
        // Tapping a level fills the shared level text with that level's content and checks that
        // level's circle.
        activity.findViewById(R.id.ll_claenliness2).performClick();
        assertEquals(View.VISIBLE, level.getVisibility());
        assertEquals(activity.getString(R.string.wiki_laboratory_cleanliness_content2), text(level));
        assertEquals(R.drawable.cleanliness_checked, shadowOf(((ImageView) activity.findViewById(R.id.iv_circle2)).getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.ll_claenliness3).performClick();
        assertEquals(activity.getString(R.string.wiki_laboratory_cleanliness_content3), text(level));
        // Picking level 3 moves the check away from circle 2, so only the tapped level's circle is
        // checked.
        assertEquals(R.drawable.cleanliness_unchecked, shadowOf(((ImageView) activity.findViewById(R.id.iv_circle2)).getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.ll_claenliness3).performClick();
        // Tapping the level already shown hides the text again.
        assertEquals(View.GONE, level.getVisibility());

        for (int row = 2; row <= 6; row++) {
            // Rows 2 to 6 use numbered view ids, so they are looked up by name rather than through
            // R.
            View yang = activity.findViewById(activity.getResources().getIdentifier("tv_yang" + row, "id", activity.getPackageName()));
            View yin = activity.findViewById(activity.getResources().getIdentifier("tv_yin" + row, "id", activity.getPackageName()));
            View yangPanel = activity.findViewById(activity.getResources().getIdentifier("ll_yang" + row, "id", activity.getPackageName()));
            View yinPanel = activity.findViewById(activity.getResources().getIdentifier("ll_yin" + row, "id", activity.getPackageName()));
            yang.performClick();
            assertEquals(View.VISIBLE, yangPanel.getVisibility());
            // The two result panels in a row are exclusive: showing the negative one hides the
            // positive one.
            yin.performClick();
            assertEquals(View.GONE, yangPanel.getVisibility());
            assertEquals(View.VISIBLE, yinPanel.getVisibility());
            // A second tap on the shown panel's button hides it, leaving neither panel open.
            yin.performClick();
            assertEquals(View.GONE, yinPanel.getVisibility());
        }

        activity.findViewById(R.id.tv_wiki_laboratory_name5_button2).performClick();
        Intent entry = shadowOf(activity).getNextStartedActivity();
        assertEquals(WikiDetailsActivity.class.getName(), entry.getComponent().getClassName());
        WikiCitiaoBean item = (WikiCitiaoBean) entry.getSerializableExtra("wikiItem");
        assertEquals("盆腔炎", item.getName());
        // The illness button opens the entry's details with its name and level-1 id 5 set.
        assertEquals(5, item.getLevel1Id());

        int polls = 0;
        int count;
        do {
            count = reportCount();
            polls++;
        } while (count != before + 1 + polls && polls < 50);
        assertEquals(before + 1 + polls, count);
    }

    @Test
    public void offlineNoVisitIsReported() throws Exception {
        int before = reportCount();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.setupActivity(WikiLaboratoryActivity.class);
        // The network is restored only after the screen was opened offline, so that reportCount
        // itself can reach the server.
        shadowOf(cm).setActiveNetworkInfo(network);
        // Only reportCount's own report is counted, so the screen sent none while offline.
        assertEquals(before + 1, reportCount());
    }
}
