/*
 * Checks the A-Z list's ordering rule and its section header, using entries built with only a name
 * and a pinyin.
 */
package com.dranenix.sdkwiki.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkwiki.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The A-Z list's order and section headers. */
@RunWith(RobolectricTestRunner.class)
public class SortAdapterTest {

    /**
     * Only the name and the pinyin are set, since these are the two fields the ordering and the
     * header read.
     */
    private static WikiCitiaoBean entry(String name, String pinyin) {
        WikiCitiaoBean bean = new WikiCitiaoBean();
        bean.setName(name);
        bean.setPinyin(pinyin);
        return bean;
    }

    @Test
    public void entriesWithoutALetterSortAfterTheLettersInOneOrder() {
        WikiCitiaoBean hpv = entry("HPV", "hpv"), one = entry("1型", "1xing"), two = entry("2型", "2xing");
        // The input starts out of order (two, hpv, one), so a passing sort has to move entries.
        List<WikiCitiaoBean> list = new ArrayList<WikiCitiaoBean>(Arrays.asList(two, hpv, one));
        Collections.sort(list, new PinyinComparator());
        // The entry whose pinyin starts with a letter sorts first; the two digit-led ones follow
        // in a stable order, one before two.
        assertEquals(Arrays.asList(hpv, one, two), list);
        // Comparing the pair both ways must give opposite signs; without this, the sort's result
        // could depend on the input order.
        assertEquals(-Integer.signum(new PinyinComparator().compare(two, one)), Integer.signum(new PinyinComparator().compare(one, two)));
    }

    @Test
    public void aSectionHeaderShowsTheFirstLetter() {
        // A single entry at position 0 always starts a section, so its row must show the header.
        SortAdapter adapter = new SortAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(entry("阴道炎", "yindaoyan")));
        // getView is called with no recycled view and no parent, so the adapter inflates a fresh
        // row; catalog is that row's header text.
        TextView catalog = (TextView) adapter.getView(0, null, null).findViewById(R.id.catalog);
        // The header is the pinyin's first letter in upper case: "yindaoyan" gives "Y".
        assertEquals("Y", catalog.getText().toString());
    }
}
