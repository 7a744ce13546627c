/*
 * Drives the quick-login, find-password and reset-password screens under Robolectric against the
 * Backend test helper, and checks both refusals and successes. Each test builds its screen, fills
 * fields through type, and gets an SMS code through smsCode. smsCode clicks the get-code button,
 * waits for the confirmation toast, then reads the code for that phone from Backend by request
 * path. The password tests end by logging in through Backend with the old and the new password, to
 * show the change reached the server. The first two tests start from GlobalVar.clearData so no
 * earlier login carries over.
 */
package com.dranenix.sdkuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.dranenix.libbase.bean.UserBean;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.sdkuser.activity.FindPasswordActivity;
import com.dranenix.sdkuser.activity.QuickLoginActivity;
import com.dranenix.sdkuser.activity.ResetPasswordActivity;
import com.dranenix.testutil.Await;
import com.dranenix.testutil.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Quick login with an SMS code, and the two ways to a new password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordsTest {

    /**
     * The found view is cast to TextView, so field must name a TextView or a subclass such as an
     * EditText in the screen's layout.
     */
    private static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    private static void awaitToast(String text) throws Exception {
        // ShadowToast gives null before any toast. text.equals(null) is false, so the wait goes on
        // instead of throwing.
        Await.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks for a code, waits for the app's "sent" and answers the code the SMS carries. */
    private static String smsCode(Activity screen, String path, String phone) throws Exception {
        screen.findViewById(R.id.btn_get_verification_code).performClick();
        awaitToast("获取成功，请注意手机短信！");
        // The code is read only after the confirmation toast, so it is the one this click
        // requested.
        return Backend.code(path, phone);
    }

    @Test
    public void quickLoginRefusesAnUnknownPhoneAndLogsInWithTheSmsCode() throws Exception {
        GlobalVar.clearData();
        UserBean user = Backend.signUp();
        QuickLoginActivity screen = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        type(screen, R.id.et_account, Backend.newPhone());
        screen.findViewById(R.id.btn_get_verification_code).performClick();
        awaitToast("该手机号尚未注册");
        // Advances the main looper's clock by 60 seconds so the get-code countdown started by the
        // refused request runs out. The button is then enabled for the second request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(screen.findViewById(R.id.btn_get_verification_code).isEnabled());

        type(screen, R.id.et_account, user.getAccount());
        // smsCode runs before type sets the field, because Java evaluates arguments first.
        type(screen, R.id.et_verify_code, smsCode(screen, "/gmlb/loginVerifyCode", user.getAccount()));
        screen.findViewById(R.id.btn_verify_login).performClick();
        // A successful login is seen as the screen finishing, not as a toast.
        Await.until(screen::isFinishing);
        assertTrue(GlobalVar.isLogin());
        assertEquals(user.getUserId(), GlobalVar.getUserId());
    }

    @Test
    public void findPasswordRefusesAWrongCodeAndSetsTheNewPasswordOnTheServer() throws Exception {
        GlobalVar.clearData();
        UserBean user = Backend.signUp();
        FindPasswordActivity screen = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(screen, R.id.et_account, user.getAccount());
        String code = smsCode(screen, "/gmlb/resetVerifyCode", user.getAccount());
        type(screen, R.id.et_set_password, "new456");
        type(screen, R.id.et_affirm_password, "new456");
        // Picks a code that differs from the real one, so the wrong-code path is always taken. If
        // the real code is 000000 it types 000001, otherwise it types 000000.
        type(screen, R.id.et_verify_code, code.equals("000000") ? "000001" : "000000");
        screen.findViewById(R.id.btn_next).performClick();
        awaitToast("验证码错误或已过期");

        type(screen, R.id.et_verify_code, code);
        screen.findViewById(R.id.btn_next).performClick();
        awaitToast("修改密码成功");
        assertTrue(screen.isFinishing());
        // Backend.login gives null for the old Backend.PASSWORD and a value for new456, which
        // shows the server now holds the new password.
        assertNull(Backend.login(user.getAccount(), Backend.PASSWORD));
        assertNotNull(Backend.login(user.getAccount(), "new456"));
    }

    @Test
    public void resetPasswordOfTheLoggedInUserSetsTheNewPasswordOnTheServer() throws Exception {
        // There is no clearData here. The user from Backend.loggedIn is the account the screen is
        // expected to show in tv_account.
        UserBean user = Backend.loggedIn();
        ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        assertEquals(user.getAccount(), ((TextView) screen.findViewById(R.id.tv_account)).getText().toString());
        type(screen, R.id.et_verify_code, smsCode(screen, "/gmlb/resetVerifyCode", user.getAccount()));
        type(screen, R.id.et_set_password, "new789");
        type(screen, R.id.et_affirm_password, "new789");
        screen.findViewById(R.id.btn_next).performClick();
        awaitToast("重置密码成功");
        assertTrue(screen.isFinishing());
        assertNull(Backend.login(user.getAccount(), Backend.PASSWORD));
        assertNotNull(Backend.login(user.getAccount(), "new789"));
    }
}
