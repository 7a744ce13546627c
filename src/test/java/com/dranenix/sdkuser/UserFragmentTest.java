/*
 * Checks the user tab of the main screen, opened with MainTabs.open(3), in its logged-out and
 * logged-in states, along with its version-check dialog and its new-reply dot. showTab stores the
 * tab's host activity in host, and opens reads the host's next started activity, so showTab must
 * run before opens. Each test starts logged out through loggedOut. Login is simulated by storing a
 * Backend user in GlobalVar and posting a LoginEvent on the default EventBus, and the tab must
 * react without being rebuilt.
 */
package com.dranenix.sdkuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dranenix.libbase.constants.Constants;
import com.dranenix.libbase.event.LoginEvent;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.utils.CacheUtil;
import com.dranenix.sdkuser.activity.AboutUsActivity;
import com.dranenix.sdkuser.activity.AdviceFeedbackActivity;
import com.dranenix.sdkuser.activity.InformationActivity;
import com.dranenix.sdkuser.activity.LoginActivity;
import com.dranenix.sdkuser.activity.MyFavoriteActivity;
import com.dranenix.sdkuser.activity.MyPostActivity;
import com.dranenix.sdkuser.activity.RegisterActivity;
import com.dranenix.sdkuser.activity.ResetPasswordActivity;
import com.dranenix.testutil.Await;
import com.dranenix.testutil.Backend;
import com.dranenix.testutil.MainTabs;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    private FragmentActivity host;

    @Before
    public void loggedOut() {
        GlobalVar.clearData();
    }

    private View showTab() {
        UserFragment tab = MainTabs.open(3);
        host = tab.getActivity();
        return tab.getView();
    }

    /**
     * Robolectric's getNextStartedActivity takes the intent off its queue, so each call sees only
     * what this click started. A click that starts nothing gives null, which fails inside classOf.
     */
    private Class<?> opens(View tab, int row) {
        tab.findViewById(row).performClick();
        return classOf(shadowOf(host).getNextStartedActivity());
    }

    /**
     * A ClassNotFoundException becomes an AssertionError, so a started class that cannot be loaded
     * fails the test like any other assertion.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void loggedOutOffersLoginAndRegisterAndLoggedInShowsTheUserAndHerRows() throws Exception {
        View tab = showTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_not_login).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_mine).getVisibility());
        assertEquals(LoginActivity.class, opens(tab, R.id.tv_login));
        assertEquals(RegisterActivity.class, opens(tab, R.id.tv_register));

        GlobalVar.setLoginData(Backend.signUp());
        // The assertions run right after post with no waiting. The tab must therefore be updated
        // by the time post returns on this thread.
        EventBus.getDefault().post(new LoginEvent(true));
        assertEquals(View.GONE, tab.findViewById(R.id.rl_not_login).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_account).getVisibility());
        // The expected nickname is the one the user from Backend.signUp is expected to have.
        assertEquals("小红", ((TextView) tab.findViewById(R.id.tv_account)).getText().toString());
        assertEquals(InformationActivity.class, opens(tab, R.id.rl_account));
        assertEquals(ResetPasswordActivity.class, opens(tab, R.id.rl_reset_passwd));
        assertEquals(MyPostActivity.class, opens(tab, R.id.rl_post));
        assertEquals(MyFavoriteActivity.class, opens(tab, R.id.rl_favorite));
        assertEquals(AdviceFeedbackActivity.class, opens(tab, R.id.rl_advice));
        assertEquals(AboutUsActivity.class, opens(tab, R.id.rl_about_us));
    }

    @Test
    public void versionRowShowsTheServersLatestVersionAndUpgradeOpensItsDownload() throws Exception {
        View tab = showTab();
        tab.findViewById(R.id.rl_version).performClick();
        // Waits until the latest dialog is both showing and has the txt_ensure view, so any other
        // dialog does not end the wait.
        Await.until(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.txt_ensure) != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString().endsWith("2.1.0"));
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("新增妇科炎症自查"));
        assertEquals("下次提醒", ((TextView) dialog.findViewById(R.id.txt_cancel)).getText().toString());

        // Tapping ll_affirm must start an ACTION_VIEW intent whose data is the download URL of the
        // version shown in the title.
        dialog.findViewById(R.id.ll_affirm).performClick();
        Intent download = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://app.example/download/woman-2.1.0.apk", download.getDataString());
    }

    @Test
    public void replyDotShowsWhenAPushArrivedForTheUser() throws Exception {
        GlobalVar.setLoginData(Backend.signUp());
        // The push flag is stored before showTab, so it is already set when the tab is built.
        CacheUtil.putData(Constants.spKeyForJPushFlag, true);
        assertEquals(View.VISIBLE, showTab().findViewById(R.id.iv_new_post).getVisibility());
    }
}
