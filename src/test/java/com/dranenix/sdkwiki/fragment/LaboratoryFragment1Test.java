/*
 * Robolectric test of the first laboratory page, whose cleanliness-level icons work as a single
 * choice that can be switched off: the description shows the chosen level's text, or the page's
 * intro when nothing is chosen. Its static helpers host a page, read an icon's drawable resource
 * and read the description; LaboratoryFragmentTest imports them.
 */
package com.dranenix.sdkwiki.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranenix.sdkwiki.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaboratoryFragment1Test {

    /** Hosts a lab page in a plain FragmentActivity. */
    static FragmentActivity host(Fragment page) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // executePendingTransactions makes the commit take effect now, so page.getView() is not
        // null when the helper returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    static int image(View page, int id) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, which lets the
        // test compare checked and unchecked icons by id.
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String desc(Fragment page) {
        return ((TextView) page.getView().findViewById(R.id.tv_desc_content)).getText().toString();
    }

    @Test
    public void cleanlinessLevelsAreChosenOneAtATimeAndShowTheirMeaning() {
        LaboratoryFragment1 page = new LaboratoryFragment1();
        host(page);
        View root = page.getView();
        assertEquals(page.getString(R.string.wiki_laboratory_desc_content1), desc(page));

        root.findViewById(R.id.iv_cleanness3).performClick();
        assertEquals(page.getString(R.string.wiki_laboratory_cleanliness_content3), desc(page));
        assertEquals(R.drawable.cleanliness_checked, image(root, R.id.iv_cleanness3));

        // Choosing level 1 while level 3 is checked unchecks level 3, so only one level is chosen
        // at a time.
        root.findViewById(R.id.iv_cleanness1).performClick();
        assertEquals(page.getString(R.string.wiki_laboratory_cleanliness_content1), desc(page));
        assertEquals(R.drawable.cleanliness_checked, image(root, R.id.iv_cleanness1));
        assertEquals(R.drawable.cleanliness_unchecked, image(root, R.id.iv_cleanness3));

        // Tapping the checked level again unchecks it and brings back the intro text.
        root.findViewById(R.id.iv_cleanness1).performClick();
        assertEquals(page.getString(R.string.wiki_laboratory_desc_content1), desc(page));
        assertEquals(R.drawable.cleanliness_unchecked, image(root, R.id.iv_cleanness1));
    }
}
