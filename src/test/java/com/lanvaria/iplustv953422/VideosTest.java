/*
 * Tests the video list screens (short clips, new videos, playlists, old episodes and speakers)
 * against YouTube playlists and speakers seeded into the backend store. Playlists are built with
 * predictable video ids and titles, so row counts and texts reveal paging, search, private-video
 * filtering and failure handling. Lists arrive in pages of 50, and a further page is requested
 * when the list is scrolled to its end. The helpers read the rv_complete list that every screen
 * here uses, and rows reports -1 when no adapter was ever attached.
 */
package com.lanvaria.iplustv953422;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvaria.iplustv953422.activity.NewVieosActivity;
import com.lanvaria.iplustv953422.activity.OldEpisodePlayListActivity;
import com.lanvaria.iplustv953422.activity.PlayListActivity;
import com.lanvaria.iplustv953422.activity.ShortClipsActivity;
import com.lanvaria.iplustv953422.activity.SpeakersActivity;
import com.lanvaria.iplustv953422.utility.SharedPref;
import com.lanvaria.iplustv953422.youtube.YoutubePlayer;
import com.squareup.picasso.PicassoProvider;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideosTest extends BackendTestCase {

    /**
     * The playlist id whose videos the short clips screen lists.
     */
    static final String SHORT_CLIPS = "PLsF39TzFrYcUkqi3rmJJsSbRQN7CNHTkH";

    @Before
    public void setUpPicasso() {
        // Registers Picasso's provider, from which Picasso takes its context, so row images can
        // load.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.lanvaria.iplustv953422.com.squareup.picasso");
    }

    /** A playlist whose videos v0, v1, ... have the given titles. */
    static JsonObject playlist(String id, String... titles) {
        // Video ids are v0, v1 and so on by position, so a test can tell which row was opened; all
        // videos share one publish date.
        JsonArray videos = new JsonArray();
        for (int i = 0; i < titles.length; i++) {
            JsonObject v = new JsonObject();
            v.addProperty("videoId", "v" + i);
            v.addProperty("title", titles[i]);
            v.addProperty("publishedAt", "2020-01-01T00:00:00Z");
            videos.add(v);
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("channelId", "UCchannel");
        p.add("videos", videos);
        return p;
    }

    static JsonObject playlist(String id, int count) {
        String[] titles = new String[count];
        for (int i = 0; i < count; i++) {
            // Each title carries the playlist id and the index, for example PLdemo video 7, so a
            // row's text shows both its source and its position.
            titles[i] = id + " video " + i;
        }
        return playlist(id, titles);
    }

    void givePlaylists(JsonObject... playlists) {
        JsonArray all = new JsonArray();
        for (JsonObject p : playlists) {
            all.add(p);
        }
        JsonObject data = new JsonObject();
        data.add("youtube_playlists", all);
        store.merge(data);
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_complete);
    }

    static int rows(Activity activity) {
        RecyclerView.Adapter<?> adapter = list(activity).getAdapter();
        // -1 means no adapter was set, which differs from an empty adapter's 0.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    static String rowText(Activity activity, int position, int id) {
        RecyclerView rv = list(activity);
        // The holder exists only after the row is laid out following the scroll, so it is awaited
        // before the view is read.
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    ShortClipsActivity shortClips(String... titles) {
        givePlaylists(playlist(SHORT_CLIPS, titles));
        ShortClipsActivity activity = Robolectric.setupActivity(ShortClipsActivity.class);
        // Waits until every given title is listed, so callers start from a loaded list.
        waitFor(() -> rows(activity) == titles.length);
        return activity;
    }

    @Test
    public void shortClipsListThePlaylistAndLoadTheNextPageAtTheEnd() {
        givePlaylists(playlist(SHORT_CLIPS, 120));
        ShortClipsActivity activity = Robolectric.setupActivity(ShortClipsActivity.class);
        // 120 videos arrive 50 at a time, so the first page gives 50 rows.
        waitFor(() -> rows(activity) == 50);
        assertEquals("Short Clips", ((TextView) activity.findViewById(R.id.tv_title_toolbar)).getText().toString());
        // The progress dialog shown while loading must be closed once the rows are in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(SHORT_CLIPS + " video 0", rowText(activity, 0, R.id.tv_title));

        // Reaching the last row asks for the next page. 100 rows, with video 99 at row 99, shows
        // the second page was appended after the first in order.
        list(activity).scrollToPosition(49);
        waitFor(() -> rows(activity) == 100);
        assertEquals(SHORT_CLIPS + " video 99", rowText(activity, 99, R.id.tv_title));
    }

    @Test
    public void searchBoxNarrowsTheList() {
        ShortClipsActivity activity = shortClips("Kindness to neighbours", "The value of time", "Speaking the truth");
        Toolbar toolbar = activity.findViewById(R.id.toolbar_menu);
        waitFor(() -> toolbar.getMenu().findItem(R.id.search) != null);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();

        // Matching ignores case: TRUTH finds Speaking the truth.
        search.setQuery("TRUTH", false);
        waitFor(() -> rows(activity) == 1);
        assertEquals("Speaking the truth", rowText(activity, 0, R.id.tv_title));
        // Clearing the query brings back all 3 rows.
        search.setQuery("", false);
        waitFor(() -> rows(activity) == 3);
    }

    @Test
    public void tapOpensThePlayerOnThatVideo() {
        ShortClipsActivity activity = shortClips("First", "Second", "Third");
        // Called for its side effect: it scrolls to row 1 and waits until that row's holder is
        // bound, so the row can be clicked.
        rowText(activity, 1, R.id.tv_title);
        list(activity).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_view).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubePlayer.class.getName(), intent.getComponent().getClassName());
        YoutubePlayer player = Robolectric.buildActivity(YoutubePlayer.class, intent).setup().get();
        // v1 is the id of the second row, the one tapped.
        assertEquals("v1", ((YouTubePlayerView) player.findViewById(R.id.youtube_player_view)).getVideoId());
    }

    @Test
    public void sharingAVideoSendsItsLink() {
        ShortClipsActivity activity = shortClips("First", "Second");
        rowText(activity, 0, R.id.tv_title);
        list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_share).performClick();

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the title, the watch URL built from the video id and the app's share
        // link, separated by newlines.
        assertEquals("First\nhttps://www.youtube.com/watch?v=v0\n" + activity.getString(R.string.share_app_link),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void newVideosListTheStoredPlaylistPageAfterPage() {
        String stored = "PLstoredBySplash";
        // The new videos screen takes its playlist from the stored short clip id. Reaching 60
        // rows, with stored video 59 at row 59, shows that the stored playlist was listed and not
        // the 80-video one.
        new SharedPref().setShortClipId(stored);
        givePlaylists(playlist(stored, 60), playlist("PLsF39TzFrYcXNe6UDLV2_DQMKkUOFYmsR", 80));
        NewVieosActivity activity = Robolectric.setupActivity(NewVieosActivity.class);
        waitFor(() -> rows(activity) == 50);
        assertEquals("New Videos", ((TextView) activity.findViewById(R.id.tv_title_toolbar)).getText().toString());

        list(activity).scrollToPosition(49);
        waitFor(() -> rows(activity) == 60);
        assertEquals(stored + " video 59", rowText(activity, 59, R.id.tv_title));
    }

    @Test
    public void playListListsTheVideosOfItsPlaylistId() {
        givePlaylists(playlist("PLdemo", "Demo one", "Demo two"), playlist("PLother", "Other"));
        // The playlist to show comes from the playListId extra, and the other seeded playlist must
        // not appear.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayListActivity.class).putExtra("playListId", "PLdemo");
        PlayListActivity activity = Robolectric.buildActivity(PlayListActivity.class, intent).setup().get();
        waitFor(() -> rows(activity) == 2);
        assertEquals("Videos", ((TextView) activity.findViewById(R.id.tv_title_toolbar)).getText().toString());
        assertEquals("Demo two", rowText(activity, 1, R.id.tv_title));
    }

    @Test
    public void speakersListTheSpeakersAndATapOpensTheirVideos() {
        JsonArray speakers = new JsonArray();
        // Each speaker's id is the playlist id that a tap passes on.
        for (String[] s : new String[][] {{"PLnadia", "Nadia Hussain"}, {"PLomar", "Omar Farooqui"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s[0]);
            o.addProperty("speaker_name", s[1]);
            o.addProperty("image_url", "http://api.example/uploads/" + s[0] + ".png");
            speakers.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("speakers", speakers);
        store.merge(data);
        SpeakersActivity activity = Robolectric.setupActivity(SpeakersActivity.class);
        waitFor(() -> rows(activity) == 2);
        assertEquals("Speakers", ((TextView) activity.findViewById(R.id.tv_title_toolbar)).getText().toString());
        assertEquals("Omar Farooqui", rowText(activity, 1, R.id.tv_name));

        // A tap anywhere on row 1 opens that speaker's playlist, passing its id as playListId.
        list(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("PLomar", intent.getStringExtra("playListId"));
    }

    static final String OLD_EPISODES = "PLsF39TzFrYcUGftC1jPWhjv6hEPf6yqP2";

    @Test
    public void searchBeforeThePlaylistArrivedChangesNothing() {
        // Every playlist request fails, and the query is typed after the progress dialog has
        // closed. No adapter exists then, and the query must not create one.
        store.fail("youtube/playlistItems");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayListActivity.class).putExtra("playListId", "PLdemo");
        PlayListActivity activity = Robolectric.buildActivity(PlayListActivity.class, intent).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        Toolbar toolbar = activity.findViewById(R.id.toolbar_menu);
        waitFor(() -> toolbar.getMenu().findItem(R.id.search) != null);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery("talk", false);
        assertEquals(-1, rows(activity));
    }

    @Test
    public void aFailedFirstRequestClosesTheProgressDialog() {
        store.fail("youtube/playlistItems");
        // Each screen's first request fails; the test finishes only if each progress dialog is
        // dismissed rather than left showing.
        store.fail("Service/speakerList");
        for (Class<? extends Activity> screen : Arrays.asList(NewVieosActivity.class, ShortClipsActivity.class, SpeakersActivity.class)) {
            Robolectric.setupActivity(screen);
            Dialog progress = ShadowDialog.getLatestDialog();
            waitFor(() -> !progress.isShowing());
        }
    }

    @Test
    public void speakersAnswerWithoutAListLeavesTheScreenEmpty() {
        JsonObject data = new JsonObject();
        data.add("speakers", new JsonArray());
        store.merge(data);
        // An empty speakers array attaches no adapter at all, so rows stays -1.
        SpeakersActivity activity = Robolectric.setupActivity(SpeakersActivity.class);
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertEquals(-1, rows(activity));
    }

    @Test
    public void aPrivateVideoIsLeftOutAndTheRestOfThePageListed() {
        JsonObject clips = playlist(SHORT_CLIPS, "First", "Private video", "Third");
        // The middle video of each playlist is flagged private. Every screen must list the other
        // two, with Third moving up to row 1.
        clips.getAsJsonArray("videos").get(1).getAsJsonObject().addProperty("private", true);
        JsonObject episodes = playlist(OLD_EPISODES, "First", "Private video", "Third");
        episodes.getAsJsonArray("videos").get(1).getAsJsonObject().addProperty("private", true);
        givePlaylists(clips, episodes);
        // Stored so that the new videos screen reads the short clips playlist seeded above.
        new SharedPref().setShortClipId(SHORT_CLIPS);
        Intent playList = new Intent(RuntimeEnvironment.getApplication(), PlayListActivity.class).putExtra("playListId", SHORT_CLIPS);
        for (Activity activity : Arrays.asList(Robolectric.buildActivity(PlayListActivity.class, playList).setup().get(),
                Robolectric.setupActivity(NewVieosActivity.class), Robolectric.setupActivity(ShortClipsActivity.class),
                Robolectric.setupActivity(OldEpisodePlayListActivity.class))) {
            waitFor(() -> rows(activity) == 2);
            assertEquals("Third", rowText(activity, 1, R.id.tv_title));
        }
    }

    @Test
    public void aFailedLaterPageLoadsOnTheNextScroll() {
        givePlaylists(playlist(OLD_EPISODES, 60));
        OldEpisodePlayListActivity activity = Robolectric.setupActivity(OldEpisodePlayListActivity.class);
        waitFor(() -> rows(activity) == 50);
        // The second page request fails. Waiting for two recorded playlist requests confirms it
        // was sent, and 500 ms of wall-clock time lets the failure be handled.
        store.fail("youtube/playlistItems");
        list(activity).scrollToPosition(49);
        waitFor(() -> store.requests("youtube/playlistItems").size() == 2);
        long answered = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > answered);

        // reset is followed by seeding the same 60 videos, so a retried page can succeed.
        // Scrolling to row 0 first makes the next scroll to row 49 a real change of position.
        store.reset();
        givePlaylists(playlist(OLD_EPISODES, 60));
        rowText(activity, 0, R.id.tv_title);
        list(activity).scrollToPosition(49);
        // Rows 50 to 59 arrive, so the failed page did not block later loading.
        waitFor(() -> rows(activity) == 60);
        assertEquals(OLD_EPISODES + " video 59", rowText(activity, 59, R.id.tv_title));
    }

    @Test
    public void searchWhileTheNextPageLoadsFindsTheLoadedVideos() {
        givePlaylists(playlist(SHORT_CLIPS, 60));
        ShortClipsActivity activity = Robolectric.setupActivity(ShortClipsActivity.class);
        waitFor(() -> rows(activity) == 50);
        list(activity).scrollToPosition(49);
        waitFor(() -> rows(activity) == 51); // the spinner row
        Toolbar toolbar = activity.findViewById(R.id.toolbar_menu);
        waitFor(() -> toolbar.getMenu().findItem(R.id.search) != null);

        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery("video 4", false);
        // Among the loaded titles, video 4 matches video 4 and video 40 to 49, which gives 11
        // rows. None of video 50 to 59 match, and the spinner row is not counted.
        waitFor(() -> rows(activity) == 11);
        assertEquals(SHORT_CLIPS + " video 4", rowText(activity, 0, R.id.tv_title));
    }
}
