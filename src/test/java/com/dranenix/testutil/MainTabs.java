package com.dranenix.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.dranenix.app.MainActivity;
import com.dranenix.woman.R;

import org.robolectric.Robolectric;

/**
 * The main screen with one of its tabs showing, as the app hosts its tabs.
 */
public final class MainTabs {

    /**
     * The index into BUTTONS is the tab index, in the same order as the pages of vp_main.
     */
    private static final int[] BUTTONS = {R.id.rb_main_1, R.id.rb_main_2, R.id.rb_main_3, R.id.rb_main_4};

    private MainTabs() {
    }

    /** Starts the main screen, taps the bottom button of tab `index` (0 wiki, 1 community, 2 news, 3 me) and returns that tab. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F open(int index) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(BUTTONS[index]).performClick();
        // Runs the tab switch the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<item id>". The result
        // is null if that page was never created.
        return (F) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_main + ":" + index);
    }
}
