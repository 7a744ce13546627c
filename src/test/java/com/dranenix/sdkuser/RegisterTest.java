/*
 * Checks the register screen's local input checks, its SMS-code countdown and the dialog for an
 * already-registered phone, under Robolectric. Before each test, open clears GlobalVar and builds
 * a fresh screen into the field that type and afterRegister use. afterRegister asserts the
 * register button is enabled, clicks it and returns the latest toast. That toast is already set
 * for the local checks, while server answers are waited for with Await.until.
 */
package com.dranenix.sdkuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.sdkuser.activity.LoginActivity;
import com.dranenix.sdkuser.activity.RegisterActivity;
import com.dranenix.sdkuser.view.button.TimeButton;
import com.dranenix.testutil.Await;
import com.dranenix.testutil.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private RegisterActivity screen;

    @Before
    public void open() {
        GlobalVar.clearData();
        screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private void type(int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    private String afterRegister() {
        // A disabled register button fails the test here, which keeps it apart from a click the
        // screen rejects.
        assertTrue(screen.findViewById(R.id.btn_register).isEnabled());
        screen.findViewById(R.id.btn_register).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void refusesBadInputThenSignsUpWithTheCodeSentBySms() throws Exception {
        // With every field empty, the register button starts disabled.
        assertFalse(screen.findViewById(R.id.btn_register).isEnabled());
        String phone = Backend.newPhone();
        // 1380000 has seven digits and fails the phone check first. Once a valid phone is typed,
        // the mismatched abc124 confirmation fails next, so each check is reached in turn.
        type(R.id.et_account, "1380000");
        type(R.id.et_nickname, "小兰");
        type(R.id.et_set_password, "abc123");
        type(R.id.et_affirm_password, "abc124");
        type(R.id.et_verify_code, "000000");
        assertEquals("请输入正确的手机号码", afterRegister());
        type(R.id.et_account, phone);
        assertEquals("两次输入的密码不一致", afterRegister());
        type(R.id.et_affirm_password, "abc123");
        CheckBox protocol = (CheckBox) screen.findViewById(R.id.cb_user_protocol);
        // The first click unticks the agreement box, so the box starts ticked. The second click
        // ticks it again before the code request.
        protocol.performClick();
        assertEquals("请先阅读《用户协议》", afterRegister());
        protocol.performClick();

        TimeButton getCode = (TimeButton) screen.findViewById(R.id.btn_get_verification_code);
        getCode.performClick();
        Await.until(() -> "获取成功，请注意手机短信！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(getCode.isEnabled());
        // The countdown label starts at 60, and one simulated second on the main looper lowers it
        // to 59.
        assertEquals("已发送(60)", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("已发送(59)", getCode.getText().toString());

        String code = Backend.code("/gmlb/registerVerifyCode", phone);
        // Picks a code that cannot match: 000001 when the real code is 000000, otherwise 000000.
        type(R.id.et_verify_code, code.equals("000000") ? "000001" : "000000");
        afterRegister();
        Await.until(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code leaves the screen open.
        assertFalse(screen.isFinishing());

        type(R.id.et_verify_code, code);
        afterRegister();
        Await.until(screen::isFinishing);
        // Logging in with the new phone and password shows the account exists and carries the
        // typed nickname.
        assertEquals("小兰", Backend.login(phone, "abc123").getNickname());
    }

    @Test
    public void codeForARegisteredPhoneStopsTheCountdownAndOffersLogin() throws Exception {
        // A fixed number that this test treats as already registered.
        type(R.id.et_account, "13800000001");
        TimeButton getCode = (TimeButton) screen.findViewById(R.id.btn_get_verification_code);
        getCode.performClick();
        // Waits for a dialog that has the ll_btn view, so an unrelated dialog does not end the
        // wait.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ll_btn) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("该手机号已注册，请直接登录", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // The refusal resets the countdown: the button is enabled again and shows its initial
        // label.
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        dialog.findViewById(R.id.ll_btn).performClick();
        // The dialog's button starts LoginActivity from the register screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
