/*
 * Runs the app's home screen. A live stream plays inline in a VideoView with its own play, volume
 * and fullscreen controls, while a navigation drawer and a grid of tiles open the other screens.
 * onCreate applies the theme, inflates and binds the layout, wires listeners, starts preparing the
 * stream and requests the program schedule, whose entry for today fills a horizontal timeline.
 * Playback follows the lifecycle: onPause stops the stream and shows the play overlay, and
 * onResume starts it again. The class is also the YouTube player callback, stepping through a list
 * of clip ids as each video ends.
 */
package com.lanvaria.iplustv953422.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.astuetz.PagerSlidingTabStrip;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.gordonwong.materialsheetfab.MaterialSheetFab;
import com.gordonwong.materialsheetfab.MaterialSheetFabEventListener;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.adapter.ScheduleTimelineLiveTvAdapter;
import com.lanvaria.iplustv953422.admin.FragmentDailyQuizActivity;
import com.lanvaria.iplustv953422.fragment.PlayListFragment;
import com.lanvaria.iplustv953422.fragment.ShortClipFragment;
import com.lanvaria.iplustv953422.fragment.SpeakerListFragment;
import com.lanvaria.iplustv953422.iPlusTv.IplusTvActivity;
import com.lanvaria.iplustv953422.liteners.TimeLineListner;
import com.lanvaria.iplustv953422.model.Schedules;
import com.lanvaria.iplustv953422.model.YoutubeModel;
import com.lanvaria.iplustv953422.utility.ChangeTheme;
import com.lanvaria.iplustv953422.utility.Const;
import com.lanvaria.iplustv953422.utility.Fab;
import com.lanvaria.iplustv953422.utility.JSONUtil;
import com.lanvaria.iplustv953422.utility.JsonParser;
import com.lanvaria.iplustv953422.utility.SharedPref;
import com.lanvaria.iplustv953422.utility.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends YouTubeBaseActivity, which the YouTube Android Player API requires as the host of a
 * YouTubePlayerView. It implements View.OnClickListener so that every view registered with
 * setOnClickListener(this) reaches onClick, told apart by view id. The player interfaces deliver
 * initialization and playback-state callbacks; of the state callbacks, only onVideoEnded does any
 * work.
 */
public class DashboardActivity extends YouTubeBaseActivity implements View.OnClickListener, YouTubePlayer.OnInitializedListener, YouTubePlayer.PlayerStateChangeListener {

    private DrawerLayout drawerLayout;
    /**
     * Plays the live stream. Its overlay (ivLabel and ivPlay) and the control bar
     * rlVideoController are switched together in onCreate, onPrepared, onPause and onResume: the
     * overlay is shown with the controls gone while stopped, and hidden with the controls shown
     * while playing.
     */
    private VideoView videoview;
    private ImageView ivNavi;
    public ImageView imgplay;
    private ImageView ivSearch;
    ImageView ivLabel;
    ImageView ivPlay;
    ScrollView svNavigation;
    View viewFilterBackground;
    RelativeLayout rlshare;
    TextView tvDeveloper;
    ImageView ivShareApp;
    AppBarLayout appBarLayout;

    protected ImageButton imgfullscreen;
    protected ImageView ivVolume;
    private SeekBar mVolumeControl;
    private MediaController mediacontroller;
    private AudioManager mAudioManager;

    /**
     * Written only by screenOrientationLayout, which stores the orientation it is switching to,
     * not the one it was given.
     */
    public int initialConfigOrientation;
    private MaterialSheetFab materialSheetFab;

    private int statusBarColor;
    /**
     * Position in shortClipArrayList of the clip loaded in mPlayer. onVideoEnded increments it and
     * wraps it back to 0.
     */
    private int clipIndex;
    /**
     * YouTube video id last handed to mPlayer. onResume reloads it when both it and the player are
     * set, so returning to the activity restarts that clip from its beginning.
     */
    String videoId;
    private YouTubePlayer mPlayer;

    private FragmentManager fragmentManager;
    private YouTubePlayerView youTubePlayerView;
    private Context mContext;
    RelativeLayout rlController;
    private EditText etSearch;
    private RelativeLayout rlSearch;
    ViewPager mViewPager;
    PagerSlidingTabStrip pstTab;
    TextView tvDonate;

    /*-----------------------New Menu Controllers-----------------*/
    RelativeLayout rlDailyQuiz;
    RelativeLayout rlIplusTvInHOme;
    RelativeLayout rlContactUs;
    RelativeLayout rlAdvise;
    RelativeLayout rlTalent;
    LinearLayout llCourse;
    LinearLayout llonlineExam;
    LinearLayout llTab;
    LinearLayout llLive;
    LinearLayout llDonate;
    RelativeLayout rlDonate;
    RelativeLayout rlFriendIplustv;
    LinearLayout llFrequency;
    LinearLayout llIslamicMsg;

    /**
     * Maps each schedule "day" string from the server to that day's entries. getSchedule builds a
     * fresh map on every parsed response and reads today's list from it using the key returned by
     * getDay.
     */
    public HashMap<String, ArrayList<Schedules>> scheduleHasMap;
    /**
     * Reassigned to a new list for each day in getSchedule's loop. After parsing it refers to the
     * last day's entries, the same object stored in the map under that day.
     */
    ArrayList<Schedules> schedulesArrayList;
    private ScheduleTimelineLiveTvAdapter mTimeLineAdapter;
    /**
     * Timeline of today's program entries. getSchedule sets its adapter, and timeLineListner
     * scrolls it to the chosen entry.
     */
    @BindView(R.id.rV_time)
    RecyclerView rVTime;
    @BindView(R.id.ll_schedule_show)
    LinearLayout llScheduleShow;
    @BindView(R.id.sv_schdule)
    ScrollView svSchdule;
    private boolean isPlay;
    /**
     * Horizontal manager for the schedule timeline. It is kept as a field because timeLineListner
     * uses it to bring the selected entry into view.
     */
    private LinearLayoutManager linearLayoutManager;
    private RelativeLayout rlAdmin;
    private FloatingActionMenu menuYellow;
    @BindView(R.id.tv_now_showing)
    TextView tvNowShowing;
    @BindView(R.id.tv_speaker_name)
    TextView tvSpeakerName;
    @BindView(R.id.rl_drawing_competition)
    RelativeLayout rlDrawingCompetition;
    /**
     * Fallback stream address. onCreate replaces it with the saved live-stream URL and writes the
     * same literal back when the saved value is empty.
     */
    private String VideoURL = "http://203.0.113.10:1935/iplustv/iplustv/playlist.m3u8";
    @BindView(R.id.rl_images)
    RelativeLayout rlImages;
    @BindView(R.id.rl_short_clips)
    RelativeLayout rlShortClips;
    @BindView(R.id.rl_programs)
    RelativeLayout rlPrograms;
    @BindView(R.id.rl_speakers)
    RelativeLayout rlSpeakers;
    @BindView(R.id.rl_quiz)
    RelativeLayout rlQuiz;
    @BindView(R.id.rl_help_line)
    RelativeLayout rlHelpLine;
    @BindView(R.id.rl_social_media)
    RelativeLayout rlSocialMedia;
    @BindView(R.id.rl_support_us)
    RelativeLayout rlSupportUs;
    @BindView(R.id.rl_new_videos)
    RelativeLayout rlNewVideos;
    @BindView(R.id.iv_support_us)
    ImageView ivSupportUs;
    @BindView(R.id.iv_short_clips)
    ImageView ivShortClips;
    @BindView(R.id.iv_quiz)
    ImageView ivQuiz;
    @BindView(R.id.iv_social_media)
    ImageView ivSocialMedia;
    @BindView(R.id.iv_speakers)
    ImageView ivSpeakers;
    @BindView(R.id.iv_islamic_helpline)
    ImageView ivIslamicHelpline;
    @BindView(R.id.iv_programs)
    ImageView ivPrograms;
    @BindView(R.id.iv_images)
    ImageView ivImages;
    @BindView(R.id.iv_new_videos)
    ImageView ivNewVideos;
    RelativeLayout rlVideoController;
    @BindView(R.id.iv_schedule_up_down)
    ImageView ivScheduleUpDown;
    @BindView(R.id.ll_schedule)
    LinearLayout llSchedule;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_schedule)
    TextView btnSchedule;
    /**
     * Initial timeout for the schedule request, in milliseconds; 60000 ms is 60 seconds.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 60000;
    /**
     * Clips that onVideoEnded steps through in list order. Each entry's getVideoUrl value is
     * passed to loadVideo as a YouTube video id.
     */
    private ArrayList<YoutubeModel> shortClipArrayList = new ArrayList<>();
    /**
     * Receives each schedule day string in response order. getSchedule appends to it without
     * clearing it first.
     */
    public ArrayList<String> mDateList = new ArrayList<>();
    private String Url = "https://backend.example/iplus-admin/index.php/Service/addToken";
    /**
     * Back-press latch. It is true from the first back press until the reset 2000 ms later, and a
     * second press during that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Closed in onResume once SharedPref holds a non-empty user id.
     */
    Dialog registrationDialog;
    AlertDialog dialog;

    @Override
    protected void onResume() {
        super.onResume();

        // Once a user id is stored, any registration dialog still on screen is closed. The null
        // and isShowing checks cover a dialog that was never created or is already gone.
        if (!(new SharedPref().getUserId()).equalsIgnoreCase("")) {
            if (registrationDialog != null && registrationDialog.isShowing()) {
                registrationDialog.dismiss();
            }
        }
        // mPlayer exists only after onInitializationSuccess received a player, and videoId only
        // after a clip id was assigned, so both are checked before reloading.
        if (mPlayer != null && videoId != null) {
            mPlayer.loadVideo(videoId);
        }
        if (videoview != null) {
            // Resets to the stopped look first (overlay shown, controls hidden) and then asks the
            // VideoView to play.
            ivLabel.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.VISIBLE);
            rlVideoController.setVisibility(View.GONE);
            videoview.start();

            // isPlaying is checked right after start. If the stream was already prepared, for
            // example when resuming after onPause, playback begins at once and the playing look is
            // restored here. While the stream is still preparing this is false, and onPrepared
            // swaps the views later.
            if (videoview.isPlaying()) {
                ivPlay.setVisibility(View.GONE);
                ivLabel.setVisibility(View.GONE);
                rlVideoController.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Log.e("sharedPref value", new SharedPref().isThemeOrange() + "==");

        // Called before super.onCreate and setContentView, so anything it applies to the
        // activity's theme is in place when the layout is inflated.
        Utility.changeThemeUi(DashboardActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Must follow setContentView, because ButterKnife looks up the @BindView and @OnClick ids
        // in the inflated layout. It must also precede init, which uses the bound
        // rlDrawingCompetition.
        ButterKnife.bind(DashboardActivity.this);
        mContext = DashboardActivity.this;
        // A saved stream URL takes precedence, and an empty saved value falls back to the built-in
        // one.
        VideoURL = new SharedPref().getLiveStreamUrl();

        if(VideoURL.isEmpty()){
            VideoURL="http://203.0.113.10:1935/iplustv/iplustv/playlist.m3u8";
        }
        Log.e("url", VideoURL);

        // An intent with a TITLE extra opens the screen with a dialog of that title plus the
        // MESSAGE extra. MESSAGE is read only when TITLE is present and may itself be null.
        String title = getIntent().getStringExtra("TITLE");
        if (title != null) {
            String message = getIntent().getStringExtra("MESSAGE");
            Utility.showOkDialog(mContext, title, message);
        }
        videoview = findViewById(R.id.VideoView);
        appBarLayout = findViewById(R.id.appbar);
        rlVideoController = findViewById(R.id.rl_videocontrols);
        // Order matters here. rlVideoController is found above and initVideoController assigns
        // imgplay; the overlay play button and onPrepared both use these two views. ivLabel and
        // ivPlay are found before initPlayer registers onPrepared, which hides them.
        initDrawer();
        init();
        initToolbar();
        initVideoController();
        ivLabel = findViewById(R.id.iv_label);
        ivPlay = findViewById(R.id.iv_play);
        // Tapping the overlay play icon hides the overlay, starts the stream and shows the control
        // bar with the pause icon, the same end state onPrepared produces.
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivPlay.setVisibility(View.GONE);
                ivLabel.setVisibility(View.GONE);
                videoview.start();
                rlVideoController.setVisibility(View.VISIBLE);
                imgplay.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
            }
        });
        // Horizontal and not reversed, so timeline entries run left to right in adapter order.
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rVTime.setLayoutManager(linearLayoutManager);

        initPlayer();
        // Fires the schedule request. Volley delivers the reply later on the main thread, where it
        // fills rVTime, which already has its layout manager from the lines above.
        getSchedule();
        // Runs after ButterKnife.bind, so it replaces the listener bind attached to ll_schedule.
        // setOnClickListener(null) still leaves the panel clickable, so taps on it are consumed
        // with no action instead of reaching the views beneath.
        llSchedule.setOnClickListener(null);
        // rlAppUpdate is a ButterKnife field declared near the end of the class; this routes its
        // taps to the rl_app_update case in onClick.
        rlAppUpdate.setOnClickListener(this);
    }

    private void fullscreen() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) videoview.getLayoutParams();
        param.width = displaymetrics.widthPixels;
        param.height = displaymetrics.heightPixels;
        param.leftMargin = 0;
        videoview.setLayoutParams(param);
    }


    void initVideoController() {
        // Wires the custom control bar: play/pause and fullscreen go to onClick, and the seek bar
        // drives the media volume directly.
        imgplay = findViewById(R.id.vcv_img_play);
        imgplay.setOnClickListener(this);
        mVolumeControl = findViewById(R.id.vcv_volume_control);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        imgfullscreen = findViewById(R.id.vcv_img_fullscreen);
        imgfullscreen.setOnClickListener(this);

        ivVolume = findViewById(R.id.vcv_iv_sound);
        ivVolume.setOnClickListener(this);

        // Scales the bar to the device's music-stream range, so progress equals a volume index;
        // with a maximum of 15 and a current level of 7, the bar shows 7 of 15. Progress is set
        // before the listener is attached, so this initial sync does not write the volume back.
        mVolumeControl.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        mVolumeControl.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        ivVolume.setImageResource(R.drawable.speaker);
        if (mVolumeControl != null) {
            mVolumeControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Flags 0 change the music volume without showing the system volume panel.
                    // This runs for every drag step, not only on release.
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The icon follows the bar only when a drag ends: releasing at 0 shows mute,
                    // and any other value shows the speaker.
                    if (seekBar.getProgress() == 0) {
                        ivVolume.setImageResource(R.drawable.mute);
                    } else {
                        ivVolume.setImageResource(R.drawable.speaker);
                    }
                }
            });
        }
    }

    private void initPlayer() {
        //set the media controller in the VideoView
        try {
            mediacontroller = new MediaController(this);
            mediacontroller.setAnchorView(videoview);
            //get the URL from String VideoURL
            Uri video = Uri.parse(VideoURL);
            // setVideoURI hands the stream to the VideoView, which starts preparing it
            // asynchronously; nothing plays until onPrepared. Uri.parse does not validate, so a
            // malformed URL shows up later in the player, not here.
            videoview.setVideoURI(video);
            videoview.setOnClickListener(this);

        } catch (Exception e) {
            // Setup errors are only logged, and requestFocus and the prepared listener are still
            // applied afterwards.
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }

        videoview.requestFocus();
        //we also set an setOnPreparedListener in order to know when the video file is ready for playback
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Runs once the stream is ready. It switches to the playing look and starts
                // playback without waiting for a tap, so the stream begins on its own as soon as
                // preparation finishes.
                ivPlay.setVisibility(View.GONE);
                ivLabel.setVisibility(View.GONE);
                rlVideoController.setVisibility(View.VISIBLE);
                imgplay.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
                videoview.start();
            }

        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a playing stream is paused and switched to the stopped look; a stream already
        // paused from the control bar keeps its views as they were. onResume calls start again
        // either way.
        if (videoview.isPlaying()) {
            videoview.pause();
            ivLabel.setVisibility(View.VISIBLE);
            rlVideoController.setVisibility(View.GONE);
            ivPlay.setVisibility(View.VISIBLE);
        }
    }

    /*--------------this method for handling press on navigation back---------*/
    @Override
    public void onBackPressed() {

        // An open left drawer takes the first back press. The double-press exit logic runs only
        // when the drawer is closed.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers();
        } else {
            doubleTapToExit();
        }
    }

    //    this method used to keep double tap to exist
    private void doubleTapToExit() {
        // A second press inside the window goes to the default back handling, which finishes the
        // activity. The return keeps it from re-arming the latch.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        doubleBackToExitPressedOnce = true;
        customToast();

        // Clears the latch after 2000 ms. Presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s
        // show the toast twice, because the flag was cleared at 2 s.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /*------------inti navigation drawer ids--*/
    private void initDrawer() {
        // Must run before any back press or navigation tap, since onBackPressed and onClick both
        // use drawerLayout.
        ivNavi = findViewById(R.id.iv_navi_btn);
        ivNavi.setOnClickListener(DashboardActivity.this);
        drawerLayout = findViewById(R.id.drawer_layout_map);
    }


    private void init() {
        // Registers the drawer entries and share controls with this activity, so each of them is
        // handled by a case in onClick.
        RelativeLayout rlFrequency = findViewById(R.id.rl_frequency);
        rlFrequency.setOnClickListener(DashboardActivity.this);
        //        navigationi views
        svNavigation = findViewById(R.id.sv_navigation);
        viewFilterBackground = findViewById(R.id.view_filter_background);
        rlshare = findViewById(R.id.rl_share_app);
        rlshare.setOnClickListener(DashboardActivity.this);
        tvDeveloper = findViewById(R.id.tv_app_developer);
        tvDeveloper.setOnClickListener(DashboardActivity.this);
        ivShareApp = findViewById(R.id.iv_share_app);
        ivShareApp.setOnClickListener(DashboardActivity.this);
        rlDailyQuiz = findViewById(R.id.rl_daily_auiz);
        rlDailyQuiz.setOnClickListener(DashboardActivity.this);
        rlIplusTvInHOme = findViewById(R.id.rl_iplus_in_your_home);
        rlIplusTvInHOme.setOnClickListener(DashboardActivity.this);
        rlContactUs = findViewById(R.id.rl_contact_us);
        rlContactUs.setOnClickListener(DashboardActivity.this);
        rlAdvise = findViewById(R.id.rl_send_your_advise);
        rlAdvise.setOnClickListener(DashboardActivity.this);
        rlTalent = findViewById(R.id.rl_send_your_talent);
        rlTalent.setOnClickListener(DashboardActivity.this);
        rlAdmin = findViewById(R.id.rl_admin);
        rlAdmin.setOnClickListener(DashboardActivity.this);
        RelativeLayout rlIplusChangeLife = findViewById(R.id.rl_iplus_change_life);
        rlIplusChangeLife.setOnClickListener(DashboardActivity.this);
        RelativeLayout rlAboutIplus = findViewById(R.id.rl_about_iplus);
        rlAboutIplus.setOnClickListener(DashboardActivity.this);
        // A local variable that shadows the ButterKnife field of the same name. Because init runs
        // after bind, this call replaces the @OnClick listener on rl_social_media, so its taps go
        // to onClick, which also closes the drawer.
        RelativeLayout rlSocialMedia = findViewById(R.id.rl_social_media);
        rlSocialMedia.setOnClickListener(DashboardActivity.this);
        RelativeLayout rlDonate = findViewById(R.id.rl_donate);
        rlDonate.setOnClickListener(DashboardActivity.this);
        RelativeLayout rlContactUs = findViewById(R.id.rl_contact_us);
        rlContactUs.setOnClickListener(DashboardActivity.this);
        // Bound by ButterKnife rather than found here, so init depends on bind having run in
        // onCreate.
        rlDrawingCompetition.setOnClickListener(this);
//         Icon setting and changing ui acc to theme prefernce
        Utility.changeUi(this, viewFilterBackground);
        Utility.changeUi(this, svNavigation);
    }


    @Override
    public void onClick(View v) {
        // One switch serves the video controls, drawer entries, share actions and update button;
        // an id with no case does nothing.
        switch (v.getId()) {
//            video view buttons
            case R.id.vcv_img_fullscreen:
                // The fullscreen button opens IplusTvActivity instead of resizing this VideoView.
                // The inline stream is paused by onPause once the new activity covers this one.
                startActivity(new Intent(DashboardActivity.this, IplusTvActivity.class));
                break;
            case R.id.vcv_img_play:
                Log.e("click", "play");
                // Toggles on the current state. A playing stream is paused and shows the play
                // icon; otherwise the stream starts, the pause icon is shown and the control bar
                // is made visible. The overlay is left untouched in both branches.
                if (videoview.isPlaying()) {
                    videoview.pause();

                    imgplay.setImageDrawable(getResources().getDrawable(R.drawable.play));
                } else {
                    videoview.start();
                    imgplay.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
                    rlVideoController.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.ll_donate:
                startActivityWithAnim(new Intent(DashboardActivity.this, SupportUsActivity.class));
                break;
            case R.id.ll_frequency:
                startActivity(new Intent(DashboardActivity.this, FragmentDailyQuizActivity.class));
                break;

            case R.id.fab_cancel:
                materialSheetFab.hideSheet();
                break;

            case R.id.fab_our_social_media:
                materialSheetFab.hideSheet();
                startActivityWithAnim(new Intent(DashboardActivity.this, SocialMediaAcitvity.class));
                break;
            case R.id.fab_iplus_tv_in_home:
                materialSheetFab.hideSheet();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://blog.example/2018/09/blog-post_24.html?m=1"));
                startActivity(intent);
                break;
            case R.id.fab_daily_quiz:
                materialSheetFab.hideSheet();
                startActivityWithAnim(new Intent(DashboardActivity.this, FrequencyActivity.class));
                break;
            case R.id.fab_send_your_advise:
                materialSheetFab.hideSheet();
                startActivityWithAnim(new Intent(DashboardActivity.this, FeedbackActivity.class));
                break;
            case R.id.fab_change_theme:
                materialSheetFab.hideSheet();
                // Each tap flips the stored orange-theme flag: true becomes false and false
                // becomes true. The flag is written before ChangeTheme.changeToTheme runs with
                // argument 0, so anything that reads it during the switch sees the new value.
                if (new SharedPref().isThemeOrange()) {
                    new SharedPref().setThemeOrange(false);
                } else {
                    new SharedPref().setThemeOrange(true);
                }
                ChangeTheme.changeToTheme(this, 0);
                break;


//            navigation menu click events
            case R.id.iv_navi_btn:
                // Left gravity matches the check in onBackPressed, so the drawer opened here is
                // the one a back press closes.
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.rl_frequency:
                // Most drawer entries close the drawer before starting their screen, so it is
                // already shut when the user comes back. rl_iplus_in_your_home and
                // rl_drawing_competition skip this step and leave it as it was.
                drawerLayout.closeDrawers();
                startActivityWithAnim(new Intent(DashboardActivity.this, FrequencyActivity.class));
                break;
            case R.id.rl_daily_auiz:
                drawerLayout.closeDrawers();
                startActivity(new Intent(DashboardActivity.this, FragmentDailyQuizActivity.class));
                break;
            case R.id.rl_donate:
                drawerLayout.closeDrawers();
                startActivityWithAnim(new Intent(DashboardActivity.this, SupportUsActivity.class));
                break;
            case R.id.ll_live:
                startActivityWithAnim(new Intent(DashboardActivity.this, IplusTvActivity.class));
                break;
            case R.id.rl_change_theme:
                drawerLayout.closeDrawers();
                if (new SharedPref().isThemeOrange()) {
                    new SharedPref().setThemeOrange(false);
                } else {
                    new SharedPref().setThemeOrange(true);
                }
                ChangeTheme.changeToTheme(this, 0);
                break;

            case R.id.rl_social_media:
                drawerLayout.closeDrawers();
                startActivity(new Intent(DashboardActivity.this, SocialMediaAcitvity.class));
                break;
            case R.id.rl_i_plus:
                drawerLayout.closeDrawers();
                ChangeTheme.changeToTheme(this, 1);
                break;
            case R.id.rl_drawing_competition:
                startActivity(new Intent(DashboardActivity.this, DrawingCompetitionActivity.class));
                break;


            case R.id.ll_schedule:
                startActivityWithAnim(new Intent(DashboardActivity.this, GalleryActivity.class));
                break;
            case R.id.iv_share_app:
                try {
                    // Shares the share_app_link string resource as plain text through a chooser.
                    // Any exception is swallowed, and the tap then does nothing.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "iPLUS TV App");
                    share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_link));
                    startActivity(Intent.createChooser(share, "choose one"));
                } catch (Exception e) {

                }
                break;
            case R.id.rl_share_app:
                try {

                    // rl_share_app builds its message inline instead: promotional text followed by
                    // this app's Google Play listing, separated by blank lines. It uses the same
                    // subject, type and chooser as the icon case above.
                    String shareText = "\nBehtareen Islamic Videos & Short Clips Ke Liye, Aur iPlus TV Live Dekhne Ke Liye, Sirf 4 MB Ki Yeh Application Ko Abhi Install Kijiye, Bilkul FREE & Without Ads. To Install App, Click Here: ➨\n\n";
                    shareText = shareText + "https://play.google.com/store/apps/details?id=com.lanvaria.iplustv953422\n\n";

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "iPLUS TV App");
                    share.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(share, "choose one"));
                } catch (Exception e) {

                }
                break;

            case R.id.rl_contact_us:
                drawerLayout.closeDrawers();
                startActivity(new Intent(DashboardActivity.this, ContactUsActivity.class));
                break;

            case R.id.rl_send_your_advise:
                drawerLayout.closeDrawers();
                startActivityWithAnim(new Intent(DashboardActivity.this, FeedbackActivity.class));

                break;

            case R.id.rl_send_your_talent:
                drawerLayout.closeDrawers();
                startActivityWithAnim(new Intent(DashboardActivity.this, SendYourTalentActivity.class));

                break;

            case R.id.rl_iplus_change_life:
                drawerLayout.closeDrawers();
                startActivityWithAnim(new Intent(DashboardActivity.this, IplusTvChangeLifeActivity.class));
                break;
            case R.id.rl_about_iplus:
                drawerLayout.closeDrawers();
                startActivity(new Intent(DashboardActivity.this, AboutIplusTvActivity.class));
                break;
            case R.id.tv_app_developer:
                drawerLayout.closeDrawers();
                startActivity(new Intent(DashboardActivity.this, DeveloperInfromationActivity.class));
                break;
            case R.id.rl_iplus_in_your_home:
                startActivityWithAnim(new Intent(DashboardActivity.this, IplusTvInHomeActivity.class));
                break;


            case R.id.rl_app_update:
                // Opens this package's Google Play listing with ACTION_VIEW. The system picks
                // whichever installed app handles the https address.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.lanvaria.iplustv953422");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
        }
    }

    @OnClick({R.id.rl_quiz, R.id.rl_images, R.id.rl_speakers, R.id.rl_short_clips, R.id.rl_programs, R.id.rl_support_us, R.id.rl_new_videos, R.id.rl_social_media, R.id.rl_help_line, R.id.iv_quiz, R.id.iv_images, R.id.iv_speakers, R.id.iv_short_clips, R.id.iv_programs, R.id.iv_support_us, R.id.iv_new_videos, R.id.iv_social_media, R.id.iv_islamic_helpline, R.id.btn_schedule, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_quiz:
                startActivity(new Intent(DashboardActivity.this, FragmentDailyQuizActivity.class));
                break;
            case R.id.rl_help_line:
                callHelpline();
                break;
            case R.id.rl_short_clips:
                startActivity(new Intent(DashboardActivity.this, ShortClipsActivity.class));
                break;
            case R.id.rl_programs:
                startActivity(new Intent(DashboardActivity.this, ProgramsActivity.class));
                break;
            case R.id.rl_speakers:
                startActivity(new Intent(DashboardActivity.this, SpeakersActivity.class));
                break;
            case R.id.rl_images:
                startActivityWithAnim(new Intent(DashboardActivity.this, GalleryActivity.class));
                break;
            case R.id.rl_support_us:
                startActivityWithAnim(new Intent(DashboardActivity.this, SupportUsActivity.class));

                break;
            case R.id.rl_new_videos:
                startActivity(new Intent(DashboardActivity.this, NewVieosActivity.class));
                break;
            case R.id.rl_social_media:
                startActivity(new Intent(DashboardActivity.this, SocialMediaAcitvity.class));
                break;
            case R.id.iv_quiz:
                startActivity(new Intent(DashboardActivity.this, FragmentDailyQuizActivity.class));
                break;
            case R.id.iv_images:
                startActivityWithAnim(new Intent(DashboardActivity.this, GalleryActivity.class));
                break;
            case R.id.iv_speakers:
                startActivity(new Intent(DashboardActivity.this, SpeakersActivity.class));
                break;
            case R.id.iv_short_clips:
                startActivity(new Intent(DashboardActivity.this, ShortClipsActivity.class));
                break;
            case R.id.iv_programs:
                startActivity(new Intent(DashboardActivity.this, ProgramsActivity.class));
                break;
            case R.id.iv_support_us:
                startActivityWithAnim(new Intent(DashboardActivity.this, SupportUsActivity.class));

                break;
            case R.id.iv_new_videos:
                startActivity(new Intent(DashboardActivity.this, NewVieosActivity.class));
                break;
            case R.id.iv_social_media:
                startActivity(new Intent(DashboardActivity.this, SocialMediaAcitvity.class));

                break;
            case R.id.iv_islamic_helpline:
                callHelpline();

                break;

            case R.id.btn_schedule:

                // Opens the full schedule screen and leaves the inline timeline as it is.
                startActivity(new Intent(DashboardActivity.this, ScheduleActivity.class));
                break;
            case R.id.btn_cancel:

                // INVISIBLE hides the schedule panel but keeps its layout space, so the views
                // around it do not shift.
                llSchedule.setVisibility(View.INVISIBLE);
                break;

        }
    }

    private void callHelpline() {
        Uri number = Uri.parse("tel:+910000000000");
        // ACTION_DIAL opens the dialer with the number filled in and waits for the user to place
        // the call, so no call permission is needed. A SecurityException is shown as a long toast.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
        try {
            startActivity(callIntent);

        } catch (SecurityException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.ll_schedule)
    public void onViewClicked() {
        if (llSchedule.getVisibility() == View.INVISIBLE) {
            llSchedule.setVisibility(View.VISIBLE);
            ivScheduleUpDown.setImageResource(R.drawable.ic_expand_less);

        } else {
            llSchedule.setVisibility(View.INVISIBLE);
            ivScheduleUpDown.setImageResource(R.drawable.ic_expand_more);

        }
    }


    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A null player is ignored, which leaves mPlayer unset, so onResume's reload check stays
        // false.
        if (player == null) return;


        mPlayer = player;
        // Registering this activity as the state listener is what makes onVideoEnded advance
        // through shortClipArrayList.
        mPlayer.setPlayerStateChangeListener(this);
        mPlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoaded(String s) {

    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onVideoEnded() {
        // Advances to the next clip and wraps to the first after the last. Example: with 3 clips,
        // clipIndex 2 becomes 3, which is not below 3, so it resets to 0. At least one clip is
        // expected; with an empty list get(0) throws.
        clipIndex++;
        if (clipIndex < shortClipArrayList.size()) {

            // Stored as well as loaded, so onResume reloads this clip rather than the previous
            // one.
            videoId = shortClipArrayList.get(clipIndex).getVideoUrl();
            mPlayer.loadVideo(shortClipArrayList.get(clipIndex).getVideoUrl());
        } else {
            clipIndex = 0;
            videoId = shortClipArrayList.get(0).getVideoUrl();
            mPlayer.loadVideo(shortClipArrayList.get(clipIndex).getVideoUrl());
        }

    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {

    }

    private void customToast() {
        // Builds the toast that doubleTapToExit shows from the custom_toast layout, recoloring its
        // text view through Utility.changeUi, then shows it centered vertically for the short
        // duration.
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) findViewById(R.id.custom));
        View rlToast = layout.findViewById(R.id.tv_toast);
        Utility.changeUi(DashboardActivity.this, rlToast);
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(layout);
        toast.show();
    }


    private void registeredToken() {
        JSONObject jsonObject = JSONUtil.getJSONObject("device_token", new SharedPref().getFcmKey(),
                "device_id", Utility.getDeviceId(DashboardActivity.this));

        Log.e("request", jsonObject.toString());
        JsonObjectRequest jsObjrequest = new JsonObjectRequest(Request.Method.POST, Url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("fck tooken ", response.toString() + "====" + response.optString("status"));
                if (response.optString("status").equalsIgnoreCase("true")) {
                    Log.e("response", response.toString());
                    new SharedPref().setTokenRegistered(true);
                    try {
                        JSONObject object = response.getJSONObject("response");
                        new SharedPref().setUserId(object.optString("user_id"));
                        Log.e("userid", object.optString("user_id") + "==");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
        };
        Volley.newRequestQueue(DashboardActivity.this).add(jsObjrequest);
    }


    //    fab setup
    private void setupFab() {

        Fab fab = findViewById(R.id.fab);
        View sheetView = findViewById(R.id.fab_sheet);
        View overlay = findViewById(R.id.overlay);
        int sheetColor = getResources().getColor(R.color.dark_blue);
        int fabColor = getResources().getColor(R.color.dark_blue);

        // Create material sheet FAB
        materialSheetFab = new MaterialSheetFab<>(fab, sheetView, overlay, sheetColor, fabColor);

        // Set material sheet event listener
        materialSheetFab.setEventListener(new MaterialSheetFabEventListener() {
            @Override
            public void onShowSheet() {
            }

            @Override
            public void onHideSheet() {

            }
        });

        // Bottom navigation bar buttons click event
        findViewById(R.id.fab_change_theme).setOnClickListener(this);
        findViewById(R.id.fab_send_your_advise).setOnClickListener(this);
        findViewById(R.id.fab_daily_quiz).setOnClickListener(this);
        findViewById(R.id.fab_iplus_tv_in_home).setOnClickListener(this);
        findViewById(R.id.fab_our_social_media).setOnClickListener(this);
        findViewById(R.id.fab_cancel).setOnClickListener(this);
    }

    private int getStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return getWindow().getStatusBarColor();
        } else {
            return 0;
        }
    }

    private void setStatusBarColor(int statusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(statusBarColor);
        }
    }


    public void screenOrientationLayout(final int currentOrientation) {
        // Switches between orientations. Given landscape, it locks the screen to portrait; given
        // anything else, it forces sensor landscape. initialConfigOrientation records the target,
        // so after a call made in portrait it holds ORIENTATION_LANDSCAPE. Only the landscape
        // branch releases its lock after 1000 ms; the portrait lock stays until something else
        // requests an orientation.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            initialConfigOrientation = Configuration.ORIENTATION_PORTRAIT;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                }
            }, 1000);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

            Log.e("portrait", "not null");
            initialConfigOrientation = Configuration.ORIENTATION_LANDSCAPE;
            // release the forced landscape so the sensor decides again
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }, 1000);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only for configuration changes that the manifest declares the
        // activity handles itself; for other changes the activity is recreated. Here the new
        // orientation is only logged.
        super.onConfigurationChanged(newConfig);
        Log.e("config", newConfig + "===" + newConfig.orientation);
    }


    private void getSchedule() {
        // POSTs with no body parameters. The reply is expected to be an object whose "response"
        // array holds one object per day, each with a "day" string and a "schedules" array; an
        // entry {"day":"2","schedules":[...]} becomes map key "2".
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://backend.example/iplus-admin/index.php/Service/programSchedules",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);
                        try {

                            // The raw reply is saved before parsing, so it is stored even when the
                            // parsing below fails.
                            new SharedPref().setScheduleData(response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // optJSONArray gives null when "response" is missing or is not an
                                // array. The length call then throws a NullPointerException, the
                                // outer catch logs it, and nothing is displayed.
                                JSONArray array = jsonObject.optJSONArray("response");
                                scheduleHasMap = new HashMap<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.optJSONObject(i);
                                    String day = object.optString("day");
                                    mDateList.add(day);

                                    // getJSONArray throws when a day lacks "schedules". The inner
                                    // catch then ends the whole parse, so later days are skipped
                                    // and no adapter is set.
                                    JSONArray schedules = object.getJSONArray("schedules");

                                    schedulesArrayList = new ArrayList<>();
                                    for (int j = 0; j < schedules.length(); j++) {
                                        // Each schedule object is wrapped by the Schedules
                                        // constructor and kept in server order.
                                        Schedules schedule = new Schedules(schedules.optJSONObject(j));
                                        schedulesArrayList.add(schedule);

                                    }
                                    // A repeated day string replaces the earlier list under that
                                    // key, while mDateList keeps both strings.
                                    scheduleHasMap.put(day, schedulesArrayList);
                                }
                                // Today's list is chosen with getDay's key. If the server sent no
                                // entry for that key, get returns null, the call that receives it
                                // fails, the outer catch logs the error, and the timeline stays
                                // empty.
                                mTimeLineAdapter = new ScheduleTimelineLiveTvAdapter(scheduleHasMap.get(getDay()),chckListItem(scheduleHasMap.get(getDay())), timeLineListner);
                                rVTime.setAdapter(mTimeLineAdapter);
                                // Posted so the scroll runs after the adapter is attached and the
                                // pending layout pass is queued first. It glides to the last
                                // entry.
                                rVTime.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        rVTime.smoothScrollToPosition(mTimeLineAdapter.getItemCount() - 1);
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors are only logged. The timeline stays empty until
                // getSchedule runs again, which in this class happens only from onCreate.
                System.out.println("Something went wrong!");
                error.printStackTrace();
            }
        });
        Volley.newRequestQueue(mContext).add(stringRequest);
        // Uses a 60000 ms initial timeout with Volley's default retry count (1) and backoff
        // multiplier (1). Each retry adds timeout × multiplier to the timeout, so the first
        // attempt waits up to 60 s and the single retry up to 120 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private String getCurrentDay() {
        // Locale.ENGLISH pins the day name to English, so "EEEE" gives strings such as "Wednesday"
        // that match getDay's case labels whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        String dayName = sdf.format(new Date());
        Log.e("date adapter", dayName);
        return dayName;
    }

    public String getDay() {
        // day starts at 0, so a name that matches no case becomes "0". On a Wednesday,
        // getCurrentDay returns "Wednesday", day becomes 2, and the second switch returns "2".
        int day = 0;

        //Calendar is class and dayOfMonth and dayOfWeek are constant.
        Calendar cal = Calendar.getInstance();

        // The Calendar values are only logged; the result depends on getCurrentDay alone.
        Log.e("day of month", cal.get(Calendar.DAY_OF_MONTH) + "");
        Log.e("day of week", Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + "");

        // schedule keys count the week from Monday ("0") to Sunday ("6")
        switch (getCurrentDay()) {
            case "Saturday":
                day = 5;
                break;
            case "Monday":
                day = 0;
                break;
            case "Tuesday":
                day = 1;
                break;
            case "Wednesday":
                day = 2;
                break;
            case "Thursday":
                day = 3;
                break;
            case "Friday":
                day = 4;
                break;
            case "Sunday":
                day = 6;
                break;
        }

        // Turns the index into the map key. Each value from 1 to 6 returns its own digit, and
        // anything else, including 0, returns "0".
        switch (day) {
            case 1:
                return "1";

            case 2:
                return "2";

            case 3:
                return "3";

            case 4:
                return "4";

            case 5:
                return "5";

            case 6:
                return "6";

            default:
                return "0";
        }
    }

    /**
     * Passed to ScheduleTimelineLiveTvAdapter. When the adapter calls onScheduleSelected, the
     * labels above the timeline show that entry's speaker and program name, and the list moves so
     * the entry sits near its start edge.
     */
    TimeLineListner timeLineListner = new TimeLineListner() {
        @Override
        public void onScheduleSelected(int position, Schedules schedules) {
            Log.e("schedule timer", position + "==");
            // Concatenating with "" turns a null name into the text "null" instead of throwing.
            tvSpeakerName.setText("" + schedules.getSpeakerName());
            tvNowShowing.setText("" + schedules.getSchedule_name());
            Log.e("called", "scroollview ");
            // scrollToPositionWithOffset jumps without animation. The offset of 50 is in pixels
            // from the start edge of the horizontal list.
            linearLayoutManager.scrollToPositionWithOffset(position, 50);
        }
    };

    public int chckListItem(ArrayList<Schedules> list) {
        for (int i = 0; i < list.size(); i++) {
        }
        return -1;
    }

    private void getPlaylist() {
        String url = " https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + Const.PLAYLIST_ID + "&maxResults=50&key=YOUR_YOUTUBE_API_KEY";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JsonParser parser = new JsonParser();
                            Log.e("shortClipFragment", response);
                            if (parser.status(response)) {
                                JSONObject pageInfo = parser.getJsonObject().optJSONObject("pageInfo");
                                JSONArray items = parser.getItemArray();

                                for (int i = 0; i < items.length(); i++) {
                                    YoutubeModel youtubeModel = new YoutubeModel();
                                    JSONObject info = items.getJSONObject(i);
                                    JSONObject snippet = info.optJSONObject("snippet");
                                    JSONObject resourceId = snippet.getJSONObject("resourceId");
                                    youtubeModel.setVideoUrl(resourceId.optString("videoId"));
                                    youtubeModel.setTitle(snippet.optString("title"));
                                    JSONObject image = snippet.getJSONObject("thumbnails");

                                    JSONObject imageObj = image.has("maxres") ? image.optJSONObject("maxres") : image.optJSONObject("high");
                                    youtubeModel.setImage(imageObj.optString("url"));
                                    shortClipArrayList.add(youtubeModel);

                                }
                                videoId = shortClipArrayList.get(0).getVideoUrl();
                                mPlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                                mPlayer.loadVideo(videoId);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("Something went wrong!");
                error.printStackTrace();

            }
        });
        Volley.newRequestQueue(this).add(stringRequest);
    }

    private void startActivityWithAnim(Intent intent) {
        // Forwards straight to startActivity, so screens opened this way start exactly like those
        // opened with startActivity directly.
        startActivity(intent);
    }

    private void initToolbar() {

    }

    @BindView(R.id.rl_app_update)
    RelativeLayout rlAppUpdate;

    /**
     * A three-tab pager adapter. It is an inner, non-static class, so it needs an enclosing
     * DashboardActivity to supply getResources and mContext.
     */
    public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * Titles are resolved from string resources when the adapter is built. Their order matches
         * getItem positions 0 to 2.
         */
        private String tabTitles[] = new String[]{getResources().getString(R.string.short_clips), getResources().getString(R.string.playlist), getResources().getString(R.string.question_answer)};
        private ArrayList<String> list;

        public SampleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            // The tab count comes from the title array, so adding a title without a matching
            // getItem case gives a null fragment at that position.
            Log.v("count", "" + tabTitles.length);
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a new fragment. FragmentPagerAdapter calls it only when no fragment
            // exists yet for that position, and any position outside 0 to 2 returns null.
            Log.e("fragmentCalled", position + "--");

            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = ShortClipFragment.newInstance(mContext);
                    break;
                case 1:
                    fragment = PlayListFragment.newInstance(mContext);

                    break;
                case 2:
                    fragment = SpeakerListFragment.newInstance(mContext);

                    break;

            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes the title array directly, so only positions 0 to 2 are valid.
            Log.v("tittle", "" + tabTitles[position]);
            return tabTitles[position];
        }
    }

    private void loader() {

    }

}
