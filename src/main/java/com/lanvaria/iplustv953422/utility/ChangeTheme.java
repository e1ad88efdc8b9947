package com.lanvaria.iplustv953422.utility;

import android.app.Activity;
import android.content.Intent;

/**
 * Switches the theme of a running screen. The theme itself is the flag SharedPref holds
 * (isThemeOrange), which Utility.changeThemeUi applies while a screen is created, so the screen is
 * restarted to take it.
 */
public class ChangeTheme {

    /**
     * Closes the activity and starts a new one of its class. The callers pass 0 after toggling the
     * flag and 1 from a drawer entry; both restart the same way.
     */
    public static void changeToTheme(Activity activity, int theme) {
        activity.finish();
        activity.startActivity(new Intent(activity, activity.getClass()));
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
