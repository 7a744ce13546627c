/*
 * Tests that a saved login survives clearing the in-memory session and is reloaded by initdata,
 * that logout removes it, and that CacheUtil reads back an object stored outside any user.
 */
package com.dranenix.libbase.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import com.dranenix.libbase.bean.UserBean;
import com.dranenix.libbase.utils.CacheUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalVarTest {

    @Test
    public void savedSessionComesBackAfterRestartAndLogoutClearsIt() {
        UserBean user = new UserBean();
        user.setUserId("42");
        user.setToken("t-42");
        user.setNickname("小红");
        GlobalVar.setLoginData(user);

        // Every in-memory field is cleared, not just the login flag, so the asserts prove that
        // initdata restores the id, token and user from storage.
        GlobalVar.setUser(null);
        GlobalVar.setUserId("");
        GlobalVar.setToken("");
        GlobalVar.setLogin(false);
        GlobalVar.initdata();

        assertTrue(GlobalVar.isLogin());
        assertEquals("42", GlobalVar.getUserId());
        assertEquals("t-42", GlobalVar.getToken());
        assertEquals("小红", GlobalVar.getUser().getNickname());

        GlobalVar.logout();
        GlobalVar.initdata();
        assertFalse(GlobalVar.isLogin());
        assertEquals("", GlobalVar.getUserId());
        // After logout, initdata still yields a non-null user, only with empty fields.
        assertEquals(null, GlobalVar.getUser().getNickname());
    }

    @Test
    public void anObjectStoredForEveryUserIsReadBack() {
        ArrayList<String> words = new ArrayList<String>(Arrays.asList("经期", "孕期"));
        CacheUtil.putDataIndependentUser("search_words", words);
        assertEquals(words, CacheUtil.getObjectIndependentUser("search_words"));
    }
}
