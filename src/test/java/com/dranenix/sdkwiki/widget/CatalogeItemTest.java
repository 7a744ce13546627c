/*
 * Robolectric test that builds a CatalogeItem from an attribute set carrying title and content, as
 * a layout would. It checks that the title is shown inside 【】 and the content is shown unchanged.
 */
package com.dranenix.sdkwiki.widget;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dranenix.sdkwiki.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CatalogeItemTest {

    @Test
    public void anItemFromALayoutShowsItsTitleAndContentAttributes() {
        CatalogeItem item = new CatalogeItem(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.title, "症状").addAttribute(R.attr.content, "白带增多").build());
        // No inflater is involved here, so onFinishInflate is called directly to let the item fill
        // its views.
        item.onFinishInflate();
        assertEquals("【症状】", ((TextView) item.findViewById(R.id.tv_catelog_item_title)).getText().toString());
        assertEquals("白带增多", ((TextView) item.findViewById(R.id.tv_catelog_item_content)).getText().toString());
    }
}
