/*
 * Drives the feedback screen in Robolectric against a live test backend. The setup logs a user in
 * through Backend and then opens the screen. Each test types into the advice field, taps submit,
 * and checks the latest toast and whether the screen finishes. The first test covers blank and
 * accepted text, and the second covers a submit with no active network.
 */
package com.dranenix.sdkuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.dranenix.libbase.bean.UserBean;
import com.dranenix.sdkuser.activity.AdviceFeedbackActivity;
import com.dranenix.testutil.Await;
import com.dranenix.testutil.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private UserBean user;
    private AdviceFeedbackActivity screen;
    private TextView advice;

    @Before
    public void open() throws Exception {
        // The user must be logged in before the activity is built, because the phone field is
        // expected to show this account as soon as the screen is set up.
        user = Backend.loggedIn();
        screen = Robolectric.buildActivity(AdviceFeedbackActivity.class).setup().get();
        advice = (TextView) screen.findViewById(R.id.et_advice);
    }

    @Test
    public void refusesAnEmptyFeedbackAndThanksForOneTheServerTook() throws Exception {
        assertEquals(user.getAccount(), ((TextView) screen.findViewById(R.id.et_phone)).getText().toString());
        // Submit starts disabled while the field is empty, yet three spaces enable it. So the
        // blank check happens only on click, which the toast and the still-open screen show.
        assertFalse(screen.findViewById(R.id.btn_submit).isEnabled());
        advice.setText("   ");
        assertTrue(screen.findViewById(R.id.btn_submit).isEnabled());
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("意见反馈为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        advice.setText("希望增加经期提醒");
        screen.findViewById(R.id.btn_submit).performClick();
        Await.until(screen::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutNetworkTheFeedbackStaysToBeSentAgain() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen's connectivity check fail. The typed text must
        // survive so that the user can send it again.
        shadowOf(manager).setActiveNetworkInfo(null);
        advice.setText("希望增加经期提醒");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("当前网络不可用，请检查您的网络", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals("希望增加经期提醒", advice.getText().toString());
    }
}
