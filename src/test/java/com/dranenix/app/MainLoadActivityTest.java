/*
 * Robolectric tests of the app's start: the launcher shows a guide on the first run and a splash
 * on later runs, and both end on MainActivity. The application's onCreate is checked to restore a
 * saved login, and the WeChat callback activity is checked to resolve under the app's own package
 * name. The first test launches twice in one method and expects the first launch to be remembered,
 * so the second launch takes the later-run path.
 */
package com.dranenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.dranenix.libbase.bean.UserBean;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.MainApplication;
import com.dranenix.woman.R;
import com.dranenix.youkadan.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainLoadActivityTest {

    /**
     * Advances the main looper's clock by 600 ms and runs what was posted in that span. The
     * splash's delayed hand-off to MainActivity must fall inside this window, or
     * getNextStartedActivity returns null.
     */
    private static void waitForTheSplash() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Returns the drawable resource id that the i-th dot's background was created from. This lets
     * the test tell the checked dot from a normal one by id rather than by pixels.
     */
    private static int dotShown(LinearLayout dots, int i) {
        return shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId();
    }

    @Test
    public void firstRunShowsTheGuideLaterRunsTheSplashAndBothOpenTheMainScreen() {
        MainLoadActivity first = Robolectric.setupActivity(MainLoadActivity.class);
        assertEquals(View.VISIBLE, first.findViewById(R.id.guides).getVisibility());
        ViewPager guide = (ViewPager) first.findViewById(R.id.guideViewPager);
        assertEquals(4, guide.getAdapter().getCount());
        LinearLayout dots = (LinearLayout) first.findViewById(R.id.guidedots);
        assertEquals(4, dots.getChildCount());
        // Moving to page 2 should mark dot 2 as checked and leave dot 0 normal, which ties the dot
        // row to the pager's page changes.
        guide.setCurrentItem(2);
        assertEquals(R.drawable.guideview_point_check, dotShown(dots, 2));
        assertEquals(R.drawable.guideview_point_normal, dotShown(dots, 0));

        // Tapping start switches the same activity to the splash image before any wait.
        first.findViewById(R.id.guide_start).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.load_image).getVisibility());
        waitForTheSplash();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(first.isFinishing());

        // A second launch in the same test finds the guide already seen, so the guide stays gone
        // and only the splash runs.
        MainLoadActivity later = Robolectric.setupActivity(MainLoadActivity.class);
        assertEquals(View.GONE, later.findViewById(R.id.guides).getVisibility());
        assertEquals(View.VISIBLE, later.findViewById(R.id.load_image).getVisibility());
        waitForTheSplash();
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void applicationStartBringsBackTheSavedSession() {
        // Robolectric has already created the application and run onCreate, so GlobalVar's context
        // is already this app.
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertSame(app, GlobalVar.getContext());
        UserBean user = new UserBean();
        user.setUserId("10000001");
        user.setToken("t");
        GlobalVar.setLoginData(user);
        // The in-memory login is cleared but the saved data is kept, so the next onCreate call can
        // only bring the session back from storage.
        GlobalVar.setLogin(false);
        GlobalVar.setUser(null);

        app.onCreate();

        assertTrue(GlobalVar.isLogin());
        assertEquals("10000001", GlobalVar.getUser().getUserId());
    }

    @Test
    public void weChatsAnswerToTheAppsPackageReachesItsCallback() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Builds the explicit intent WeChat answers with, naming packageName +
        // ".wxapi.WXEntryActivity". Resolving it checks that the manifest registers that activity
        // under the app's own package name.
        Intent answer = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
        ResolveInfo callback = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(answer, 0);
        assertEquals(WXEntryActivity.class.getName(), callback.activityInfo.name);
    }
}
