/*
 * Robolectric tests drive the profile screen, the profile edit screen and the avatar and password
 * screens it opens against the backend store inherited from BackendTestCase, checking both the
 * views and the stored JSON. Screens are chained by hand: a test clicks a control, takes the
 * intent the shadow recorded as started for result, builds the next activity from that intent, and
 * later hands that activity's result code and intent back with receiveResult. Failure cases mark
 * endpoints as failing in the store, then check the toast text and that no request was sent or no
 * screen finished.
 */
package com.lanvaria.iplustv953422;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvaria.iplustv953422.activity.ProfileActivity;
import com.lanvaria.iplustv953422.admin.AvtarActivity;
import com.lanvaria.iplustv953422.admin.EditProfileActivity;
import com.lanvaria.iplustv953422.admin.UpdatePasswordActivity;
import com.lanvaria.iplustv953422.utility.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends BackendTestCase {

    /**
     * Runs before each test, so every screen sees user id "1" and a device token unless a test
     * sets another id.
     */
    @Before
    public void signIn() {
        new SharedPref().setUserId("1");
        new SharedPref().setFcmKey("device-token-1");
    }

    /**
     * Reads the users array from the store's data, so assertions see what the backend saved rather
     * than what a screen shows.
     */
    private JsonObject user(int index) {
        return store.data().getAsJsonArray("users").get(index).getAsJsonObject();
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and any load begun
     * in those steps exist on return.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The edit screen as ProfileActivity opens it: the "profileData" extra holds the profile. */
    private EditProfileActivity startEdit() {
        // The profile goes in as a JSON string of the stored first user, so the edit fields start
        // from the store's values.
        return start(EditProfileActivity.class, new Intent().putExtra("profileData", user(0).toString()));
    }

    @Test
    public void profileShowsTheStoredUser() {
        // Replaces the id set by signIn; the expected values below are those of the second stored
        // user.
        new SharedPref().setUserId("2");
        ProfileActivity profile = start(ProfileActivity.class, new Intent());
        // The name appears only after the detail answer arrives, so the test waits on it before
        // reading the other fields.
        waitFor(() -> text(profile, R.id.et_name).equals("Imran Shaikh"));
        assertEquals("imran@mail.example", text(profile, R.id.et_email));
        assertEquals("9000000002", text(profile, R.id.et_mobile_number));
        assertEquals("Pune", text(profile, R.id.et_city));
        assertEquals("Maharashtra", text(profile, R.id.et_state));
        assertEquals("India", text(profile, R.id.et_country));
        assertEquals("secret2", text(profile, R.id.et_password));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.iv_edit_profile).getVisibility());
    }

    @Test
    public void savedEditShowsOnTheProfileAfterTheReturn() {
        ProfileActivity profile = start(ProfileActivity.class, new Intent());
        waitFor(() -> text(profile, R.id.et_name).equals("Ayesha Khan"));
        profile.findViewById(R.id.iv_edit_profile).performClick();
        // The edit icon starts the edit screen for result with request code 200; the same intent
        // is used below to build that screen and to deliver its result.
        IntentForResult toEdit = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(200, toEdit.requestCode);

        EditProfileActivity edit = start(EditProfileActivity.class, toEdit.intent);
        assertEquals("ayesha@mail.example", text(edit, R.id.et_email));
        Spinner city = edit.findViewById(R.id.et_city);
        // The spinner first shows the stored city, Mumbai; index 1 is then chosen, and the profile
        // later shows Pune and Maharashtra, so that position holds Pune.
        waitFor(() -> "Mumbai".equals(city.getSelectedItem()));
        city.setSelection(1);
        // The spinner tells its listener of the new city after its next layout.
        waitFor(() -> !city.isLayoutRequested());
        // Idling the main looper runs the pending selection callback before the fields are typed
        // and saved.
        shadowOf(Looper.getMainLooper()).idle();
        type(edit, R.id.et_name, "Ayesha Patel");
        type(edit, R.id.et_user_name, "ayesha");
        type(edit, R.id.et_email, "ayesha.patel@mail.example");
        type(edit, R.id.et_mobile_number, "9000000099");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        // Result code 201 on finish is the value handed back to the profile below.
        assertEquals(201, shadowOf(edit).getResultCode());
        assertEquals("Ayesha Patel", user(0).get("name").getAsString());
        // The save goes to NewServices/registerUser, and the first such request must use https.
        assertEquals("https", schemeOfFirst("NewServices/registerUser"));

        // Delivering 201 for the request-code-200 intent makes the profile load the user again, so
        // its fields change to the saved values.
        shadowOf(profile).receiveResult(toEdit.intent, 201, new Intent());
        waitFor(() -> text(profile, R.id.et_name).equals("Ayesha Patel"));
        assertEquals("ayesha.patel@mail.example", text(profile, R.id.et_email));
        assertEquals("9000000099", text(profile, R.id.et_mobile_number));
        assertEquals("Pune", text(profile, R.id.et_city));
        assertEquals("Maharashtra", text(profile, R.id.et_state));
    }

    @Test
    public void chosenAvatarGoesBackToTheEditScreenAndIsSaved() {
        EditProfileActivity edit = startEdit();
        edit.findViewById(R.id.click_camera).performClick();
        IntentForResult toAvatars = shadowOf(edit).getNextStartedActivityForResult();

        AvtarActivity avatars = start(AvtarActivity.class, toAvatars.intent);
        RecyclerView grid = avatars.findViewById(R.id.rv_avtar);
        // The store holds three avatars; three child rows mean the list has loaded.
        waitFor(() -> grid.getChildCount() == 3);
        // Tapping the second row finishes the avatar screen at once, checked without waiting, with
        // the URL of avatars[1] in the "data" extra.
        grid.getChildAt(1).performClick();
        assertTrue(avatars.isFinishing());
        String url = store.data().getAsJsonArray("avatars").get(1).getAsJsonObject().get("avatar").getAsString();
        Intent result = shadowOf(avatars).getResultIntent();
        assertEquals(url, result.getStringExtra("data"));

        // Handing the avatar screen's own result code and intent to the edit screen stands in for
        // the framework; the save then stores that URL as the user's image.
        shadowOf(edit).receiveResult(toAvatars.intent, shadowOf(avatars).getResultCode(), result);
        // Each save in these tests types a user name first.
        type(edit, R.id.et_user_name, "ayesha");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals(url, user(0).get("image").getAsString());
    }

    @Test
    public void passwordChangeReachesTheBackendAndTheEditScreen() {
        EditProfileActivity edit = startEdit();
        edit.findViewById(R.id.tv_pass).performClick();
        IntentForResult toPassword = shadowOf(edit).getNextStartedActivityForResult();

        UpdatePasswordActivity password = start(UpdatePasswordActivity.class, toPassword.intent);
        type(password, R.id.edt_pass, "newpass");
        type(password, R.id.edt_con_pass, "newpas");
        password.findViewById(R.id.btn_done).performClick();
        // Mismatched entries set this error, trailing space included, on the confirm field, and no
        // request reaches the store.
        assertEquals("Password is different ", ((EditText) password.findViewById(R.id.edt_con_pass)).getError().toString());
        assertEquals(0, store.requests("NewServices/setUserNamePassword").size());

        type(password, R.id.edt_con_pass, "newpass");
        password.findViewById(R.id.btn_done).performClick();
        waitFor(password::isFinishing);
        // Matching entries send the change; the screen finishes and the store's password becomes
        // the new one.
        assertEquals("newpass", user(0).get("password").getAsString());

        shadowOf(edit).receiveResult(toPassword.intent, shadowOf(password).getResultCode(), shadowOf(password).getResultIntent());
        // The result intent carries the new password back to the edit screen's password field.
        assertEquals("newpass", text(edit, R.id.et_password));
    }

    @Test
    public void invalidEmailIsRefusedAndNothingIsSent() {
        EditProfileActivity edit = startEdit();
        type(edit, R.id.et_user_name, "ayesha");
        type(edit, R.id.et_email, "ayesha@mail");
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("Enter valid email", ShadowToast.getTextOfLatestToast());
        // The email is refused before any network call, so the store counts no registerUser
        // request.
        assertEquals(0, store.requests("NewServices/registerUser").size());
    }

    @Test
    public void editTapAfterAFailedLoadKeepsTheProfileOpen() {
        // Failing the detail request leaves the profile with no loaded user.
        store.fail("User/userDetail");
        ProfileActivity profile = start(ProfileActivity.class, new Intent());
        waitFor(() -> store.requests("User/userDetail").size() == 1);
        // Idling after the request is counted lets the failure callback run before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.iv_edit_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again after this
        // No activity starts and the name stays empty, so the tap has no effect without a loaded
        // profile.
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertEquals("", text(profile, R.id.et_name));
    }

    @Test
    public void serverErrorsOnSaveAvatarsAndPasswordShowServerError() {
        // All three endpoints fail, so each screen's error path shows the same toast; counting
        // toasts tells each new one from the previous one.
        store.fail("NewServices/registerUser");
        store.fail("NewServices/allAvatars");
        store.fail("NewServices/setUserNamePassword");
        EditProfileActivity edit = startEdit();
        type(edit, R.id.et_user_name, "ayesha");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
        // A failed save leaves the edit screen open.
        assertFalse(edit.isFinishing());

        // The avatar screen starts its list load with an empty intent; that load fails and shows
        // the second toast.
        start(AvtarActivity.class, new Intent());
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());

        UpdatePasswordActivity password = start(UpdatePasswordActivity.class, new Intent());
        type(password, R.id.edt_pass, "newpass");
        type(password, R.id.edt_con_pass, "newpass");
        password.findViewById(R.id.btn_done).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
        // A failed password change also leaves its screen open.
        assertFalse(password.isFinishing());
    }
}
