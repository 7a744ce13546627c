/*
 * Checks the diagnose screen, which adds one question card to listContainer per answer, together
 * with its result screen and its term-explanation screen. card waits until listContainer holds n
 * cards and returns the last one, so tests call it with counts that grow by one per chosen option.
 * A chosen option locks its card and brings the next question from the server. When diagnoseBean
 * reaches node type 2, the result button opens DiagnoseResultActivity with the diseases and advice
 * and finishes the diagnose screen. With no option chosen, the result button only asks for one,
 * and offline the start button adds no card.
 */
package com.dranenix.sdkwiki.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dranenix.libbase.constants.Constants;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.sdkdao.bean.TipsBean;
import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkwiki.R;
import com.dranenix.testutil.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiagnoseTest {

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The question cards shown, waiting until there are n. */
    private static ViewGroup card(final DiagnoseActivity activity, final int n) throws Exception {
        // Returns child n - 1, the newest card, so n must be at least 1. With n = 1 it returns
        // child 0, the first question.
        Await.until(() -> activity.listContainer.getChildCount() == n);
        return (ViewGroup) activity.listContainer.getChildAt(n - 1);
    }

    @Test
    public void eachChosenOptionBringsTheNextQuestionAndTheLastOneTheResult() throws Exception {
        // as the first screen of the process (restored after the process died): no earlier activity
        BaseActivity.mContext = null;
        // The activity is built after mContext is cleared, so the whole flow below, finishing
        // included, runs with nothing stored there.
        final DiagnoseActivity activity = Robolectric.buildActivity(DiagnoseActivity.class).setup().get();
        activity.findViewById(R.id.btn_diagnose_start).performClick();
        ViewGroup first = card(activity, 1);
        assertEquals("您目前最主要的不适是什么？", text(first.findViewById(R.id.tx_question)));
        RadioButton lowerPain = (RadioButton) first.findViewById(R.id.rb_3);
        assertEquals("下腹疼痛", lowerPain.getText().toString());
        // The first question has fewer than five options, so rb_5 is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.rb_5).getVisibility());

        lowerPain.performClick();
        ViewGroup second = card(activity, 2);
        assertTrue(lowerPain.isChecked());
        // After a choice, the card's other options are disabled, so an answered question cannot be
        // changed.
        assertFalse(((RadioButton) first.findViewById(R.id.rb_1)).isEnabled());
        assertEquals("疼痛是否伴有发热或白带增多？", text(second.findViewById(R.id.tx_question)));

        second.findViewById(R.id.rb_2).performClick();
        // The second answer ends the flow: no third card appears, and the node type becoming 2
        // marks the result as ready.
        Await.until(() -> activity.diagnoseBean.getNodeType() == 2);
        assertEquals(2, activity.listContainer.getChildCount());
        activity.findViewById(R.id.btn_diagnose_result).performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiagnoseResultActivity.class.getName(), result.getComponent().getClassName());
        // The disease list and the advice travel under the Constants keys. The advice is compared
        // only by its start.
        assertEquals(Arrays.asList("痛经", "子宫肌瘤"), result.getStringArrayListExtra(Constants.key_diagnose_disease));
        assertTrue(result.getStringExtra(Constants.key_diagnose_advice).startsWith("经期下腹痛多为痛经"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultWithNothingChosenAsksForAChoice() throws Exception {
        DiagnoseActivity activity = Robolectric.buildActivity(DiagnoseActivity.class).setup().get();
        // The result button is tapped before start and again after start with no option chosen.
        // Both times it only shows the toast.
        activity.findViewById(R.id.btn_diagnose_result).performClick();
        assertEquals("请选择一个选项", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_diagnose_start).performClick();
        card(activity, 1);
        activity.findViewById(R.id.btn_diagnose_result).performClick();
        assertEquals("请选择一个选项", ShadowToast.getTextOfLatestToast());
        // A null here shows no screen was opened by either tap.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void offlineStartAddsNoQuestion() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        DiagnoseActivity activity = Robolectric.buildActivity(DiagnoseActivity.class).setup().get();
        activity.findViewById(R.id.btn_diagnose_start).performClick();
        assertEquals(0, activity.listContainer.getChildCount());
        // Exactly one toast appears, the no-network message, and no card was added.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("当前网络不可用，请检查您的网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQuestionWithTermsOpensTheirExplanations() throws Exception {
        DiagnoseActivity activity = Robolectric.buildActivity(DiagnoseActivity.class).setup().get();
        activity.findViewById(R.id.btn_diagnose_start).performClick();
        ViewGroup first = card(activity, 1);
        // The first question has no terms, so its explanation button is hidden. After rb_1, the
        // second question has terms and the button shows.
        assertEquals(View.GONE, first.findViewById(R.id.btn_diagnose_description).getVisibility());
        first.findViewById(R.id.rb_1).performClick();
        ViewGroup second = card(activity, 2);
        View terms = second.findViewById(R.id.btn_diagnose_description);
        assertEquals(View.VISIBLE, terms.getVisibility());

        terms.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiagnoseDescriptionActivity.class.getName(), intent.getComponent().getClassName());
        // The tips arrive as a Serializable extra. The cast is unchecked, so a wrong element type
        // would fail only when an element is read.
        List<TipsBean> tips = (List<TipsBean>) intent.getSerializableExtra("tiplist");
        assertEquals("白带", tips.get(0).getTitle());

        DiagnoseDescriptionActivity description = Robolectric.buildActivity(DiagnoseDescriptionActivity.class, intent)
                .setup().get();
        ListView list = (ListView) description.findViewById(R.id.listView);
        // Each row shows the term's title in text1 and its explanation in text2.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("白带", text(row.findViewById(android.R.id.text1)));
        assertTrue(text(row.findViewById(android.R.id.text2)).startsWith("白带是阴道及宫颈分泌的液体"));
    }

    @Test
    public void resultScreenListsTheDiseasesWhichOpenTheWikiAndShowsTheAdvice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiagnoseResultActivity.class)
                .putExtra(Constants.key_diagnose_advice, "<b>请尽快就医</b>")
                .putStringArrayListExtra(Constants.key_diagnose_disease, new ArrayList<String>(Arrays.asList("宫颈炎", "阴道炎")));
        DiagnoseResultActivity activity = Robolectric.buildActivity(DiagnoseResultActivity.class, intent).setup().get();

        // The advice is passed as HTML and shown as text without the tags, so the b markup is
        // rendered rather than printed.
        assertEquals("请尽快就医", text(activity.findViewById(R.id.tv_advice)));
        Button second = (Button) activity.findViewById(R.id.btn_2);
        // Two diseases fill btn_1 and btn_2. btn_3 has no disease and is hidden.
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals("阴道炎", second.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_3).getVisibility());
        second.performClick();
        Intent wiki = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dranenix.sdkwiki.activity.WikiDetailsActivity", wiki.getComponent().getClassName());
        assertEquals("阴道炎", ((WikiCitiaoBean) wiki.getSerializableExtra("wikiItem")).getName());

        activity.findViewById(R.id.tv_recon_reading).performClick();
        Intent reading = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dranenix.sdknews.activity.RecommendReadingActivity", reading.getAction());
        // The keyword joins the disease names in order with one space: 宫颈炎 and 阴道炎 give 宫颈炎 阴道炎.
        assertEquals("宫颈炎 阴道炎", reading.getStringExtra("keyword"));

        activity.findViewById(R.id.tv_quanzi_help).performClick();
        Intent circle = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dranenix.sdksns.OneClassActivity", circle.getAction());
        assertEquals(1, circle.getIntExtra("circlId", 0));

        activity.findViewById(R.id.btn_share).performClick();
        // In this test environment, the share button only shows a toast.
        assertEquals("您还没有安装WEIXIN", ShadowToast.getTextOfLatestToast());
    }
}
