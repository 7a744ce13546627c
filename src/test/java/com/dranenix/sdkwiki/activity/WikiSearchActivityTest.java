/*
 * Robolectric tests of the wiki search screen: an empty query is refused with a toast, a typed
 * word opens the result screen, and each search adds to a history list that can be cleared. Every
 * test gets a fresh activity from the field initializers. The search helper types a word, taps the
 * search button, takes the started intent and cycles the screen through stop and resume, so the
 * history is always read from the screen as it looks after coming back. The history helper reads
 * the names from the history list's adapter.
 */
package com.dranenix.sdkwiki.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkwiki.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WikiSearchActivityTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own activity.
     * setup() has already taken it through create, start and resume.
     */
    private final ActivityController<WikiSearchActivity> controller = Robolectric.buildActivity(WikiSearchActivity.class).setup();
    private final WikiSearchActivity activity = controller.get();

    /** Types the word, taps search and comes back to the screen, as from the results. */
    private Intent search(String word) {
        ((EditText) activity.findViewById(R.id.soEditText)).setText(word);
        // The view with id soCancelTv is the button that starts the search, as the assertions
        // below show.
        activity.findViewById(R.id.soCancelTv).performClick();
        // getNextStartedActivity removes the intent it returns, so a later call sees only the
        // activities started after this one.
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Runs main-looper tasks due within the next 10 ms before the screen is cycled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // Stopping and resuming the screen is how the tests come back from the result screen; the
        // history assertions rely on what the screen shows after this resume.
        controller.pause().stop().restart().start().resume();
        return started;
    }

    private List<String> history() {
        ListView list = (ListView) activity.findViewById(R.id.listView_so_history);
        List<String> words = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            words.add(((WikiCitiaoBean) list.getAdapter().getItem(i)).getName());
        }
        return words;
    }

    @Test
    public void searchRefusesNothingKeepsTheHistoryAndClearsIt() {
        // A fresh screen has no history, so the empty view is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyVeiw).getVisibility());
        activity.findViewById(R.id.soCancelTv).performClick();
        // Tapping search with an empty field only shows this toast; the assertNull below checks
        // that no screen was started.
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent results = search("痛经");
        assertEquals(WikiSearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("痛经", results.getStringExtra("word"));
        // Typed searches send hot = 0; the default of -1 would show that the extra was missing.
        assertEquals(0, results.getIntExtra("hot", -1));
        search("乳腺");
        // The newest word comes first.
        assertEquals(List.of("乳腺", "痛经"), history());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyVeiw).getVisibility());

        ListView list = (ListView) activity.findViewById(R.id.listView_so_history);
        // Row 1 is the older word, 痛经, and tapping it searches that word again.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("痛经", shadowOf(activity).getNextStartedActivity().getStringExtra("word"));

        activity.findViewById(R.id.historyDeletTv).performClick();
        // Clearing removes the adapter, and the empty view comes back.
        assertNull(list.getAdapter());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyVeiw).getVisibility());
        controller.pause().stop().restart().start().resume();
        // After a restart the history is still empty, so the clearing was stored and not only
        // shown.
        assertEquals(List.of(), history());
    }

    @Test
    public void historyKeepsTheTenNewestWordsOnceEach() {
        // Trace: after words 1 to 11 the list keeps the ten newest, 词11 down to 词2, so 词1 is gone.
        // Searching 词5 again moves it to the front without a second copy, which leaves ten entries
        // and drops nothing more.
        for (int i = 1; i <= 11; i++) {
            search("词" + i);
        }
        search("词5");
        assertEquals(List.of("词5", "词11", "词10", "词9", "词8", "词7", "词6", "词4", "词3", "词2"), history());
    }
}
