/*
 * Robolectric tests check the program, course, PDF, message and lecture screens against the
 * inherited backend store, with extra cases for paging, searching and lifecycle changes in the
 * paged video lists. Tests first merge program or playlist JSON into the store, built here or by
 * VideosTest.playlist, then start a screen and wait on row counts, since loads answer later on the
 * main looper. Pager fragments are fetched from the activity's fragment manager, and lone
 * fragments are added to a bare AppCompatActivity so their lists can be tested without their
 * pager. The expected counts follow the paging: course lists show 20 rows a page and lecture lists
 * 50, with one extra loading row while the next page is asked for.
 */
package com.lanvaria.iplustv953422;

import static com.lanvaria.iplustv953422.VideosTest.playlist;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvaria.iplustv953422.activity.CourserActivity;
import com.lanvaria.iplustv953422.activity.MessageActivity;
import com.lanvaria.iplustv953422.activity.PdfActivity;
import com.lanvaria.iplustv953422.activity.PlayListActivity;
import com.lanvaria.iplustv953422.activity.ProgramsActivity;
import com.lanvaria.iplustv953422.adapter.categoryAdapter;
import com.lanvaria.iplustv953422.fragment.CompleteLectureFragment;
import com.lanvaria.iplustv953422.fragment.CourseFragment;
import com.lanvaria.iplustv953422.fragment.EnglishPdfFragment;
import com.lanvaria.iplustv953422.fragment.QuestionAnswerFragment;
import com.lanvaria.iplustv953422.fragment.UrduPdfFragment;
import com.lanvaria.iplustv953422.model.SmsCategoryModel;
import com.lanvaria.iplustv953422.utility.SharedPref;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ProgramsTest extends BackendTestCase {

    /**
     * Picasso obtains its context from this provider, so registering it under this authority
     * before each test lets the list adapters load images.
     */
    @Before
    public void setUpPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.lanvaria.iplustv953422.com.squareup.picasso");
    }

    /**
     * Returning -1 when no adapter is set yet tells "not loaded" apart from an empty list, so a
     * wait on a count cannot pass early.
     */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Rows off screen have no view holder; scrolling first and waiting for the layout pass makes
     * the lookup below return one, for example row 24 of 25.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The fragment of the given class that the activity's pager has created. */
    static <F extends Fragment> F page(FragmentActivity activity, Class<F> type) {
        // Pager fragments may be created after setup returns, so it waits until one of the type
        // exists before searching for it.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError();
    }

    @Test
    public void programsListTheProgramsAndATapOpensThatProgramsPlaylist() {
        // Two programs with id, name and image URL; a program's id is the playlist id its row
        // passes on when tapped.
        JsonArray programs = new JsonArray();
        for (String[] p : new String[][] {{"PLmorning", "Morning Light"}, {"PLfamily", "Family Matters"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p[0]);
            o.addProperty("program_name", p[1]);
            o.addProperty("image_url", "http://backend.example/uploads/" + p[0] + ".png");
            programs.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("programs", programs);
        store.merge(data);

        ProgramsActivity activity = Robolectric.setupActivity(ProgramsActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_complete);
        waitFor(() -> rows(list) == 2);
        assertEquals("Programs", text(activity.findViewById(R.id.toolbar), R.id.tv_title_toolbar));
        View second = row(list, 1);
        assertEquals("Family Matters", text(second, R.id.tv_name));

        second.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayListActivity.class.getName(), intent.getComponent().getClassName());
        // Tapping the second row opens PlayListActivity with that program's id in the "playListId"
        // extra.
        assertEquals("PLfamily", intent.getStringExtra("playListId"));
    }

    @Test
    public void courseScreenShowsItsTabsAndPagesThroughTheCourseList() {
        JsonArray playlists = new JsonArray();
        playlists.add(playlist("PLjc7oSoRGqpHWY1FBvC9NZ854dHxx3_rd", 25));
        JsonObject data = new JsonObject();
        data.add("youtube_playlists", playlists);
        store.merge(data);

        CourserActivity activity = Robolectric.setupActivity(CourserActivity.class);
        // The tab strip's first child holds one TextView per tab, read here in order; the titles
        // are checked exactly as shown, "NOtes" included.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.pst_courses)).getChildAt(0);
        assertEquals("Videos", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("NOtes", ((TextView) tabs.getChildAt(1)).getText().toString());

        RecyclerView list = page(activity, CourseFragment.class).getView().findViewById(R.id.rv_complete);
        // With 25 videos the first page gives 20 rows; scrolling to row 19 asks for the rest,
        // giving 25, and once nothing is left the completion toast appears and the count stays 25.
        waitFor(() -> rows(list) == 20);
        list.scrollToPosition(19);
        waitFor(() -> rows(list) == 25);
        assertEquals("PLjc7oSoRGqpHWY1FBvC9NZ854dHxx3_rd video 24", text(row(list, 24), R.id.tv_title));
        waitFor(() -> "Loading data completed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(25, rows(list));
    }

    @Test
    public void pdfScreenLoadsEachTabsPageInItsWebView() {
        PdfActivity activity = Robolectric.setupActivity(PdfActivity.class);
        WebView english = page(activity, EnglishPdfFragment.class).getView().findViewById(R.id.web_view);
        WebView urdu = page(activity, UrduPdfFragment.class).getView().findViewById(R.id.web_view);
        // The English page loads the URL in its static field and the Urdu page a fixed one.
        assertEquals(EnglishPdfFragment.website, shadowOf(english).getLastLoadedUrl());
        assertEquals("http://www.islamsmessage.com/category/urdu-books/", shadowOf(urdu).getLastLoadedUrl());
    }

    @Test
    public void messageScreenListsTheMessagesOfTheTappedCategory() throws Exception {
        // The category and its two messages are built in code, and no store data is merged, so the
        // message list can only come from what the tap puts in the intent.
        SmsCategoryModel category = new SmsCategoryModel();
        category.setCategoryName("Eid");
        category.setNumberOfMessages(2);
        category.setMessage(new JSONArray("[{\"message_id\":1,\"title\":\"Eid Mubarak\",\"message\":\"Joy to you all\"},"
                + "{\"message_id\":2,\"title\":\"Eid prayers\",\"message\":\"See you at eight\"}]"));
        // A plain Activity with a RecyclerView as content hosts categoryAdapter, which takes the
        // list, a context and that RecyclerView.
        Activity host = Robolectric.setupActivity(Activity.class);
        RecyclerView categories = new RecyclerView(host);
        categories.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(categories);
        categories.setAdapter(new categoryAdapter(new ArrayList<>(Collections.singletonList(category)), host, categories));
        View row = row(categories, 0);
        assertEquals("2", text(row, R.id.tv_number_of_message));
        row.performClick();

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_messages);
        assertEquals(2, rows(list));
        View second = row(list, 1);
        assertEquals("Eid prayers", text(second, R.id.tv_title));
        assertEquals("See you at eight", text(second, R.id.tv_message));
    }

    /** Complete lectures on the configured playlist "PLlectures", shown in the host. */
    static CompleteLectureFragment lectures(ActivityController<AppCompatActivity> host) {
        // The lecture fragment works on the configured playlist, so its id is stored before the
        // fragment is created.
        new SharedPref().setFullVideosId("PLlectures");
        CompleteLectureFragment lectures = host(host, CompleteLectureFragment.newInstance(host.get()));
        // Lecture and question-answer loads begin once the fragment is marked visible; every
        // lecture test goes through this.
        lectures.setUserVisibleHint(true);
        return lectures;
    }

    static <F extends Fragment> F host(ActivityController<AppCompatActivity> host, F fragment) {
        // commitNow adds the fragment synchronously, so its view exists on return and
        // list(fragment) can read it at once.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.rv_complete);
    }

    /** Runs the main looper for the given time, for answers that should change nothing. */
    static void settle(long millis) {
        // The deadline is fixed first; waitFor keeps running until the clock passes it, so
        // settle(2000) gives late answers two seconds to arrive.
        long until = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void failedFirstLoadsCloseTheirProgressDialog() {
        // The program list's first load fails; after its one request, the progress dialog must be
        // closed.
        store.fail("Service/programNameList");
        Robolectric.setupActivity(ProgramsActivity.class);
        waitFor(() -> store.requests("Service/programNameList").size() == 1);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        store.fail("youtube/playlistItems");
        ActivityController<AppCompatActivity> activity = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The same check for the question-answer fragment, whose load is a youtube/playlistItems
        // request.
        host(activity, QuestionAnswerFragment.newInstance(activity.get())).setUserVisibleHint(true);
        waitFor(() -> store.requests("youtube/playlistItems").size() == 1);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void completeLecturesLoadWhenPausedDuringTheFirstPage() {
        ActivityController<AppCompatActivity> activity = Robolectric.buildActivity(AppCompatActivity.class).setup();
        store.merge(data(playlist("PLlectures", 60)));
        CompleteLectureFragment lectures = lectures(activity);
        // Pausing right after the first request starts still lets the 60-video answer fill the
        // first 50 rows.
        activity.pause();
        waitFor(() -> rows(list(lectures)) == 50);
    }

    @Test
    public void completeLecturesShownAgainBeforeTheFirstPageLoadItOnce() {
        ActivityController<AppCompatActivity> activity = Robolectric.buildActivity(AppCompatActivity.class).setup();
        store.merge(data(playlist("PLlectures", 60)));
        CompleteLectureFragment lectures = lectures(activity);
        // Pausing, resuming and hiding then showing the fragment during the first load sends two
        // requests, yet the list holds 50 rows, not 100, still two seconds later, with the dialog
        // closed.
        activity.pause().resume();
        lectures.setUserVisibleHint(false);
        lectures.setUserVisibleHint(true);
        waitFor(() -> store.requests("youtube/playlistItems").size() == 2);
        waitFor(() -> rows(list(lectures)) == 50);
        settle(2000);
        assertEquals(50, rows(list(lectures)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void completeLecturesLoadTheNextPageAgainAfterAFailedOne() {
        ActivityController<AppCompatActivity> activity = Robolectric.buildActivity(AppCompatActivity.class).setup();
        store.merge(data(playlist("PLlectures", 120)));
        CompleteLectureFragment lectures = lectures(activity);
        RecyclerView list = list(lectures);
        waitFor(() -> rows(list) == 50);
        // The next-page request fails; scrolling to row 49 sends it as the second request, and
        // settle lets the failure be handled.
        store.fail("youtube/playlistItems");
        list.scrollToPosition(49);
        waitFor(() -> store.requests("youtube/playlistItems").size() == 2);
        settle(1000);

        // After reset the playlist is merged again; scrolling to the top and back to row 49 asks
        // for the next page once more, so the list reaches 100 and ends with "video 99".
        store.reset();
        store.merge(data(playlist("PLlectures", 120)));
        row(list, 0);
        list.scrollToPosition(49);
        waitFor(() -> rows(list) == 100);
        assertEquals("PLlectures video 99", text(row(list, 99), R.id.tv_title));
    }

    /** Types while the loading row is in the list, then clears the search: paging goes on. */
    static void searchDuringLoadMoreThenClear(Fragment fragment, String query, int matches, int all) {
        RecyclerView list = list(fragment);
        EditText search = fragment.getView().findViewById(R.id.et_search);
        // The row count before scrolling is the loaded page; scrolling to its last row adds the
        // loading row, giving page + 1.
        int page = rows(list);
        list.scrollToPosition(page - 1);
        waitFor(() -> rows(list) == page + 1);
        search.setText(query);
        // Filtering happens as the text changes, with no wait, while the loading row is still
        // present.
        assertEquals(matches, rows(list));
        search.setText("");
        // Clearing the search must bring back every row and let paging finish at the full count.
        waitFor(() -> rows(list) == all);
    }

    @Test
    public void searchingWhileTheNextPageLoadsNarrowsTheListAndClearingKeepsPaging() {
        store.merge(data(playlist("PLjc7oSoRGqpHWY1FBvC9NZ854dHxx3_rd", 25), playlist("PLlectures", 60)));
        CourserActivity activity = Robolectric.setupActivity(CourserActivity.class);
        CourseFragment course = page(activity, CourseFragment.class);
        waitFor(() -> rows(list(course)) == 20);
        // Titles end "video 0" to "video 24"; "video 1" matches video 1 and videos 10 to 19, 11
        // rows. For lectures, "video 4" matches video 4 and 40 to 49, also 11.
        searchDuringLoadMoreThenClear(course, "video 1", 11, 25);

        CompleteLectureFragment lectures = lectures(Robolectric.buildActivity(AppCompatActivity.class).setup());
        waitFor(() -> rows(list(lectures)) == 50);
        searchDuringLoadMoreThenClear(lectures, "video 4", 11, 60);
    }

    @Test
    public void videosWithoutThumbnailsAreListedWithTheirPage() {
        JsonObject course = playlist("PLjc7oSoRGqpHWY1FBvC9NZ854dHxx3_rd", 25);
        // One video in each list gets the "private" flag, yet the course list still reaches 20 and
        // the lecture list 60, so that video's page is listed in full.
        course.getAsJsonArray("videos").get(3).getAsJsonObject().addProperty("private", true);
        JsonObject lectures = playlist("PLlectures", 60);
        lectures.getAsJsonArray("videos").get(55).getAsJsonObject().addProperty("private", true);
        store.merge(data(course, lectures));
        CourserActivity activity = Robolectric.setupActivity(CourserActivity.class);
        waitFor(() -> rows(list(page(activity, CourseFragment.class))) == 20);

        RecyclerView list = list(lectures(Robolectric.buildActivity(AppCompatActivity.class).setup()));
        waitFor(() -> rows(list) == 50);
        list.scrollToPosition(49);
        waitFor(() -> rows(list) == 60);
    }

    @Test
    public void questionAnswersShowTheirFirstPageOnceAfterRotationAndInANewScreen() {
        store.merge(data(playlist("PLjc7oSoRGqpEht8Dl1ixpRbEsv3TjXuxR", 30)));
        ActivityController<AppCompatActivity> activity = Robolectric.buildActivity(AppCompatActivity.class).setup();
        QuestionAnswerFragment answers = host(activity, QuestionAnswerFragment.newInstance(activity.get()));
        answers.setUserVisibleHint(true);
        waitFor(() -> rows(list(answers)) == 20);
        // Recreating the host keeps the fragment's 20 rows without adding a second copy; a fresh
        // host and fragment then load their own 20.
        activity.recreate();
        assertEquals(20, rows(list(answers)));

        ActivityController<AppCompatActivity> again = Robolectric.buildActivity(AppCompatActivity.class).setup();
        QuestionAnswerFragment fresh = host(again, QuestionAnswerFragment.newInstance(again.get()));
        fresh.setUserVisibleHint(true);
        waitFor(() -> rows(list(fresh)) == 20);
    }

    @Test
    public void pagesRestoredIntoANewActivityUseIt() throws Exception {
        store.merge(data(playlist("PLjc7oSoRGqpHWY1FBvC9NZ854dHxx3_rd", 25)));
        Bundle saved = new Bundle();
        // State saved from a full lifecycle, then destroyed, is given to a new CourserActivity so
        // its pager restores the fragments from the bundle.
        Robolectric.buildActivity(CourserActivity.class).setup().saveInstanceState(saved).pause().stop().destroy();
        CourserActivity courses = Robolectric.buildActivity(CourserActivity.class).setup(saved).get();
        waitFor(() -> rows(list(page(courses, CourseFragment.class))) == 20);
        Dialog progress = null;
        // The last ACProgressFlower shown is the restored page's; its base context must be the new
        // activity, not the destroyed one.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            progress = d instanceof ACProgressFlower ? d : progress;
        }
        assertSame(courses, ((ContextWrapper) progress.getContext()).getBaseContext());

        Bundle pdfSaved = new Bundle();
        Robolectric.buildActivity(PdfActivity.class).setup().saveInstanceState(pdfSaved).pause().stop().destroy();
        // Clearing the static mContext by reflection makes the restored English page start without
        // it, and it must still load its URL.
        Field context = EnglishPdfFragment.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, null); // a new process starts without it
        PdfActivity pdf = Robolectric.buildActivity(PdfActivity.class).setup(pdfSaved).get();
        WebView english = page(pdf, EnglishPdfFragment.class).getView().findViewById(R.id.web_view);
        assertEquals(EnglishPdfFragment.website, shadowOf(english).getLastLoadedUrl());
    }

    /**
     * Wraps the playlists under "youtube_playlists", the key the course test also merges playlist
     * data under.
     */
    static JsonObject data(JsonObject... playlists) {
        JsonArray all = new JsonArray();
        for (JsonObject p : playlists) {
            all.add(p);
        }
        JsonObject data = new JsonObject();
        data.add("youtube_playlists", all);
        return data;
    }
}
