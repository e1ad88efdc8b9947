/*
 * Fills the talent and advice forms, submits them and checks three things: what the backend store
 * received, the result dialog, and that OK closes the screen. An empty required field must show
 * its message and send no request at all. Both forms use the same field ids, so one type helper
 * serves both screens.
 */
package com.lanvaria.iplustv953422;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvaria.iplustv953422.activity.FeedbackActivity;
import com.lanvaria.iplustv953422.activity.SendYourTalentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TalentTest extends BackendTestCase {

    private static String dialogMessage() {
        // Reads the latest dialog's message view and throws if that dialog has no tv_message,
        // which is why the waits check for it first.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void submittedFormReachesTheBackendAndShowsSuccess() {
        SendYourTalentActivity activity = Robolectric.setupActivity(SendYourTalentActivity.class);
        type(activity, R.id.et_name, "Sara");
        type(activity, R.id.et_email, "sara@example.com");
        type(activity, R.id.et_contact_no, "5550100");
        type(activity, R.id.et_city, "Pune");
        type(activity, R.id.et_feedback, "Calligraphy");
        activity.findViewById(R.id.tv_submit).performClick();

        // The store and the dialog are filled asynchronously. The null check keeps dialogMessage
        // from throwing while the latest dialog lacks the message view.
        waitFor(() -> store.list("talents").size() == 1
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null
                && "successfully submitted".equals(dialogMessage()));
        JsonObject talent = store.list("talents").get(0).getAsJsonObject();
        assertEquals("Sara", talent.get("name").getAsString());
        assertEquals("sara@example.com", talent.get("email_id").getAsString());
        assertEquals("5550100", talent.get("contact_number").getAsString());
        assertEquals("Pune", talent.get("city").getAsString());
        assertEquals("Calligraphy", talent.get("talent").getAsString());

        // OK on the success dialog finishes the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyRequiredFieldShowsItsMessageAndSendsNothing() {
        SendYourTalentActivity activity = Robolectric.setupActivity(SendYourTalentActivity.class);
        // Only the talent text is filled, so the name check fires first.
        type(activity, R.id.et_feedback, "Calligraphy");
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("Name field can't we empty", dialogMessage());

        type(activity, R.id.et_name, "Sara");
        // Email, contact and city stay empty in both submits, yet each message names only the name
        // or talent field.
        type(activity, R.id.et_feedback, "");
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("Qaabiliyat field can't we empty", dialogMessage());
        // requests() with no path counts every request, so neither submit reached the backend.
        assertEquals(0, store.requests().size());
    }

    @Test
    public void adviceFormReachesTheBackendWithItsFieldsAndShowsTheAnswer() {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        // The field ids are the same as in the talent form; only the hint and the stored key
        // differ, feedback instead of talent.
        assertEquals("Your advice", ((EditText) activity.findViewById(R.id.et_feedback)).getHint().toString());
        type(activity, R.id.et_name, "Omar");
        type(activity, R.id.et_email, "omar@example.com");
        type(activity, R.id.et_contact_no, "5550199");
        type(activity, R.id.et_city, "Thane");
        type(activity, R.id.et_feedback, "More quiz shows");
        activity.findViewById(R.id.tv_submit).performClick();

        waitFor(() -> store.list("feedbacks").size() == 1
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null
                && "successfully submitted".equals(dialogMessage()));
        JsonObject advice = store.list("feedbacks").get(0).getAsJsonObject();
        assertEquals("Omar", advice.get("name").getAsString());
        assertEquals("omar@example.com", advice.get("email_id").getAsString());
        assertEquals("5550199", advice.get("contact_number").getAsString());
        assertEquals("Thane", advice.get("city").getAsString());
        assertEquals("More quiz shows", advice.get("feedback").getAsString());
        // The advice must land in feedbacks and add nothing to talents.
        assertEquals(0, store.list("talents").size());

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyAdviceShowsItsMessageAndSendsNothing() {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        type(activity, R.id.et_name, "Omar");
        // Only the name is filled, so the empty advice field gives the message.
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("Advice field can't we empty", dialogMessage());
        assertEquals(0, store.requests().size());
    }
}
