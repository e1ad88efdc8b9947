/*
 * Checks that the FCM registration service sends this device's id and token to the backend once,
 * stores the user id it gets back and marks the token registered. It also checks that a later
 * start sends no second request. The device id and token are seeded before the service starts,
 * because the stored device record is expected to match them.
 */
package com.lanvaria.iplustv953422;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import com.google.gson.JsonObject;
import com.lanvaria.iplustv953422.fcm.RegistrationIntentService;
import com.lanvaria.iplustv953422.utility.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegistrationServiceTest extends BackendTestCase {

    private static RegistrationIntentService start() {
        // Creates the service and delivers one start command with flags 0 and start id 1, as a
        // startService call would.
        return Robolectric.buildService(RegistrationIntentService.class).create().startCommand(0, 1).get();
    }

    @Test
    public void storesTheUserIdTheBackendGivesThisDeviceOnce() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-7");
        new SharedPref().setFcmKey("token-7");

        start();
        waitFor(() -> !new SharedPref().getUserId().isEmpty());
        JsonObject device = store.list("devices").get(0).getAsJsonObject();
        assertEquals("device-7", device.get("device_id").getAsString());
        assertEquals("token-7", device.get("device_token").getAsString());
        assertEquals(device.get("user_id").getAsString(), new SharedPref().getUserId());
        assertTrue(new SharedPref().isTokenRegistered());
        assertEquals("https", schemeOfFirst("Service/addToken"));

        // Registered: a later start sends nothing.
        RegistrationIntentService again = start();
        waitFor(() -> shadowOf(again).isStoppedBySelf());
        // The service has stopped itself, but a late request could still be in flight; 300 ms of
        // wall-clock time gives it room to show up before the count is checked.
        long until = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(1, store.requests("Service/addToken").size());
    }
}
