/*
 * Drives the winner, previous-question, old-question and achievement screens under Robolectric
 * against the shared backend store. Each test first writes rows straight into the store, mostly
 * answers through answer(), or marks a route as failing with store.fail. It then starts an
 * activity and polls with waitFor until the screen has filled itself before asserting, since the
 * screens load from requests that finish after setup returns. The helpers list() and text() read
 * what the RecyclerViews and TextViews show, so every assertion checks rendered text rather than
 * activity fields.
 */
package com.lanvaria.iplustv953422;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvaria.iplustv953422.activity.OtherParticipateActivity;
import com.lanvaria.iplustv953422.activity.PreviousQuestionActivity;
import com.lanvaria.iplustv953422.activity.WinnerListActivity;
import com.lanvaria.iplustv953422.admin.ArchivmentActivity;
import com.lanvaria.iplustv953422.admin.DailyWinnerActivity;
import com.lanvaria.iplustv953422.admin.MonthlyWinnerActivity;
import com.lanvaria.iplustv953422.admin.OldQuestionActivity;
import com.lanvaria.iplustv953422.admin.PagerDailyQuizActivity;
import com.lanvaria.iplustv953422.model.DailyQuiz;
import com.lanvaria.iplustv953422.utility.DateUtil;
import com.lanvaria.iplustv953422.utility.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WinnersTest extends BackendTestCase {

    /** Stores a daily answer of a seed user (1 Ayesha, 2 Imran, 3 Fatima), dated today. */
    private void answer(int user, String questionId, boolean correct) {
        // Seed users are taken by position, so user 1 is index 0, and a user number outside the
        // seed list makes JsonArray.get throw IndexOutOfBoundsException. Name and city are copied
        // from that user, so screens that show an answer's name and city render the seed values.
        JsonObject u = store.data().getAsJsonArray("users").get(user - 1).getAsJsonObject();
        JsonObject a = new JsonObject();
        a.addProperty("user_id", String.valueOf(user));
        a.addProperty("question_id", questionId);
        a.addProperty("is_correct", correct);
        a.add("name", u.get("name"));
        a.add("city", u.get("city"));
        // The date is the ISO day (yyyy-MM-dd) that LocalDate.toString gives for the store's own
        // clock, not the device's.
        a.addProperty("date", store.now().toLocalDate().toString());
        // Appended at the end, so store.list("answers") keeps call order; an answer submitted
        // later through the UI lands after the seeded ones, e.g. at index 1 after one seeded
        // answer.
        store.list("answers").add(a);
    }

    /**
     * Waits until the adapter is attached, holds exactly items rows and, for a non-empty list, has
     * bound the holder at position 0. Only that first position is checked, so text() on later
     * positions relies on them being laid out in the same pass; asserting earlier would hit a null
     * holder.
     */
    private static RecyclerView list(Activity activity, int id, int items) {
        RecyclerView rv = activity.findViewById(id);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == items
                && (items == 0 || rv.findViewHolderForAdapterPosition(0) != null));
        return rv;
    }

    /**
     * Reads the TextView with the given id inside the bound row at position; a position with no
     * bound view holder gives a NullPointerException.
     */
    private static String text(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void dailyAndMonthlyWinnersComeFromStoredAnswers() {
        // Fatima has two right answers (101, 103), Imran one (102), and Ayesha one right (102) and
        // one wrong (103), so three users appear and Fatima leads both lists.
        answer(2, "102", true);
        answer(1, "102", true);
        answer(3, "101", true);
        answer(1, "103", false);
        answer(3, "103", true);

        Activity daily = Robolectric.setupActivity(DailyWinnerActivity.class);
        RecyclerView days = list(daily, R.id.rv_daily_winner, 3);
        // The daily row puts the winner's name in tv_total_ans and the "Date: " line in
        // tv_user_name, so the ids asserted here follow that layout use.
        assertEquals("Fatima Ali", text(days, 0, R.id.tv_total_ans));
        assertEquals("Date: " + DateUtil.userDate(DateUtil.getCurrentDate()), text(days, 0, R.id.tv_user_name));
        // Imran is expected second although Ayesha also has one right answer.
        assertEquals("Imran Shaikh", text(days, 1, R.id.tv_total_ans));

        Activity monthly = Robolectric.setupActivity(MonthlyWinnerActivity.class);
        RecyclerView month = list(monthly, R.id.rv_monthly_winner, 3);
        // Monthly rows prefix the name with the rank, a full stop and two spaces, and show the
        // count of right answers in a separate view: 2 for Fatima, 1 for the third row.
        assertEquals("1.  Fatima Ali", text(month, 0, R.id.tv_user_name));
        assertEquals("2", text(month, 0, R.id.tv_total_ans));
        assertEquals("1", text(month, 2, R.id.tv_total_ans));
    }

    @Test
    public void winnerListShowsTheOthersWhoAnsweredRightAndSearchNarrowsIt() {
        // Fatima, Ayesha and Imran all answered 102 right, while 101 and 103 belong to other
        // questions; Imran's row is expected to be absent from the two-row list.
        answer(2, "102", true);
        answer(1, "102", true);
        answer(3, "101", true);
        answer(3, "102", true);
        answer(2, "103", false);
        // The question whose winners are listed travels as the string extra "id".
        Intent intent = new Intent().putExtra("id", "102");
        WinnerListActivity activity = Robolectric.buildActivity(WinnerListActivity.class, intent).setup().get();

        RecyclerView rv = list(activity, R.id.rv_previous, 2);
        assertEquals("1  Ayesha Khan", text(rv, 0, R.id.tv_winner_name));
        assertEquals("2  Fatima Ali", text(rv, 1, R.id.tv_winner_name));
        Toolbar toolbar = activity.findViewById(R.id.toolbar_menu);
        // The toolbar menu is inflated after setup, so the search item is awaited before its
        // SearchView is used.
        waitFor(() -> toolbar.getMenu().findItem(R.id.search) != null);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery("FAT", false);
        // The upper-case query "FAT" still keeps Fatima, and the one row left is renumbered from
        // 1.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("1  Fatima Ali", text(rv, 0, R.id.tv_winner_name));
    }

    @Test
    public void otherParticipantsListTheQuizRowsItIsGiven() {
        // Only name and city are set; the screen takes its rows from the Parcelable list extra
        // "arrayList" and prefixes each name with its 1-based position and two spaces.
        DailyQuiz row = new DailyQuiz();
        row.setName("Imran Shaikh");
        row.setCity("Pune");
        ArrayList<DailyQuiz> rows = new ArrayList<>();
        rows.add(row);
        Intent intent = new Intent().putParcelableArrayListExtra("arrayList", rows);
        Activity activity = Robolectric.buildActivity(OtherParticipateActivity.class, intent).setup().get();
        RecyclerView rv = list(activity, R.id.rv_others, 1);
        assertEquals("1  Imran Shaikh", text(rv, 0, R.id.tv_winner_name));
        assertEquals("Pune", text(rv, 0, R.id.tv_city));
    }

    @Test
    public void previousQuestionsShowEarlierQuestionsWithTheirAnswers() {
        Activity activity = Robolectric.setupActivity(PreviousQuestionActivity.class);
        RecyclerView rv = list(activity, R.id.rv_previous, 2);
        // The seed's earlier questions appear numbered from "1. " with the text of their correct
        // answer in tv_answer.
        assertEquals("1. How many days are in a week?", text(rv, 0, R.id.tv_question));
        assertEquals("Seven", text(rv, 0, R.id.tv_answer));
        assertEquals("Pacific", text(rv, 1, R.id.tv_answer));
    }

    @Test
    public void unansweredQuestionAnsweredRightIsShownRightAndRaisesTheScore() {
        // Robolectric's ShadowMediaPlayer needs media info for each data source the activity
        // plays; this provider gives every source a 50 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        // User 2 is Imran; his one right answer to 102 makes the starting score 1, and the screen
        // is then expected to offer the largest-ocean question.
        new SharedPref().setUserId("2");
        answer(2, "102", true);
        OldQuestionActivity activity = Robolectric.setupActivity(OldQuestionActivity.class);
        waitFor(() -> text(activity, R.id.tv_question).equals("Which is the largest ocean?"));
        assertEquals("1", text(activity, R.id.tv_score));

        RadioButton pacific = activity.findViewById(R.id.rb_third);
        assertEquals("Pacific", pacific.getText().toString());
        // The third option is Pacific; checking it and submitting stores an answer and opens a
        // result dialog, which is awaited through its message view.
        pacific.setChecked(true);
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        assertEquals(ContextCompat.getColor(activity, R.color.green), pacific.getCurrentTextColor());
        // Index 0 is the seeded answer, so index 1 is the one just submitted. Its id 1013 follows
        // the seed pattern of question id plus option number, here question 101 and option 3, and
        // the name comes from user 2.
        JsonObject stored = store.list("answers").get(1).getAsJsonObject();
        assertEquals("1013", stored.get("answer_id").getAsString());
        assertEquals("Imran Shaikh", stored.get("name").getAsString());

        // Closing the dialog with OK is what raises the shown score from 1 to 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> text(activity, R.id.tv_score).equals("2"));
    }

    @Test
    public void achievementsShowTheUsersStatsAndOpenTheWinnerScreens() {
        // Fatima (user 3) with two right answers is expected at score 2, league Bronze and level
        // 1.
        new SharedPref().setUserId("3");
        answer(3, "101", true);
        answer(3, "102", true);
        ArchivmentActivity activity = Robolectric.setupActivity(ArchivmentActivity.class);
        waitFor(() -> text(activity, R.id.tv_score).equals("2"));
        assertEquals("Fatima Ali", text(activity, R.id.tv_user_name));
        assertEquals("Hyderabad", text(activity, R.id.tv_city));
        assertEquals("Bronze", text(activity, R.id.tv_league));
        assertEquals("1", text(activity, R.id.tv_level));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_download).getVisibility());

        // getNextStartedActivity consumes the intent it returns, so the second check sees only the
        // monthly screen's intent.
        activity.findViewById(R.id.btn_daily).performClick();
        assertEquals(DailyWinnerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_monthly).performClick();
        assertEquals(MonthlyWinnerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void previousQuestionWithoutACorrectAnswerIsLeftOutOfTheList() {
        // Drops the correct answer id of the third seed question (index 2), so that question has
        // no answer to show and the list shrinks from two rows to one.
        store.data().getAsJsonArray("questions").get(2).getAsJsonObject().remove("correct_answer_id");
        Activity activity = Robolectric.setupActivity(PreviousQuestionActivity.class);
        RecyclerView rv = list(activity, R.id.rv_previous, 1);
        assertEquals("Seven", text(rv, 0, R.id.tv_answer));
    }

    @Test
    public void failedWinnersAndOldQuestionRequestsShowServerError() {
        new SharedPref().setUserId("1");
        // Each marked route answers with an error, and each screen is expected to show one "Server
        // Error" toast. Toasts accumulate over the test, so the count is 1 after the first screen
        // and 2 after the second.
        store.fail("NewServices/dailyWinners");
        store.fail("NewServices/unAnswered");
        Robolectric.setupActivity(DailyWinnerActivity.class);
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
        Robolectric.setupActivity(OldQuestionActivity.class);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leagueAndLevelDoNothingBeforeTheRankArrives() {
        new SharedPref().setUserId("1");
        // With the rank request failing, the league and level rows on both screens are clicked
        // before any rank arrives and must start no activity.
        store.fail("NewServices/userBadgeLevelRank");
        ArchivmentActivity achievements = Robolectric.setupActivity(ArchivmentActivity.class);
        PagerDailyQuizActivity quiz = Robolectric.setupActivity(PagerDailyQuizActivity.class);
        achievements.findViewById(R.id.ll_league).performClick();
        achievements.findViewById(R.id.ll_level).performClick();
        quiz.findViewById(R.id.ll_league).performClick();
        assertNull(shadowOf(achievements).getNextStartedActivity());
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    @Test
    public void changedQuestionStartsWithNoAnswerChosen() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        new SharedPref().setUserId("1");
        OldQuestionActivity activity = Robolectric.setupActivity(OldQuestionActivity.class);
        waitFor(() -> text(activity, R.id.tv_question).length() > 0);
        String first = text(activity, R.id.tv_question);
        // Choosing the first option and then changing the question must not carry that choice
        // over; the new question is detected by comparing its text with the first one.
        activity.findViewById(R.id.rb_first).performClick();
        activity.findViewById(R.id.tv_change_question).performClick();
        waitFor(() -> !text(activity, R.id.tv_question).equals(first));

        // No answers are seeded, so the single stored answer is the one submitted here, and its
        // answer id must belong to the new question's first option.
        activity.findViewById(R.id.rb_first).performClick();
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> store.list("answers").size() == 1);
        JsonObject stored = store.list("answers").get(0).getAsJsonObject();
        // The seed's first answer of question N has the id N + "1".
        assertEquals(stored.get("question_id").getAsString() + "1", stored.get("answer_id").getAsString());
    }
}
