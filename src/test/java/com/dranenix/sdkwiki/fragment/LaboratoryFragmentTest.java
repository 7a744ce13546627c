/*
 * Robolectric tests of laboratory pages 2 to 6, which share a positive/negative icon pair and
 * illness buttons. The tests loop over parallel arrays of pages, string ids and view ids, and host
 * each page with the helpers of LaboratoryFragment1Test. The first test checks the positive and
 * negative icons on every page: the positive icon shows that page's detail text, the negative icon
 * shows one notice text shared by all pages, and each icon unchecks the other. The second test
 * checks that each illness button opens the details screen with an entry named after the button
 * and carrying the page's level.
 */
package com.dranenix.sdkwiki.fragment;

import static com.dranenix.sdkwiki.fragment.LaboratoryFragment1Test.desc;
import static com.dranenix.sdkwiki.fragment.LaboratoryFragment1Test.host;
import static com.dranenix.sdkwiki.fragment.LaboratoryFragment1Test.image;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkwiki.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaboratoryFragmentTest {

    @Test
    public void positiveAndNegativeToggleEachOtherAndShowTheirText() {
        // pages, positive and intro are read by the same index i, so their entries must stay in
        // the same order.
        Fragment[] pages = {new LaboratoryFragment2(), new LaboratoryFragment3(), new LaboratoryFragment4(),
                new LaboratoryFragment5(), new LaboratoryFragment6()};
        int[] positive = {R.string.wiki_laboratory_name2_detail_content, R.string.wiki_laboratory_name3_detail_content,
                R.string.wiki_laboratory_name4_detail_content, R.string.wiki_laboratory_name5_detail_content,
                R.string.wiki_laboratory_name6_detail_content};
        int[] intro = {R.string.wiki_laboratory_desc_content2, R.string.wiki_laboratory_desc_content3,
                R.string.wiki_laboratory_desc_content4, R.string.wiki_laboratory_desc_content5,
                R.string.wiki_laboratory_desc_content6};
        for (int i = 0; i < pages.length; i++) {
            Fragment page = pages[i];
            host(page);
            View root = page.getView();
            assertEquals(page.getString(intro[i]), desc(page));

            root.findViewById(R.id.iv_yang).performClick();
            assertEquals(page.getString(positive[i]), desc(page));
            assertEquals(R.drawable.yang_checked, image(root, R.id.iv_yang));

            // Choosing negative unchecks positive. The notice text is the same on every page.
            root.findViewById(R.id.iv_yin).performClick();
            assertEquals(page.getString(R.string.wiki_laboratory_notice_content), desc(page));
            assertEquals(R.drawable.yang_unchecked, image(root, R.id.iv_yang));
            assertEquals(R.drawable.yin_checked, image(root, R.id.iv_yin));

            // Tapping the checked negative icon again unchecks it and brings back the page's
            // intro.
            root.findViewById(R.id.iv_yin).performClick();
            assertEquals(page.getString(intro[i]), desc(page));
            assertEquals(R.drawable.yin_unchecked, image(root, R.id.iv_yin));
        }
    }

    @Test
    public void illnessButtonsOpenTheirEntry() {
        // Page 5 is listed twice because it has two illness buttons, bt_ill_name and bt_ill_name2.
        // All four arrays have six entries, aligned by index.
        Fragment[] pages = {new LaboratoryFragment2(), new LaboratoryFragment3(), new LaboratoryFragment4(),
                new LaboratoryFragment5(), new LaboratoryFragment5(), new LaboratoryFragment6()};
        int[] buttons = {R.id.bt_ill_name, R.id.bt_ill_name, R.id.bt_ill_name, R.id.bt_ill_name, R.id.bt_ill_name2,
                R.id.bt_ill_name};
        int[] levels = {2, 3, 4, 5, 5, 6};
        int[] names = {R.string.wiki_laboratory_name2_button_name, R.string.wiki_laboratory_name3_button_name,
                R.string.wiki_laboratory_name4_button_name, R.string.wiki_laboratory_name5_button_name,
                R.string.wiki_laboratory_name5_button_name2, R.string.wiki_laboratory_name6_button_name};
        for (int i = 0; i < pages.length; i++) {
            // Each page gets its own host activity, so getNextStartedActivity sees only the intent
            // started by this page's button.
            FragmentActivity activity = host(pages[i]);
            pages[i].getView().findViewById(buttons[i]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.dranenix.sdkwiki.activity.WikiDetailsActivity", next.getComponent().getClassName());
            WikiCitiaoBean entry = (WikiCitiaoBean) next.getSerializableExtra("wikiItem");
            // The entry's level1Id equals the page number, e.g. 2 for LaboratoryFragment2.
            assertEquals(levels[i], entry.getLevel1Id());
            assertEquals(pages[i].getString(names[i]), entry.getName());
        }
    }
}
