/*
 * Exercises the league screens against the backend data held in the test's store. It covers the
 * badge and level lists with the user's own ones marked, the paged list of a level's users, the
 * plain leagues list, and the "Server Error" handling. answers() seeds the store's answers list so
 * a user's point total lands in a chosen badge and level. list() waits until a RecyclerView both
 * reports the expected size and has laid out its first row. textView() can then read a row's views
 * without a null holder. The assertions read back the requests the store recorded to check the
 * parameters each screen sent.
 */
package com.lanvaria.iplustv953422;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvaria.iplustv953422.activity.LeagueLevelActivity;
import com.lanvaria.iplustv953422.activity.iplusLeaguesActivity;
import com.lanvaria.iplustv953422.admin.LeagueUserActivity;
import com.lanvaria.iplustv953422.admin.NewLeagueActivity;
import com.lanvaria.iplustv953422.admin.ZoomImageActivity;
import com.lanvaria.iplustv953422.fragment.AllLeagueFragment;
import com.lanvaria.iplustv953422.network.ApiClient;
import com.lanvaria.iplustv953422.utility.SharedPref;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeagueTest extends BackendTestCase {

    /** Stores n answers of the user to distinct questions, all right or all wrong. */
    private void answers(String userId, int n, boolean correct) {
        // Question ids are built as "r0", "r1"… or "w0", "w1"…, so one user's right and wrong
        // answers never share a question id.
        for (int i = 0; i < n; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("user_id", userId);
            a.addProperty("question_id", (correct ? "r" : "w") + i);
            a.addProperty("is_correct", correct);
            a.addProperty("date", "2026-01-01");
            store.list("answers").add(a);
        }
    }

    private static RecyclerView list(Activity activity, int id, int items) {
        RecyclerView rv = activity.findViewById(id);
        // Waiting on the item count alone is not enough. Row 0 must also have a view holder, or
        // findViewHolderForAdapterPosition in textView returns null.
        waitFor(() -> rv.getAdapter().getItemCount() == items
                && rv.findViewHolderForAdapterPosition(0) != null);
        return rv;
    }

    private static TextView textView(RecyclerView rv, int position, int id) {
        // Only valid for positions that are laid out on screen; a row scrolled off gives a null
        // holder and this throws.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title_toolbar)).getText().toString();
    }

    @Test
    public void leagueScreenShowsTheBadgesAndMarksTheUsersLeagueAndLevel() {
        // User 2 gets 125 right and 30 wrong answers, which should land in the second badge, the
        // 101 to 200 points band, at index 1.
        new SharedPref().setUserId("2");
        answers("2", 125, true);
        answers("2", 30, false);
        NewLeagueActivity activity = Robolectric.setupActivity(NewLeagueActivity.class);

        RecyclerView leagues = list(activity, R.id.rv_league, 5);
        RecyclerView levels = list(activity, R.id.rv_level, 5);
        int skyBlue = ContextCompat.getColor(activity, R.color.sky_blue);
        assertEquals("101 to 200 Points", textView(leagues, 1, R.id.tv_league_name).getText().toString());
        // The user's badge is marked by a sky-blue ColorDrawable background on its icon, which
        // assumes the background is set as a plain colour.
        assertEquals(skyBlue, ((ColorDrawable) leagues.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.iv_league).getBackground()).getColor());
        JsonArray asked = store.requests("NewServices/getLevelOfBadge");
        // The level list is fetched for the user's badge, so the first levels request must carry
        // badge id "2".
        assertEquals("2", asked.get(0).getAsJsonObject().getAsJsonObject("params").get("badgeid").getAsString());
        assertEquals("2", textView(levels, 1, R.id.tv_level).getText().toString());
        // The user's level row (index 1, shown as "2") is the only one drawn in white, and other
        // rows stay black.
        assertEquals(ContextCompat.getColor(activity, R.color.white), textView(levels, 1, R.id.tv_level).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.black), textView(levels, 0, R.id.tv_level).getCurrentTextColor());
    }

    @Test
    public void levelOpensItsUsersPageByPageAndAPictureOpensTheZoomScreen() {
        new SharedPref().setUserId("1");
        JsonArray users = store.data().getAsJsonArray("users");
        // Adds users with ids 4 to 25 so the level holds more than one page of users.
        for (int i = 4; i <= 25; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("user_id", String.valueOf(i));
            u.addProperty("name", "User " + i);
            u.addProperty("city", "Pune");
            users.add(u);
        }
        answers("3", 5, true);
        answers("9", 25, true); // level 2: not listed
        NewLeagueActivity league = Robolectric.setupActivity(NewLeagueActivity.class);
        RecyclerView levels = list(league, R.id.rv_level, 5);
        levels.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(league).getNextStartedActivity();
        assertEquals(LeagueUserActivity.class.getName(), intent.getComponent().getClassName());

        LeagueUserActivity activity = Robolectric.buildActivity(LeagueUserActivity.class, intent).setup().get();
        assertEquals("BRONZE Level 1", title(activity));
        // The first page holds 20 rows. Scrolling to its end below loads the next page, and the
        // count grows to 24.
        RecyclerView rv = list(activity, R.id.rv_league_user, 20);
        assertEquals("1.  Fatima Ali", textView(rv, 0, R.id.tv_user_name).getText().toString());
        assertEquals("5", textView(rv, 0, R.id.tv_total_ans).getText().toString());
        rv.smoothScrollToPosition(19);
        waitFor(() -> rv.getAdapter().getItemCount() == 24);
        rv.smoothScrollToPosition(23);
        // Waits until the list can no longer scroll down. The list is then at its end and row 23
        // is laid out for the taps below.
        waitFor(() -> !rv.canScrollVertically(1));
        JsonArray pages = store.requests("NewServices/getUsersOfGivenLevelBadge");
        assertEquals(2, pages.size());
        // The second page request starts at offset 20, right after the 20 rows of the first.
        assertEquals("20", pages.get(1).getAsJsonObject().getAsJsonObject("params").get("offset").getAsString());

        rv.findViewHolderForAdapterPosition(23).itemView.findViewById(R.id.civ_student).performClick();
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        Activity zoomScreen = Robolectric.buildActivity(ZoomImageActivity.class, zoom).setup().get();
        // Row names carry a rank prefix. For row 23 it is "24.  ", that is two digits, a dot and
        // two spaces, 5 characters, so substring(5) leaves the bare name the zoom screen shows as
        // its title.
        assertEquals(textView(rv, 23, R.id.tv_user_name).getText().toString().substring(5), title(zoomScreen));
    }

    @Test
    public void leaguesListOpensALeaguesLevels() {
        iplusLeaguesActivity activity = Robolectric.setupActivity(iplusLeaguesActivity.class);
        RecyclerView leagues = list(activity, R.id.rv_leagues, 5);
        assertEquals("Silver", textView(leagues, 1, R.id.tv_league).getText().toString());
        leagues.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();

        Activity levels = Robolectric.buildActivity(LeagueLevelActivity.class, intent).setup().get();
        assertEquals("Silver", title(levels));
        RecyclerView rv = list(levels, R.id.rv_levels, 5);
        assertEquals("5", textView(rv, 4, R.id.tv_level).getText().toString());
        JsonElement asked = store.requests("League/leagueLevels").get(0);
        // Tapping the league at index 1 (Silver) must request its levels with league id "2".
        assertEquals("2", asked.getAsJsonObject().getAsJsonObject("params").get("league_id").getAsString());

        // Back arrow only finishes the leagues screen; no new screen is expected.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leagueScreensShowServerErrorWhenBadgesOrLevelsAnswerAnError() {
        // With the rank request failing, the level list must still show its 5 levels.
        store.fail("NewServices/userBadgeLevelRank");
        list(Robolectric.setupActivity(NewLeagueActivity.class), R.id.rv_level, 5);

        store.fail("NewServices/getLevelOfBadge");
        NewLeagueActivity activity = Robolectric.setupActivity(NewLeagueActivity.class);
        // A failing level request shows one "Server Error" toast and must leave no loading dialog
        // up.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        store.fail("NewServices/getAllBadges");
        Robolectric.setupActivity(NewLeagueActivity.class);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // AllLeagueFragment is added by hand to an open screen. With the badges request failing,
        // it must add a third toast with the same text.
        activity.getSupportFragmentManager().beginTransaction().add(new AllLeagueFragment(), null).commitNow();
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answersArrivingAfterTheLeagueScreenIsLeftAreIgnored() {
        store.fail("NewServices/getAllBadges");
        ActivityController<NewLeagueActivity> screen = Robolectric.buildActivity(NewLeagueActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(new AllLeagueFragment(), null).commitNow();
        // The screen is torn down right after the fragment's requests go out. The one-second wait
        // then lets any late answers come back.
        screen.pause().stop().destroy();
        int shownWhileOpen = ShadowToast.shownToastCount();
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        // The rank request went out exactly once, and nothing answered after the teardown added a
        // toast.
        assertEquals(1, store.requests("NewServices/userBadgeLevelRank").size());
        assertEquals(shownWhileOpen, ShadowToast.shownToastCount());
    }

    @Test
    public void usersPageThatFailsShowsServerError() {
        store.fail("NewServices/getUsersOfGivenLevelBadge");
        Robolectric.buildActivity(LeagueUserActivity.class, new Intent().putExtra("badgeid", "1")).setup();
        waitFor(() -> "Server Error".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scrollBeforeTheFirstPageArrivesAsksForItOnce() {
        OkHttpClient http = (OkHttpClient) ApiClient.getClient().callFactory();
        LeagueUserActivity activity;
        // Holding the store's monitor keeps the first page from being served until the fling is
        // done. The scroll listener then sees an empty list with a request already in flight.
        synchronized (store) { // the stand-in answers nothing until the list has been flung
            activity = Robolectric.buildActivity(LeagueUserActivity.class, new Intent().putExtra("badgeid", "1")).setup().get();
            ((RecyclerView) activity.findViewById(R.id.rv_league_user)).fling(0, 5000);
        }
        RecyclerView rv = activity.findViewById(R.id.rv_league_user);
        // The count is taken only when no call is running and rows have arrived, so a late
        // duplicate request would already be recorded.
        waitFor(() -> http.dispatcher().runningCallsCount() == 0 && rv.getAdapter().getItemCount() > 0);
        assertEquals(1, store.requests("NewServices/getUsersOfGivenLevelBadge").size());
    }
}
