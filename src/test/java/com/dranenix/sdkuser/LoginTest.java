/*
 * Checks the login screen against a live test backend. A too-short password is refused on the
 * screen, a wrong one with the server's message, and the right one logs in. Events records the
 * login events posted on EventBus, so the test can count them.
 */
package com.dranenix.sdkuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.os.Looper;
import android.widget.TextView;

import com.dranenix.libbase.bean.UserBean;
import com.dranenix.libbase.constants.Constants;
import com.dranenix.libbase.event.LoginEvent;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.utils.CacheUtil;
import com.dranenix.sdkuser.activity.LoginActivity;
import com.dranenix.testutil.Await;
import com.dranenix.testutil.Backend;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Records the login events posted on the bus. */
    public static class Events {
        /**
         * Holds the logged-in flag of each event, in the order the events arrive.
         */
        final List<Boolean> seen = new ArrayList<Boolean>();

        /**
         * EventBus of this package finds subscriber methods by the name onEvent and their
         * parameter type, so this method must keep that signature to be called.
         */
        public void onEvent(LoginEvent event) {
            seen.add(event.isLogined());
        }
    }

    @Test
    public void refusesAWrongPasswordWithTheServersMessageAndLogsInWithTheRightOne() throws Exception {
        // The test starts logged out, so that only this test's login can set GlobalVar and the
        // cached login flag.
        GlobalVar.clearData();
        UserBean user = Backend.signUp();
        Events events = new Events();
        EventBus.getDefault().register(events);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView password = (TextView) screen.findViewById(R.id.et_password);
        ((TextView) screen.findViewById(R.id.et_account)).setText(user.getAccount());

        password.setText("abc12");
        screen.findViewById(R.id.btn_login).performClick();
        // Five characters fall below the 6-20 range, so the password is refused before any request
        // is made.
        assertEquals("密码长度应为6-20位", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        password.setText("wrong123");
        screen.findViewById(R.id.btn_login).performClick();
        // "wrong123" passes the length check, so this refusal is the server's answer shown as a
        // toast.
        Await.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(GlobalVar.isLogin());
        assertFalse(screen.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        password.setText(Backend.PASSWORD);
        screen.findViewById(R.id.btn_login).performClick();
        Await.until(screen::isFinishing);
        // The default bus is shared, so the recorder is unregistered before the checks to stop
        // collecting events.
        EventBus.getDefault().unregister(events);
        assertTrue(GlobalVar.isLogin());
        assertEquals(user.getUserId(), GlobalVar.getUserId());
        assertFalse(GlobalVar.getToken().isEmpty());
        assertTrue(CacheUtil.getIsLogin(Constants.spKeyForIsLogin, false));
        assertEquals("小红", GlobalVar.getUser().getNickname());
        // Exactly one event is posted, with true: the two refused attempts post none.
        assertEquals(List.of(true), events.seen);
    }
}
