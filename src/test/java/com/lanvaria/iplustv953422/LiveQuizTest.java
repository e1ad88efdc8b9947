/*
 * Tests the live quiz screen and its results screen against quiz data in the test's store. Timing
 * is driven by the main looper's virtual clock through idle(). The store's notion of now is
 * shifted with setNow to put a question's option and answer times in the past or future. tap()
 * sends a real down/up touch pair through the window's decor view, so an overlay lying over an
 * option takes the tap instead of the option. answer() seeds submitted live answers so the results
 * screen can rank users from them.
 */
package com.lanvaria.iplustv953422;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvaria.iplustv953422.activity.WeeklyQuizActivity;
import com.lanvaria.iplustv953422.activity.WeelklyQuizResultActivity;
import com.lanvaria.iplustv953422.utility.DateUtil;
import com.lanvaria.iplustv953422.utility.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDateTime;

@RunWith(RobolectricTestRunner.class)
public class LiveQuizTest extends BackendTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle(Duration duration) {
        // Advances Robolectric's paused main looper by the given virtual time and runs every
        // message due in it, including timers the quiz posts for later.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** A real tap at the middle of the view, so whatever lies on top of it gets it. */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre of the view in window coordinates, from its window location plus half its width
        // and height.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // ACTION_UP 50 ms after ACTION_DOWN at the same point makes a short tap, not a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A View posts its click on ACTION_UP instead of running it at once, so the looper is
        // idled to let the click happen.
        idle(Duration.ofMillis(200));
    }

    @Test
    public void runningQuizShowsItsQuestionAndAtItsTimeTheOptions() {
        WeeklyQuizActivity activity = Robolectric.setupActivity(WeeklyQuizActivity.class);
        // The question is polled for because it comes from the network. It shows before its
        // options, which stay invisible until their time.
        waitFor(() -> "Which planet is called the Red Planet?".equals(text(activity, R.id.tv_question)));
        assertEquals("1", text(activity, R.id.tv_question_number));
        assertEquals("B.  Mars", text(activity, R.id.tv_second));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_second).getVisibility());
        // Opening the running quiz keeps its id "7" in the shared preferences.
        assertEquals("7", new SharedPref().getQuizId());

        idle(Duration.ofSeconds(30)); // the seed's options appear 30 s after a publish 5 s ago
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_second).getVisibility());
    }

    @Test
    public void choosingAnOptionSubmitsItWithItsTimeAndBlocksASecondChoice() {
        new SharedPref().setUserId("2");
        new SharedPref().setMobileNo("9000000002");
        // Asked 40 s late, the seed's answer time (40 s after a publish 5 s before) was 5 s ago.
        store.setNow(LocalDateTime.now().minusSeconds(40));
        WeeklyQuizActivity activity = Robolectric.setupActivity(WeeklyQuizActivity.class);
        View overlay = activity.findViewById(R.id.view_overlay);
        // Waits both for the options and for the overlay to go, because a tap while the overlay is
        // up would be swallowed.
        waitFor(() -> text(activity, R.id.tv_second).equals("B.  Mars") && overlay.getVisibility() == View.GONE);

        tap(activity, activity.findViewById(R.id.tv_second));
        // Choosing an option stores one live answer carrying the quiz, user, contact number,
        // chosen option and whether it was right.
        waitFor(() -> store.list("live_answers").size() == 1);
        JsonObject answer = store.list("live_answers").get(0).getAsJsonObject();
        assertEquals("7", answer.get("quiz_id").getAsString());
        assertEquals("2", answer.get("user_id").getAsString());
        assertEquals("9000000002", answer.get("contact_number").getAsString());
        assertEquals("712", answer.get("answer_id").getAsString());
        assertTrue(answer.get("is_correct").getAsBoolean());
        long time = answer.get("time").getAsLong();
        // The answer window opened at least 5 s before the screen started, so the submitted time
        // must be at least 5000 ms. The upper bound only rules out wildly wrong units.
        assertTrue("time " + time, time >= 5_000 && time < 60_000);

        // After a choice the overlay is back over the options. The second tap below lands on the
        // overlay, and only one submit request may be recorded.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        tap(activity, activity.findViewById(R.id.tv_third));
        idle(Duration.ofSeconds(1));
        assertEquals(1, store.requests("Quiz/submitAnswer").size());
    }

    @Test
    public void questionAnHourAheadWaitsItsHourAndTheLastAnswerStaysShown() {
        JsonObject quiz = store.data().getAsJsonObject("live_quiz");
        quiz.addProperty("first_publish", 3605);
        JsonArray questions = quiz.getAsJsonArray("questions");
        // Removes every question but the first, so nothing follows it and its answer must stay on
        // screen.
        while (questions.size() > 1) {
            questions.remove(1);
        }
        WeeklyQuizActivity activity = Robolectric.setupActivity(WeeklyQuizActivity.class);
        waitFor(() -> store.requests("Quiz/liveQuizQuestions").size() == 1);
        idle(Duration.ofSeconds(30));
        // After 30 s the question, an hour away, is still not shown.
        assertEquals("", text(activity, R.id.tv_question));

        idle(Duration.ofHours(1));
        assertEquals("Which planet is called the Red Planet?", text(activity, R.id.tv_question));
        idle(Duration.ofSeconds(100)); // past the answer announced 90 s after the publish
        View data = activity.findViewById(R.id.fl_questoin_data);
        assertEquals(View.VISIBLE, data.getVisibility());
        int marked = activity.getResources().getColor(R.color.red_theme);
        // Once the answer time has passed, the right option (the second) is marked in the red
        // theme colour.
        assertEquals(marked, ((TextView) activity.findViewById(R.id.tv_second)).getCurrentTextColor());
    }

    private void answer(String user, String question, String answerId, boolean right, long time) {
        JsonObject a = new JsonObject();
        a.addProperty("quiz_id", "7");
        a.addProperty("user_id", user);
        a.addProperty("question_id", question);
        a.addProperty("answer_id", answerId);
        a.addProperty("is_correct", right);
        a.addProperty("time", time);
        // created_at uses the store's own timestamp, so the seeded answers count as this quiz's
        // answers from today.
        a.addProperty("created_at", store.timestamp());
        store.list("live_answers").add(a);
    }

    @Test
    public void resultsListTheWinnersFromSubmittedAnswersAndTheUsersOwnResult() {
        // User 2 answers two right in 3000 + 4000 ms plus one wrong in 500 ms. User 1 answers two
        // right in 4000 + 5000 ms. User 3 answers one wrong.
        answer("1", "71", "712", true, 4000);
        answer("1", "72", "723", true, 5000);
        answer("2", "71", "712", true, 3000);
        answer("2", "72", "723", true, 4000);
        answer("2", "73", "732", false, 500);
        answer("3", "71", "711", false, 1000);
        new SharedPref().setQuizId("7");
        new SharedPref().setUserId("1");

        WeelklyQuizResultActivity activity = Robolectric.setupActivity(WeelklyQuizResultActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_weekly_winners);
        // Only users with right answers are expected as rows, two here. The user's own total is
        // filled in separately, so both are waited on.
        waitFor(() -> list.getChildCount() == 2 && !text(activity, R.id.tv_total_time).isEmpty());
        assertEquals("1.  Imran Shaikh", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The first row's 7.500 is 3000 + 4000 + 500 ms in seconds. The wrong answer's time counts
        // too, and the smaller total ranks first when right answers tie at 2.
        assertEquals("7.500", ((TextView) list.getChildAt(0).findViewById(R.id.tv_total_time)).getText().toString());
        assertEquals("2.  Ayesha Khan", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2", ((TextView) list.getChildAt(1).findViewById(R.id.tv_correct_answer)).getText().toString());

        assertEquals("2", text(activity, R.id.tv_right_answer));
        // The signed-in user 1's own time is 4000 + 5000 ms, shown as 9.000 s with their 2 right
        // answers.
        assertEquals("9.000", text(activity, R.id.tv_total_time));
        assertEquals("Date:- " + DateUtil.getCurrentDate(), text(activity, R.id.tv_date));
    }

    @Test
    public void chosenAnswerTravelsOverHttps() {
        new SharedPref().setUserId("2");
        store.setNow(LocalDateTime.now().minusSeconds(40));
        WeeklyQuizActivity activity = Robolectric.setupActivity(WeeklyQuizActivity.class);
        waitFor(() -> activity.findViewById(R.id.view_overlay).getVisibility() == View.GONE);
        tap(activity, activity.findViewById(R.id.tv_second));
        waitFor(() -> store.requests("Quiz/submitAnswer").size() == 1);
        // schemeOfFirst comes from the base case and reads the scheme of the first recorded
        // request for that endpoint.
        assertEquals("https", schemeOfFirst("Quiz/submitAnswer"));
    }
}
