package com.lanvaria.iplustv953422.utility;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks of the values typed into the app's forms.
 */
public class ValidationUtils {

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True when the password is too short (fewer than four characters).
     */
    public static boolean isPasswordTooShort(String password) {
        return password.length() < 4;
    }
}
