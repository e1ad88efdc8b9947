/*
 * Robolectric tests of the daily quiz screens against the backend store. Each test seeds questions
 * or answers, sets the user through SharedPref and opens a quiz activity. It then waits with
 * waitFor for the asynchronous calls to land before checking views, dialogs, started intents and
 * the requests the store recorded. givenQuestions runs after BackendTestCase has reset the store,
 * because JUnit runs a superclass's @Before methods first. Store lists and request logs are Gson
 * trees; each request carries the scheme and the params sent.
 */
package com.lanvaria.iplustv953422;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvaria.iplustv953422.activity.DailyQuizAcitivity;
import com.lanvaria.iplustv953422.activity.HomeActivity;
import com.lanvaria.iplustv953422.activity.WinnerListActivity;
import com.lanvaria.iplustv953422.admin.FragmentDailyQuizActivity;
import com.lanvaria.iplustv953422.admin.NewDailyQuizActivity;
import com.lanvaria.iplustv953422.admin.OldQuestionActivity;
import com.lanvaria.iplustv953422.admin.PagerDailyQuizActivity;
import com.lanvaria.iplustv953422.utility.Const;
import com.lanvaria.iplustv953422.utility.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DailyQuizTest extends BackendTestCase {

    /** Today's question 201 (correct: 2013) and yesterday's 202 (correct: 2022, "Seven"). */
    @Before
    public void givenQuestions() {
        // Merges both questions into the freshly reset store. The quiz tab shows question 201 as
        // today's, and the previous tab and winner list use 202.
        store.merge(new JsonParser().parse("{\"questions\":["
                + "{\"question_id\":\"201\",\"day\":0,\"question\":\"Which planet is red?\",\"correct_answer_id\":\"2013\","
                + "\"answers\":[{\"answer_id\":\"2011\",\"answer\":\"Venus\"},{\"answer_id\":\"2012\",\"answer\":\"Earth\"},"
                + "{\"answer_id\":\"2013\",\"answer\":\"Mars\"},{\"answer_id\":\"2014\",\"answer\":\"Saturn\"}]},"
                + "{\"question_id\":\"202\",\"day\":-1,\"question\":\"How many days are in a week?\",\"correct_answer_id\":\"2022\","
                + "\"answers\":[{\"answer_id\":\"2021\",\"answer\":\"Five\"},{\"answer_id\":\"2022\",\"answer\":\"Seven\"},"
                + "{\"answer_id\":\"2023\",\"answer\":\"Six\"},{\"answer_id\":\"2024\",\"answer\":\"Eight\"}]}]}").getAsJsonObject());
    }

    /**
     * Returns the first showing dialog whose layout contains the given id, or null. Picking by
     * content tells apart the several dialogs a test may have shown.
     */
    private static Dialog shownDialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Appends one answer record to the store directly, without going through the app. The contact
     * number is 900000000 followed by the user id, so user 1 gets 9000000001, the number the score
     * test saves in SharedPref. Values are pasted into JSON text as they are, so they must hold no
     * quotes.
     */
    private void answer(String userId, String questionId, String answerId, boolean correct, String name, String city, String date) {
        store.list("answers").add(new JsonParser().parse("{\"user_id\":\"" + userId + "\",\"question_id\":\"" + questionId
                + "\",\"answer_id\":\"" + answerId + "\",\"is_correct\":" + correct + ",\"name\":\"" + name + "\",\"city\":\""
                + city + "\",\"contact_number\":\"900000000" + userId + "\",\"date\":\"" + date + "\",\"created_at\":\"" + date
                + " 10:00:00\"}"));
    }

    @Test
    public void firstUseAsksForRegistrationAndStoresTheUser() {
        FragmentDailyQuizActivity activity = Robolectric.setupActivity(FragmentDailyQuizActivity.class);
        // With no user id saved, the screen opens the registration form, which is found by its
        // city field.
        Dialog form = shownDialogWith(R.id.et_city);
        assertNotNull(form);
        ((EditText) form.findViewById(R.id.et_name)).setText("Sara");
        form.findViewById(R.id.btn_submit).performClick();
        // With the contact empty, a toast names the missing field and no registration request
        // reaches the store.
        assertEquals("Please Enter Contact", ShadowToast.getTextOfLatestToast());
        assertEquals(0, store.requests("User/registration").size());

        ((EditText) form.findViewById(R.id.et_contact_no)).setText("5550100");
        ((EditText) form.findViewById(R.id.et_city)).setText("Pune");
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> !form.isShowing());
        // Index 3 is the fourth user: the new registration comes after the three users already in
        // the store.
        JsonObject user = store.data().getAsJsonArray("users").get(3).getAsJsonObject();
        assertEquals("Sara", user.get("name").getAsString());
        assertEquals("Pune", user.get("city").getAsString());
        // The id the backend returned for the new user is kept in SharedPref, along with the typed
        // contact number.
        assertEquals(user.get("user_id").getAsString(), new SharedPref().getUserId());
        assertEquals("5550100", new SharedPref().getMobileNo());
    }

    @Test
    public void quizShowsTodaysQuestionSavesTheAnswerAndLeadsToOldQuestions() {
        new SharedPref().setUserId("1");
        FragmentDailyQuizActivity activity = Robolectric.setupActivity(FragmentDailyQuizActivity.class);
        // Waits for today's question to load. rb_second then holds the second seeded answer.
        waitFor(() -> "Which planet is red?".equals(text(activity, R.id.tv_question)));
        assertEquals("Earth", text(activity, R.id.rb_second));

        activity.findViewById(R.id.rb_second).performClick();
        activity.findViewById(R.id.tv_submit).performClick();
        // Earth is answer 2012, not the correct 2013, so the saved record has is_correct false.
        // The name comes from the stored user 1, not from the screen.
        waitFor(() -> store.list("answers").size() == 1 && shownDialogWith(R.id.tv_message) != null);
        JsonObject saved = store.list("answers").get(0).getAsJsonObject();
        assertEquals("201", saved.get("question_id").getAsString());
        assertEquals("2012", saved.get("answer_id").getAsString());
        assertFalse(saved.get("is_correct").getAsBoolean());
        assertEquals("Ayesha Khan", saved.get("name").getAsString());

        // OK on the result dialog leads on to OldQuestionActivity.
        shownDialogWith(R.id.tv_message).findViewById(R.id.btn_ok).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OldQuestionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void previousTabShowsLastQuestionAnswerAndTopWinnerAndOpensItsWinnerList() {
        String yesterday = LocalDate.now().minusDays(1).toString();
        // Yesterday's answers to 202: user 3 is wrong, and users 2 and 1 are right, with user 2's
        // answer stored first. The test expects user 2 as the winner.
        answer("3", "202", "2021", false, "Fatima Ali", "Hyderabad", yesterday);
        answer("2", "202", "2022", true, "Imran Shaikh", "Pune", yesterday);
        answer("1", "202", "2022", true, "Ayesha Khan", "Mumbai", yesterday);
        new SharedPref().setUserId("1");
        FragmentDailyQuizActivity activity = Robolectric.setupActivity(FragmentDailyQuizActivity.class);
        // Waits until the winner's name is cached in SharedPref. It then turns the pager to its
        // second page, the previous question tab.
        waitFor(() -> "Imran Shaikh".equals(new SharedPref().getWinnerName()));

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The winner's city appearing shows that the previous tab has been filled.
        waitFor(() -> "Pune".equals(text(activity, R.id.tv_city)));
        assertEquals("How many days are in a week?", text(activity, R.id.tv_previous_question));
        assertEquals("Answer :- Seven", text(activity, R.id.tv_answer));
        assertEquals("Imran Shaikh", text(activity, R.id.tv_winner_name));

        activity.findViewById(R.id.tv_winner_list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WinnerListActivity.class.getName(), next.getComponent().getClassName());
        // The winner list opens for question 202, passed in the extra "id".
        assertEquals("202", next.getStringExtra("id"));
    }

    // Score = correct answers (all time, this month); rank = 1 + users with a higher score (stub.backend.Scores).
    @Test
    public void scoreDialogShowsScoreAndRankFromStoredAnswers() {
        // Fixes the store's clock, so that only answers dated in its month count as this month's.
        store.setNow(LocalDateTime.of(2026, 12, 17, 10, 0));
        answer("1", "91", "1", true, "Ayesha Khan", "Mumbai", "2026-12-10");
        answer("1", "92", "1", true, "Ayesha Khan", "Mumbai", "2026-12-15");
        answer("1", "93", "1", false, "Ayesha Khan", "Mumbai", "2026-12-16");
        answer("1", "81", "1", true, "Ayesha Khan", "Mumbai", "2026-11-20");
        // User 2 gets four correct answers, all in the month before: 4 all time and 0 this month.
        for (int day = 1; day <= 4; day++) {
            answer("2", "7" + day, "1", true, "Imran Shaikh", "Pune", "2026-11-0" + day);
        }
        answer("3", "94", "1", true, "Fatima Ali", "Hyderabad", "2026-12-12");
        new SharedPref().setUserId("1");
        new SharedPref().setMobileNo("9000000001");
        DailyQuizAcitivity activity = Robolectric.setupActivity(DailyQuizAcitivity.class);

        activity.findViewById(R.id.btn_your_score_n_rank).performClick();
        // The dialog's values arrive later, so the wait covers both the monthly rank and the
        // all-time score.
        Dialog dialog = shownDialogWith(R.id.tv_overall_rank);
        waitFor(() -> ((TextView) dialog.findViewById(R.id.tv_rank)).getText().length() > 0
                && ((TextView) dialog.findViewById(R.id.tv_all_time_score)).getText().length() > 0);
        // User 1 has 3 correct answers out of 4, 2 of them this month. User 2 has 4 and 0, and
        // user 3 has 1 and 1. Overall rank is 1 plus one higher score (4 > 3) = 2; this month
        // nobody beats 2, so the rank is 1.
        assertEquals("This Month : 2", ((TextView) dialog.findViewById(R.id.tv_this_month_score)).getText().toString());
        assertEquals("All Time : 3", ((TextView) dialog.findViewById(R.id.tv_all_time_score)).getText().toString());
        assertEquals("Overall Rank: 2", ((TextView) dialog.findViewById(R.id.tv_overall_rank)).getText().toString());
        assertEquals("This Month: 1", ((TextView) dialog.findViewById(R.id.tv_rank)).getText().toString());
    }

    // The question read back from the cache must keep the previous question's id (it used to stay "1").
    @Test
    public void cachedQuestionOpensTheWinnerListOfThePreviousQuestion() {
        new SharedPref().setUserId("1");
        // A first run fetches and caches today's question, then finishes. The wait makes sure the
        // previous question id 202 has been saved.
        Robolectric.setupActivity(DailyQuizAcitivity.class).finish();
        waitFor(() -> "202".equals(new SharedPref().getPreviousQusId()));
        // Writes the cached question date as today, or tomorrow from 19:00 on, so the second run
        // reuses the cache. The single todayQuestion request below shows that no new fetch was
        // made.
        Calendar day = Calendar.getInstance();
        if (day.get(Calendar.HOUR_OF_DAY) >= 19) {
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        new SharedPref().setQuestionDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime()));

        DailyQuizAcitivity activity = Robolectric.setupActivity(DailyQuizAcitivity.class);
        assertEquals(1, store.requests("Service/todayQuestion").size());
        activity.findViewById(R.id.tv_winner_list).performClick();
        // Read back from the cache, the question still opens the winner list with 202.
        assertEquals("202", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void backFromANotificationOpensTheHomeScreen() {
        new SharedPref().setUserId("1");
        // isFromNotification is static, so it outlives the test unless the screen clears it; the
        // test checks that it does.
        Const.isFromNotification = true;
        FragmentDailyQuizActivity activity = Robolectric.setupActivity(FragmentDailyQuizActivity.class);
        // Back after a notification launch opens HomeActivity, clears the flag and finishes the
        // quiz screen.
        activity.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(Const.isFromNotification);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void answerTravelsOverHttps() {
        new SharedPref().setUserId("1");
        DailyQuizAcitivity activity = Robolectric.setupActivity(DailyQuizAcitivity.class);
        waitFor(() -> "Which planet is red?".equals(text(activity, R.id.tv_question)));
        activity.findViewById(R.id.rb_second).performClick();
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> store.requests("Service/saveAnswer").size() == 1);
        assertEquals("https", schemeOfFirst("Service/saveAnswer"));
    }

    @Test
    public void quizSendsTheUsersQuestionsAndAnswersOverHttps() {
        new SharedPref().setUserId("1");
        FragmentDailyQuizActivity activity = Robolectric.setupActivity(FragmentDailyQuizActivity.class);
        waitFor(() -> "Which planet is red?".equals(text(activity, R.id.tv_question)));
        activity.findViewById(R.id.rb_third).performClick();
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> store.list("answers").size() == 1);
        // Checks the first recorded request of each of the three routes the quiz calls while
        // loading and answering. The route name serves as the assertion message.
        for (String route : new String[] {"Service/todayQuestion", "Service/todayQuizText", "Service/saveAnswer"}) {
            assertEquals(route, "https", schemeOfFirst(route));
        }
    }

    @Test
    public void leagueAreasOpenNothingWhileTheUsersRankIsUnknown() {
        new SharedPref().setUserId("1");
        // Makes the rank call fail, so the user's rank stays unknown.
        store.fail("NewServices/userBadgeLevelRank");
        FragmentDailyQuizActivity activity = Robolectric.setupActivity(FragmentDailyQuizActivity.class);
        // Waits until the rank request has been made and the league areas exist before clicking
        // them.
        waitFor(() -> store.requests("NewServices/userBadgeLevelRank").size() > 0 && activity.findViewById(R.id.ll_ach) != null);
        activity.findViewById(R.id.ll_ach).performClick();
        activity.findViewById(R.id.ll_level).performClick();
        activity.findViewById(R.id.ll_league).performClick();
        // None of the three areas starts an activity while the rank is unknown.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Fills in and submits the registration form the current screen shows, then waits until it
     * closes. Emptying the saved user id afterwards makes the next screen ask for registration
     * again.
     */
    private void register(android.app.Activity screen, String name) {
        Dialog form = shownDialogWith(R.id.et_city);
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_contact_no)).setText("5550100");
        ((EditText) form.findViewById(R.id.et_city)).setText("Pune");
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> !form.isShowing());
        new SharedPref().setUserId("");
    }

    // Each registration sends a password of its own, over https.
    @Test
    public void registrationSendsAPasswordOfItsOwnOverHttps() {
        // Each of the four quiz screens registers a user through its own form.
        register(Robolectric.setupActivity(DailyQuizAcitivity.class), "Lena");
        register(Robolectric.setupActivity(FragmentDailyQuizActivity.class), "Sara");
        register(Robolectric.setupActivity(PagerDailyQuizActivity.class), "Omar");
        register(Robolectric.setupActivity(NewDailyQuizActivity.class), "Zara");
        JsonArray sent = store.requests("User/registration");
        Set<String> passwords = new HashSet<>();
        for (JsonElement request : sent) {
            assertEquals("https", request.getAsJsonObject().get("scheme").getAsString());
            passwords.add(request.getAsJsonObject().getAsJsonObject("params").get("password").getAsString());
        }
        // Four distinct values from four requests means each registration sent its own password.
        assertEquals(4, passwords.size());
        assertFalse(passwords.contains("123456"));
    }
}
