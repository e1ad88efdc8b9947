/*
 * Drives the launch path through the splash screen and the dashboard against the seeded backend
 * store. The splash test seeds channel ids and a stream path, then checks the stored values and
 * the delayed hand-off to the dashboard. The dashboard tests use the stream URL stored before each
 * test. For the schedule, they set a default time zone in which local time is near noon, and each
 * test restores the zone afterwards. Other tests click every tile and drawer entry and exercise
 * the double-back exit and the notification dialog, advancing the main looper by hand with idle.
 */
package com.lanvaria.iplustv953422;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvaria.iplustv953422.activity.AboutIplusTvActivity;
import com.lanvaria.iplustv953422.activity.ContactUsActivity;
import com.lanvaria.iplustv953422.activity.DashboardActivity;
import com.lanvaria.iplustv953422.activity.DeveloperInfromationActivity;
import com.lanvaria.iplustv953422.activity.DrawingCompetitionActivity;
import com.lanvaria.iplustv953422.activity.FeedbackActivity;
import com.lanvaria.iplustv953422.activity.FrequencyActivity;
import com.lanvaria.iplustv953422.activity.GalleryActivity;
import com.lanvaria.iplustv953422.activity.IplusTvChangeLifeActivity;
import com.lanvaria.iplustv953422.activity.IplusTvInHomeActivity;
import com.lanvaria.iplustv953422.activity.NewVieosActivity;
import com.lanvaria.iplustv953422.activity.ProgramsActivity;
import com.lanvaria.iplustv953422.activity.ScheduleActivity;
import com.lanvaria.iplustv953422.activity.SendYourTalentActivity;
import com.lanvaria.iplustv953422.activity.ShortClipsActivity;
import com.lanvaria.iplustv953422.activity.SocialMediaAcitvity;
import com.lanvaria.iplustv953422.activity.SpeakersActivity;
import com.lanvaria.iplustv953422.activity.SupportUsActivity;
import com.lanvaria.iplustv953422.admin.FragmentDailyQuizActivity;
import com.lanvaria.iplustv953422.fcm.RegistrationIntentService;
import com.lanvaria.iplustv953422.iPlusTv.IplusTvActivity;
import com.lanvaria.iplustv953422.utility.SharedPref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends BackendTestCase {

    /**
     * Captured at construction so restoreZone can undo the zone change made by
     * giveTodaysShowsAtNoon.
     */
    private final TimeZone savedZone = TimeZone.getDefault();

    private static final String STREAM = "http://localhost/live/playlist.m3u8";

    /** The live TV seed's stream path; Service/liveStreamUrl answers it as an address on this machine. */
    private void giveStreamPath(String path) {
        // The path is pasted into JSON text as is, so it must not contain a quote or a backslash.
        store.merge(json("{\"live_stream\": {\"path\": \"" + path + "\"}}"));
    }

    /** Today's shows in the live TV seed (days "0" Monday .. "6"), in a zone where it is about noon now. */
    private void giveTodaysShowsAtNoon(String shows) {
        // Adding 30 minutes rounds UTC to the nearest hour, so the offset chosen next puts local
        // time between 11:30 and 12:30. Example: at 15:40 UTC, 16:10 gives hour 16 and floorMod(8,
        // 24) - 12 = -4, so the zone is GMT-04:00 and local time 11:40. At 02:10 UTC, hour 2 gives
        // +10 and local time 12:10. Offsets stay between -12 and +11, and %+03d writes -4 as -04.
        int utcHour = LocalTime.now(ZoneOffset.UTC).plusMinutes(30).getHour();
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", Math.floorMod(24 - utcHour, 24) - 12)));
        // The day is read in the new zone because it can differ from the UTC day; getValue is 1
        // for Monday, so Monday becomes "0".
        String today = String.valueOf(LocalDate.now(TimeZone.getDefault().toZoneId()).getDayOfWeek().getValue() - 1);
        store.merge(json("{\"program_schedules\": {\"" + today + "\": " + shows + "}}"));
    }

    /** The dashboard plays the stored stream; without one it would fall back to a fixed address. */
    @Before
    public void storeStreamUrl() {
        new SharedPref().setLiveStreamUrl(STREAM);
    }

    @After
    public void restoreZone() {
        // TimeZone.setDefault is JVM-wide, so without this the next test would run in the shifted
        // zone.
        TimeZone.setDefault(savedZone);
    }

    private static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    private static void idle(long ms) {
        // Advances the paused main looper by ms of virtual time and runs posted and delayed work
        // that falls due, without sleeping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void splashStoresChannelIdsAndStreamThenOpensTheDashboardAfterItsDelay() {
        store.merge(json("{\"channel_ids\": {\"sort_video_id\": \"PLshort\", \"full_video_id\": \"PLfull\"}}"));
        giveStreamPath("/live/today.m3u8");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // setup takes the splash through create, start and resume; by then it has started the
        // registration service and pointed its video view at the bundled intro clip.
        assertEquals(RegistrationIntentService.class.getName(),
                shadowOf(splash).getNextStartedService().getComponent().getClassName());
        assertEquals("android.resource://com.lanvaria.iplustv953422/" + R.raw.splash_intro,
                shadowOf((VideoView) splash.findViewById(R.id.videoview)).getVideoURIString());
        // Channel ids and the stream arrive through background requests, hence the wait. The
        // stored stream must be a loopback address with a port, not the bare path that was seeded.
        waitFor(() -> "PLshort".equals(new SharedPref().getShortClipId())
                && new SharedPref().getLiveStreamUrl().matches("http://127\\.0\\.0\\.1:\\d+/live/today\\.m3u8"));
        assertEquals("PLfull", new SharedPref().getFullVideoId());
        // Nothing may be started yet: the dashboard opens only after the looper is advanced.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // 3.5 s of looper time lets the splash's delayed start run, after which the splash has
        // opened the dashboard and is finishing.
        idle(3500);
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void dashboardPlaysTheStoredStreamAndShowsWhatIsOnNow() {
        // Morning Talk (08:00 for 30 minutes) is over by local noon. Quran Hour (11:30 for 60
        // minutes) covers 11:30 to 12:30, the window giveTodaysShowsAtNoon guarantees, so it is
        // the show on now. Both shows still fill the time list.
        giveTodaysShowsAtNoon("[{time: '08:00', duration: 30, name: 'Morning Talk', speaker: 'A. Karim'},"
                + " {time: '11:30', duration: 60, name: 'Quran Hour', speaker: 'B. Hasan'}]");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        VideoView video = dashboard.findViewById(R.id.VideoView);
        // The URL is the one stored by storeStreamUrl, not one fetched from the backend.
        assertEquals(STREAM, shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.rl_videocontrols).getVisibility());
        waitFor(() -> "Quran Hour".equals(text(dashboard, R.id.tv_now_showing)));
        assertEquals("B. Hasan", text(dashboard, R.id.tv_speaker_name));
        assertEquals(2, ((RecyclerView) dashboard.findViewById(R.id.rV_time)).getAdapter().getItemCount());
    }

    @Test
    public void eachTileAndDrawerEntryOpensItsScreen() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Pairs of view id and the activity its click must start. Both the rl_ tile and the iv_
        // icon of each dashboard entry are listed, and rl_donate opens the same screen as
        // rl_support_us.
        Object[][] screens = {
                {R.id.rl_quiz, FragmentDailyQuizActivity.class}, {R.id.iv_quiz, FragmentDailyQuizActivity.class},
                {R.id.rl_short_clips, ShortClipsActivity.class}, {R.id.iv_short_clips, ShortClipsActivity.class},
                {R.id.rl_programs, ProgramsActivity.class}, {R.id.iv_programs, ProgramsActivity.class},
                {R.id.rl_speakers, SpeakersActivity.class}, {R.id.iv_speakers, SpeakersActivity.class},
                {R.id.rl_images, GalleryActivity.class}, {R.id.iv_images, GalleryActivity.class},
                {R.id.rl_support_us, SupportUsActivity.class}, {R.id.iv_support_us, SupportUsActivity.class},
                {R.id.rl_new_videos, NewVieosActivity.class}, {R.id.iv_new_videos, NewVieosActivity.class},
                {R.id.rl_social_media, SocialMediaAcitvity.class}, {R.id.iv_social_media, SocialMediaAcitvity.class},
                {R.id.btn_schedule, ScheduleActivity.class}, {R.id.vcv_img_fullscreen, IplusTvActivity.class},
                {R.id.rl_frequency, FrequencyActivity.class}, {R.id.rl_donate, SupportUsActivity.class},
                {R.id.rl_contact_us, ContactUsActivity.class}, {R.id.rl_send_your_advise, FeedbackActivity.class},
                {R.id.rl_send_your_talent, SendYourTalentActivity.class},
                {R.id.rl_iplus_change_life, IplusTvChangeLifeActivity.class},
                {R.id.rl_about_iplus, AboutIplusTvActivity.class}, {R.id.tv_app_developer, DeveloperInfromationActivity.class},
                {R.id.rl_iplus_in_your_home, IplusTvInHomeActivity.class},
                {R.id.rl_drawing_competition, DrawingCompetitionActivity.class}};
        for (Object[] s : screens) {
            dashboard.findViewById((Integer) s[0]).performClick();
            idle(10); // lets ButterKnife's debounced listeners take the next click
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            // The view's resource entry name is the failure message, so a wrong mapping names the
            // view that caused it.
            assertEquals(dashboard.getResources().getResourceEntryName((Integer) s[0]),
                    ((Class<?>) s[1]).getName(), started.getComponent().getClassName());
        }
        // Both helpline views open the dialer, not a call, with the same number.
        for (int helpline : new int[]{R.id.rl_help_line, R.id.iv_islamic_helpline}) {
            dashboard.findViewById(helpline).performClick();
            idle(10);
            Intent dial = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:+910000000000", dial.getDataString());
        }
        // Share wraps a send intent in a chooser, and the text must carry this app's package id.
        for (int share : new int[]{R.id.rl_share_app, R.id.iv_share_app}) {
            dashboard.findViewById(share).performClick();
            Intent chooser = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.lanvaria.iplustv953422"));
        }
        // The update entry opens the Play Store page for this package as the intent's data.
        dashboard.findViewById(R.id.rl_app_update).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.lanvaria.iplustv953422",
                shadowOf(dashboard).getNextStartedActivity().getDataString());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // A first press only warns with a toast.
        dashboard.onBackPressed();
        assertFalse(dashboard.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());

        // 2.1 s passes the two-second window, so this press counts as a first press again: another
        // toast and no exit.
        idle(2100);
        dashboard.onBackPressed();
        assertFalse(dashboard.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());

        // 1.5 s is inside the window, so this second press finishes the dashboard.
        idle(1500);
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void notificationTitleAndMessageShowInTheMessageDialog() {
        // TITLE and MESSAGE extras on the launch intent make the dashboard show the message dialog
        // during setup.
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.lanvaria.iplustv953422",
                DashboardActivity.class.getName()).putExtra("TITLE", "Live quiz").putExtra("MESSAGE", "Starts at 9 pm");
        Robolectric.buildActivity(DashboardActivity.class, intent).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Live quiz", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("Starts at 9 pm", ((TextView) dialog.findViewById(R.id.message_tv)).getText().toString());
    }

    @Test
    public void dailyQuizDrawerEntryOpensTheQuiz() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // rl_daily_auiz is a drawer entry separate from rl_quiz and iv_quiz, so it is checked on
        // its own.
        dashboard.findViewById(R.id.rl_daily_auiz).performClick();
        assertEquals(FragmentDailyQuizActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
