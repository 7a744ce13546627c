package com.dranenix.sdkuser.utils;

import com.dranenix.libbase.utils.GUtils;

/**
 * Checks of what the user types on the account screens: phone number, password and nickname.
 */
public class VerifyUtils {

    /** An 11-digit phone number (spaces and "+86" are ignored). */
    public static boolean isMobileNO(String phone) {
        return GUtils.isMobileNumber(phone);
    }

    /** A password of letters and digits only. */
    public static boolean IsPassword(String password) {
        // The whole string must match with at least one character, so "" fails.
        return password != null && password.matches("[A-Za-z0-9]+");
    }

    /** A password of 6 to 20 characters. */
    public static boolean IsPasswordLength(String password) {
        // Counts chars, so a valid password is 6 to 20 letters or digits.
        return password != null && password.length() >= 6 && password.length() <= 20;
    }

    /** A nickname of at least 2 characters. */
    public static boolean IsNickName(String nickname) {
        // Trimmed first, so "  a " counts as 1 and fails.
        return nickname != null && nickname.trim().length() >= 2;
    }
}
