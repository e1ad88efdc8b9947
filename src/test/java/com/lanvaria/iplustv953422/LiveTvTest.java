/*
 * Covers the programme schedule, the live TV and live video screens, and the show-on-air label.
 * Each of these compares shows with the device's time of day. noonSomewhere() first moves the
 * default time zone so the local clock reads about noon, records today's weekday index (Monday =
 * 0), and merges a schedule for today and tomorrow into the store. restoreZone() puts the zone
 * back after each test. The video tests register stream durations with ShadowMediaPlayer so the
 * media player can prepare without a network. They read the play button's icon through the
 * resource id its drawable was created from.
 */
package com.lanvaria.iplustv953422;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvaria.iplustv953422.activity.DashboardActivity;
import com.lanvaria.iplustv953422.activity.ScheduleActivity;
import com.lanvaria.iplustv953422.iPlusTv.IplusTvActivity;
import com.lanvaria.iplustv953422.iPlusTv.LiveScreenFragment;
import com.lanvaria.iplustv953422.iPlusTv.VideoActivity;
import com.lanvaria.iplustv953422.utility.Const;
import com.lanvaria.iplustv953422.utility.SharedPref;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class LiveTvTest extends BackendTestCase {

    /**
     * Zone in force before the test, restored in restoreZone so later tests in the process see the
     * original clock.
     */
    private TimeZone savedZone;
    /**
     * Weekday index of the local date in the shifted zone, Monday = 0 to Sunday = 6, matching the
     * keys of the schedule data.
     */
    private int today;

    /**
     * The screens compare shows with the clock's time of day: the device is put in a zone where
     * it is about noon, and the week's data is given for that day.
     */
    @Before
    public void noonSomewhere() {
        savedZone = TimeZone.getDefault();
        // Adding 30 minutes before taking the hour rounds to the nearest UTC hour, so the local
        // time lands within half an hour of noon.
        int utcHour = LocalTime.now(ZoneOffset.UTC).plusMinutes(30).getHour();
        // Worked example: UTC hour 3 gives floorMod(21, 24) - 12 = 9, and 3 + 9 = 12. UTC hour 20
        // gives 4 - 12 = -8, and 20 - 8 = 12. Results stay within -12 to +11, all valid GMT
        // offsets.
        int offset = Math.floorMod(24 - utcHour, 24) - 12; // local hour: utcHour + offset = 12
        // "%+03d" keeps the sign and pads to two digits, so 9 becomes "GMT+09:00" and -8
        // "GMT-08:00".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        today = LocalDate.now(TimeZone.getDefault().toZoneId()).getDayOfWeek().getValue() - 1;
        JsonObject week = new JsonObject();
        // Today's shows are given out of time order on purpose. The tests expect them sorted, with
        // the 11:00 show of 120 minutes covering noon.
        week.add(String.valueOf(today), new JsonParser().parse("[{time:'15:00',duration:60,name:'Late Show',speaker:'C'},"
                + "{time:'08:00',duration:30,name:'Early Show',speaker:'A'},"
                + "{time:'11:00',duration:120,name:'Midday Talk',speaker:'Farah Naz'}]"));
        // Tomorrow's key wraps with % 7, so on a Sunday (6) it becomes Monday (0).
        week.add(String.valueOf((today + 1) % 7), new JsonParser().parse("[{time:'20:00',duration:60,name:'Next Day Show',speaker:'D'}]"));
        JsonObject data = new JsonObject();
        data.add("program_schedules", week);
        store.merge(data);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    /**
     * Reads the given TextView from each child the RecyclerView has laid out, in order. Only rows
     * on screen count, which is enough for the short lists here.
     */
    private static List<String> rows(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static int colour(View v, int id) {
        return ((TextView) v.findViewById(id)).getCurrentTextColor();
    }

    private ScheduleActivity loadedSchedule() {
        ScheduleActivity activity = Robolectric.setupActivity(ScheduleActivity.class);
        RecyclerView time = activity.findViewById(R.id.rV_time);
        RecyclerView date = activity.findViewById(R.id.rv_date);
        // Setup is done only when all seven day rows and today's three shows are laid out.
        waitFor(() -> date.getChildCount() == 7 && time.getChildCount() == 3);
        return activity;
    }

    @Test
    public void scheduleShowsTheWeekAndNamesTheShowOnAir() {
        ScheduleActivity activity = loadedSchedule();
        RecyclerView date = activity.findViewById(R.id.rv_date);
        RecyclerView time = activity.findViewById(R.id.rV_time);
        int highlight = ContextCompat.getColor(activity, R.color.viewpager_indicator);
        int white = ContextCompat.getColor(activity, R.color.white);

        // Day rows always run Monday to Sunday, and only today's row uses the highlight colour.
        assertEquals(List.of("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"), rows(date, R.id.Tvday));
        for (int i = 0; i < 7; i++) {
            assertEquals(i == today ? highlight : white, colour(date.getChildAt(i), R.id.Tvday));
        }
        assertEquals(List.of("Early Show", "Midday Talk", "Late Show"), rows(time, R.id.tv_showname));
        // Times show on a 12-hour clock with the am/pm part in its own view, so 15:00 shows as
        // "03:00" with " pm".
        assertEquals(List.of("08:00", "11:00", "03:00"), rows(time, R.id.tv_time));
        assertEquals(List.of(" am", " am", " pm"), rows(time, R.id.tv_am));
        assertEquals(white, colour(time.getChildAt(0), R.id.tv_showname));
        // The show running at about noon is the highlighted one; the earlier show is white.
        assertEquals(highlight, colour(time.getChildAt(1), R.id.tv_showname));

        TextView nowShowing = activity.findViewById(R.id.tv_now_showing);
        waitFor(() -> "Midday Talk".equals(nowShowing.getText().toString()));
        assertEquals("Farah Naz", ((TextView) activity.findViewById(R.id.tv_speaker_name)).getText().toString());
    }

    @Test
    public void tapOnAnotherDayShowsItsShows() {
        ScheduleActivity activity = loadedSchedule();
        RecyclerView date = activity.findViewById(R.id.rv_date);
        RecyclerView time = activity.findViewById(R.id.rV_time);
        int next = (today + 1) % 7;

        // Tapping tomorrow's day row swaps the show list and moves the highlight from today to
        // tomorrow.
        date.getChildAt(next).findViewById(R.id.container_ll).performClick();
        waitFor(() -> time.getChildCount() == 1);
        assertEquals(List.of("Next Day Show"), rows(time, R.id.tv_showname));
        assertEquals(ContextCompat.getColor(activity, R.color.viewpager_indicator), colour(date.getChildAt(next), R.id.Tvday));
        assertEquals(ContextCompat.getColor(activity, R.color.white), colour(date.getChildAt(today), R.id.Tvday));
    }

    @Test
    public void scheduleIconOpensLiveTv() {
        ScheduleActivity activity = Robolectric.setupActivity(ScheduleActivity.class);
        activity.findViewById(R.id.iv_schedule).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(IplusTvActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Asks the stand-in for the stream URL and keeps it, as the splash screen does. */
    private static String storeLiveStreamUrl() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://backend.example/iplus-admin/index.php/Service/liveStreamUrl").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Writing nothing but opening the output stream sends an empty POST body. The "\A"
        // delimiter makes next() return the whole response as one token.
        try (OutputStream out = connection.getOutputStream(); Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            // The URL is trimmed so stray whitespace from the backend does not reach the video
            // view.
            String url = new JSONObject(in.next()).optJSONObject("response").optString("url").trim();
            new SharedPref().setLiveStreamUrl(url);
            return url;
        }
    }

    private static int iconOf(ImageView v) {
        // Robolectric's drawable shadow remembers which resource a drawable was made from, so the
        // icon can be compared by resource id.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void liveTvPlaysTheStoredStreamAndItsPlayButtonPausesAndResumes() throws Exception {
        String url = storeLiveStreamUrl();
        // The stored URL must point at the local server serving the live playlist.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/live/stream\\.m3u8"));
        // The loading dialog's spots animate without end: frames only run when the clock moves.
        ShadowChoreographer.setPaused(true);
        IplusTvActivity activity = Robolectric.setupActivity(IplusTvActivity.class);
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.VideoView));
        assertEquals(url, video.getVideoURIString());

        // The device loads the stream and tells the screen it is ready.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new MediaInfo(60_000, 0));
        // A MediaPlayer prepared on the same registered source is handed to the screen's prepared
        // listener, as the device would do once the stream loads.
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(url);
        player.prepare();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The loading dialog is up until the stream is prepared, and the prepared callback must
        // dismiss it and start playback.
        video.getOnPreparedListener().onPrepared(player);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ImageView play = activity.findViewById(R.id.vcv_img_play);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(R.drawable.ic_pause, iconOf(play));

        // Each click toggles between playing and paused, and the icon shows the action the next
        // click will take.
        play.performClick();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertEquals(R.drawable.play, iconOf(play));
        play.performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(R.drawable.ic_pause, iconOf(play));
    }

    @Test
    public void videoScreenPlaysItsStreamAndItsPlayButtonPausesAndResumes() {
        String link = "http://stream.example:1935/live/channel.stream_240p/playlist.m3u8";
        // 100 ms of preparation delay means playback starts later, so the state is polled until
        // STARTED.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link), new MediaInfo(60_000, 100));
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, new Intent()).setup().get();
        // The live fragment keeps its video layout in a static field, which stays null until the
        // fragment builds it.
        waitFor(() -> LiveScreenFragment.videoLayout != null && LiveScreenFragment.videoLayout.mediaPlayer != null
                && shadowOf(LiveScreenFragment.videoLayout.mediaPlayer).getState() == State.STARTED);
        ShadowMediaPlayer player = shadowOf(LiveScreenFragment.videoLayout.mediaPlayer);
        assertEquals(DataSource.toDataSource(link), player.getDataSource());
        ImageView play = activity.findViewById(R.id.vcv_img_play);
        assertEquals(R.drawable.ic_pause, iconOf(play));

        play.performClick();
        assertEquals(State.PAUSED, player.getState());
        assertEquals(R.drawable.play, iconOf(play));
        play.performClick();
        assertEquals(State.STARTED, player.getState());
    }

    @Test
    @Config(qualifiers = "de")
    public void liveTvPicksTodaysScheduleInAnotherLanguage() {
        // Only built, not set up: getDay must give today's index in the German locale without the
        // screen being created.
        assertEquals(String.valueOf(today), Robolectric.buildActivity(IplusTvActivity.class).get().getDay());
    }

    @Test
    public void liveFragmentShownBeforeItsViewDoesNotCrash() {
        // Static fields live on across tests in the same process, so this resets the layout the
        // fragment reads.
        LiveScreenFragment.videoLayout = null; // no live player made yet in this process
        Const.liveFragmentActivity = Robolectric.buildActivity(VideoActivity.class).get();
        // The fragment is never attached. Becoming visible before its view exists must not crash,
        // and must still ask for sensor-driven portrait.
        LiveScreenFragment.newInstance(Const.liveFragmentActivity, 0, "http://stream.example/live.m3u8").setUserVisibleHint(true);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, Const.liveFragmentActivity.getRequestedOrientation());
    }

    /** The live video screen, started with its stream known to the media player. */
    private static ActivityController<VideoActivity> videoScreen() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://stream.example:1935/live/channel.stream_240p/playlist.m3u8"), new MediaInfo(60_000, 100));
        return Robolectric.buildActivity(VideoActivity.class, new Intent()).setup();
    }

    private static long timerThreads() {
        // Counts live threads whose name starts with "Timer-", the default name of java.util.Timer
        // threads.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void videoScreenStopsListeningAndPollingOnceDestroyed() {
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        long base = timerThreads();
        ActivityController<VideoActivity> controller = videoScreen();
        // Two connectivity changes must still leave only one extra polling timer.
        RuntimeEnvironment.getApplication().sendBroadcast(change);
        RuntimeEnvironment.getApplication().sendBroadcast(change);
        shadowOf(getMainLooper()).idle();
        assertEquals(base + 1, timerThreads());

        controller.pause().stop().destroy();
        // Destroying the screen must unregister its connectivity receiver, and its timer thread
        // must end.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(change));
        waitFor(() -> timerThreads() == base);
    }

    @Test
    public void videoScreenTurnedBackToPortraitNoLongerFillsTheScreen() {
        ActivityController<VideoActivity> controller = videoScreen();
        View container = controller.get().findViewById(R.id.live_container);
        // In landscape the live container fills the screen's height; turning back to portrait must
        // shrink it to wrap its content again.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().height);
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, container.getLayoutParams().height);
    }

    @Test
    public void failedScheduleRequestTakesTheProgressDialogDown() {
        store.fail("Service/programSchedules");
        Robolectric.setupActivity(ScheduleActivity.class);
        // Waits for the failed request itself first, so the dialog check does not pass before the
        // dialog was ever shown.
        waitFor(() -> store.requests("Service/programSchedules").size() == 1);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void scheduleOnADeviceInAnotherLanguageShowsTodaysShows() {
        Locale saved = Locale.getDefault();
        // Under a French default locale, weekday and time handling must still pick today's shows
        // and highlight today.
        Locale.setDefault(Locale.FRENCH);
        try {
            ScheduleActivity activity = loadedSchedule();
            RecyclerView time = activity.findViewById(R.id.rV_time);
            assertEquals(List.of("Early Show", "Midday Talk", "Late Show"), rows(time, R.id.tv_showname));
            RecyclerView date = activity.findViewById(R.id.rv_date);
            assertEquals(ContextCompat.getColor(activity, R.color.viewpager_indicator), colour(date.getChildAt(today), R.id.Tvday));
        } finally {
            Locale.setDefault(saved);
        }
    }

    /** About 23:00 on the device: a show from 22:00 to 02:00 is the one on air. */
    @Test
    public void aShowRunningPastMidnightIsOnAirBeforeMidnight() {
        int utcHour = LocalTime.now(ZoneOffset.UTC).plusMinutes(30).getHour();
        // Aims at about 23:00 local. floorMod gives 0 to 23, and values above 14 are taken 24
        // lower, since GMT offsets only reach +14. For example, UTC hour 2 gives 21, so -3 and
        // GMT-03:00.
        int offset = Math.floorMod(23 - utcHour, 24); // local hour: utcHour + offset = 23
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 14 ? offset - 24 : offset)));
        int day = LocalDate.now(TimeZone.getDefault().toZoneId()).getDayOfWeek().getValue() - 1;
        JsonObject week = new JsonObject();
        // Night Film starts at 22:00 and runs 240 minutes, to 02:00 the next day, so at about
        // 23:00 it must count as on air.
        week.add(String.valueOf(day), new JsonParser().parse("[{time:'18:00',duration:60,name:'Evening News',speaker:'A'},"
                + "{time:'22:00',duration:240,name:'Night Film',speaker:'B'}]"));
        JsonObject data = new JsonObject();
        data.add("program_schedules", week);
        store.merge(data);

        ScheduleActivity schedule = Robolectric.setupActivity(ScheduleActivity.class);
        TextView scheduleOnAir = schedule.findViewById(R.id.tv_now_showing);
        waitFor(() -> "Night Film".equals(scheduleOnAir.getText().toString()));
        // The dashboard reads the stored stream URL, so one is set before it opens.
        new SharedPref().setLiveStreamUrl("http://localhost/live/playlist.m3u8");
        DashboardActivity dashboard = Robolectric.setupActivity(DashboardActivity.class);
        TextView dashboardOnAir = dashboard.findViewById(R.id.tv_now_showing);
        // The dashboard has its own on-air label and must agree with the schedule screen across
        // midnight.
        waitFor(() -> "Night Film".equals(dashboardOnAir.getText().toString()));
    }
}
