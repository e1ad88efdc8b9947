/*
 * Plays a live stream full screen in a VideoView with its own control bar for play/pause, volume
 * and orientation toggle. onCreate shows a spinner, wires the controls, requests an initial
 * orientation and takes the stream URL from SharedPref, falling back to a built-in address when
 * that is empty. Playback starts once the player reports it is prepared, and the spinner is
 * dismissed at that point. currentOrientation records the orientation this activity last
 * requested; screenOrientationLayout, the fullscreen button and onBackPressed flip it between
 * portrait and landscape. getProgramListData fetches a weekly schedule, caches the raw text,
 * groups the entries by day in scheduleHasMap and shows today's entries, found through getDay, in
 * a timeline list.
 */
package com.lanvaria.iplustv953422.iPlusTv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.ScheduleActivity;
import com.lanvaria.iplustv953422.adapter.ScheduleTimelineLiveTvAdapter;
import com.lanvaria.iplustv953422.liteners.TimeLineListner;
import com.lanvaria.iplustv953422.model.Schedules;
import com.lanvaria.iplustv953422.utility.SharedPref;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IplusTvActivity extends AppCompatActivity implements View.OnClickListener {
    VideoView videoview;
    RelativeLayout rlController;
    MediaController mediacontroller;

    /**
     * 60 000 ms, or 60 s, is the socket timeout given to the schedule request's retry policy.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 60000;
    /**
     * Default stream address. onCreate replaces it with the stored URL whenever that is not empty.
     */
    private String videoUrl = "http://203.0.113.10:1935/iplustv/iplustv/playlist.m3u8";
    Button btnSchedule;
    /**
     * Starts at 0, the int default, which is neither portrait nor landscape. The first
     * screenOrientationLayout call from onCreate therefore takes the landscape branch.
     */
    public int currentOrientation;
    int heightOfView;

    protected ImageButton imgfullscreen;
    protected ImageView ivVolume;
    public ImageView imgplay;
    private SeekBar mVolumeControl;
    private AudioManager mAudioManager;
    /**
     * Maps each "day" value from the schedule response to that day's entries. getDay returns keys
     * "0" to "6" to read today's list from it.
     */
    public HashMap<String, ArrayList<Schedules>> scheduleHasMap;
    /**
     * Collects the day values in the order the server sends them. Each fetch appends to it.
     */
    public ArrayList<String> mDateList = new ArrayList<>();
    private RecyclerView rvTime;
    private ScheduleTimelineLiveTvAdapter mTimeLineAdapter;
    private LinearLayoutManager linearLayoutManager;
    ArrayList<Schedules>schedulesArrayList;
    Context mContext;
    /**
     * When the timeline adapter reports a selection, shows that entry's speaker and program name
     * and scrolls the list so the item sits 50 px below the top.
     */
    TimeLineListner timeLineListner = new TimeLineListner() {
        @Override
        public void onScheduleSelected(int pos, Schedules schedules) {
            Log.e("schedule timer", pos + "==");
            tvSpeakerName.setText("" + schedules.getSpeakerName());
            tvProgramName.setText("" + schedules.getSchedule_name());
            Log.e("called", "scroollview ");
            linearLayoutManager.scrollToPositionWithOffset(pos,50);
        }

    };
    TextView tvProgramName, tvSpeakerName;
    ScrollView svTime;
    AlertDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, or requesting a window feature fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_iplus_tv);
        videoview = findViewById(R.id.VideoView);

        rlController = findViewById(R.id.rl_videocontrols);
        // The spinner stays up until onPrepared dismisses it.
        dialog = new SpotsDialog(this);
        dialog.show();
        mContext = this;
        initVideoController();

        findViewById(R.id.view_iplus).setOnClickListener(this);
        // Trace: currentOrientation is 0 here, so the else branch requests sensor landscape and
        // sets currentOrientation to LANDSCAPE. One second later it switches to free sensor
        // rotation.
        screenOrientationLayout(currentOrientation);


        videoUrl = new SharedPref().getLiveStreamUrl();
        // An empty stored URL falls back to the built-in stream address.
        if (videoUrl.isEmpty()) {
            videoUrl = "http://203.0.113.10:1935/iplustv/iplustv/playlist.m3u8";
        }

        try {

            mediacontroller = new MediaController(this);
            mediacontroller.setAnchorView(videoview);

            videoview.setVideoURI(Uri.parse(videoUrl));
            videoview.setOnClickListener(this);
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }

        videoview.requestFocus();
        // Playback starts only once the stream is prepared. The icon then switches to pause,
        // showing the next action.
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            // Close the progress dialog and play the video

            public void onPrepared(MediaPlayer mp) {
                dialog.dismiss();
                videoview.start();
                imgplay.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
            }
        });


    }


    /**
     * Handles clicks by view id. Tapping the video area shows or hides the control bar. The play
     * button toggles playback, and its icon always shows the opposite action: pause while playing,
     * play while paused.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vcv_img_fullscreen:
                screenOrientationLayout(currentOrientation);
                break;
            case R.id.btn_schedule:
                startActivity(new Intent(this, ScheduleActivity.class));
                break;
            case R.id.view_iplus:
                Log.e("videoView", "called");
                if (rlController.getVisibility() == View.VISIBLE) {
                    rlController.setVisibility(View.GONE);
                } else {
                    rlController.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.vcv_img_play:
                Log.e("click", "play");
                if (videoview.isPlaying()) {
                    videoview.pause();
                    imgplay.setImageDrawable(getResources().getDrawable(R.drawable.play));
                } else {
                    videoview.start();
                    imgplay.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));

                }
                break;
        }
    }

    void initVideoController() {


        imgplay = findViewById(R.id.vcv_img_play);
        imgplay.setOnClickListener(this);
        mVolumeControl = findViewById(R.id.vcv_volume_control);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        imgfullscreen = findViewById(R.id.vcv_img_fullscreen);
        imgfullscreen.setOnClickListener(this);
        ivVolume = findViewById(R.id.vcv_iv_sound);
        ivVolume.setOnClickListener(this);
        // The slider's range is the music stream's 0..max volume index, so the progress value is
        // the volume index itself. setProgress runs before the listener is attached, so this first
        // sync does not write the volume back.
        mVolumeControl.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        mVolumeControl.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        ivVolume.setImageResource(R.drawable.speaker);

        if (mVolumeControl != null) {
            mVolumeControl
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                                      int progress, boolean fromUser) {
                            // Flags 0 change the volume without showing the system volume UI. This
                            // runs for every progress change, whether or not it came from the
                            // user.
                            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                                    progress, 0);
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // The mute/speaker icon only changes when a drag ends: 0 shows mute,
                            // anything else shows speaker.
                            if (seekBar.getProgress() == 0) {
                                ivVolume.setImageResource(R.drawable.mute);
                            } else {
                                ivVolume.setImageResource(R.drawable.speaker);
                            }
                        }
                    });
        }


    }

    /**
     * Toggles based on the orientation argument rather than the device's actual state. Landscape
     * forces portrait. Anything else forces sensor landscape and records LANDSCAPE.
     */
    public void screenOrientationLayout(final int orientation) {

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {


            currentOrientation = Configuration.ORIENTATION_PORTRAIT;

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1000);

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            Log.e("portrait", "not null");
            currentOrientation = Configuration.ORIENTATION_LANDSCAPE;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 1 s, hands rotation back to the sensor, so turning the device can
                    // change orientation again.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

                }
            }, 1000);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Log.e("config", newConfig + "===" + newConfig.orientation);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        }
    }

    /**
     * POSTs for the program schedule and builds scheduleHasMap from the JSON "response" array,
     * where each element has a "day" and a "schedules" array. It then fills rvTime with today's
     * entries.
     */
    private void getProgramListData() {
        dialog.show();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "http://admin.example/iplus-admin/index.php/Service/programSchedules",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);
                        try {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // The raw text is cached before parsing, so it is stored even when it
                            // cannot be parsed.
                            new SharedPref().setScheduleData(response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // If "response" is missing, optJSONArray returns null and the
                                // length call below throws. The outer catch absorbs that, and no
                                // adapter is set.
                                JSONArray jsonArrayOuter = jsonObject.optJSONArray("response");
                                scheduleHasMap = new HashMap<>();
                                for (int i = 0; i < jsonArrayOuter.length(); i++) {
                                    JSONObject jsonObjectOuter = jsonArrayOuter.optJSONObject(i);
                                    String day = jsonObjectOuter.optString("day");
                                    mDateList.add(day);
                                    // getJSONArray throws JSONException when a day lacks
                                    // "schedules". Days already put into the map stay there, but
                                    // the adapter is not built.
                                    JSONArray jsonArrayInner = jsonObjectOuter.getJSONArray("schedules");
                                    Log.e("adapter length", jsonArrayInner.length() + "===" + jsonArrayOuter.length());
                                     // A fresh list for each day. A repeated day value replaces
                                     // the earlier list in the map, while mDateList keeps both
                                     // values.
                                     schedulesArrayList = new ArrayList<>();

                                    for (int j = 0; j < jsonArrayInner.length(); j++) {
                                        schedulesArrayList.add(new Schedules(jsonArrayInner.optJSONObject(j)));

                                        Log.e("inner loop", day + "====" + j);

                                    }
                                    Log.e("outer loop", day + "====" + i);
                                    scheduleHasMap.put(day, schedulesArrayList);
                                }

                                Log.e("today day", getDay());

                                // Today's list comes from scheduleHasMap under the getDay key. The
                                // starting position comes from chckListItem.
                                mTimeLineAdapter = new ScheduleTimelineLiveTvAdapter(scheduleHasMap.get(getDay()), chckListItem(scheduleHasMap.get(getDay())), timeLineListner);
                                rvTime.setAdapter(mTimeLineAdapter);
                                // Posted so the scroll runs after the RecyclerView has taken the
                                // new adapter. It moves to the last entry.
                                rvTime.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        rvTime.smoothScrollToPosition(mTimeLineAdapter.getItemCount() - 1);
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("Something went wrong!");
                        error.printStackTrace();
                    }
                });
        Volley.newRequestQueue(mContext).add(postRequest);

        // 60 s timeout with Volley's default retry count and backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    /**
     * "EEEE" with an English locale gives the full weekday name, for example "Wednesday", which
     * matches the case labels in getDay.
     */
    private String getCurrentDay() {
        String pattern = "EEEE";                          //Full day-of-week name
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH); //English names, as getDay() matches them
        Date date = new Date();
        String dayOfTheWeek = sdf.format(date);
        Log.e("date adapter", dayOfTheWeek);
        return dayOfTheWeek;
    }

    /**
     * Turns today's weekday into a schedule key, counting Monday as "0" through Sunday as "6". For
     * example, Wednesday gives checkDay 2, which returns "2". A name that matches no case leaves
     * checkDay at 0 and returns "0". The Calendar values are only logged.
     */
    public String getDay() {

        Calendar calendar = Calendar.getInstance();
        Log.e("day of month", calendar.get(Calendar.DAY_OF_MONTH) + "");
        Log.e("day of week", calendar.get(Calendar.DAY_OF_WEEK) + "");
        String currentDay = getCurrentDay();
        int checkDay = 0;

        switch (currentDay) {
            case "Monday":
                checkDay = 0;
                break;
            case "Sunday":
                checkDay = 6;
                break;

            case "Wednesday":
                checkDay = 2;
                break;

            case "Tuesday":
                checkDay = 1;
                break;

            case "Thursday":
                checkDay = 3;
                break;

            case "Friday":
                checkDay = 4;
                break;

            case "Saturday":
                checkDay = 5;
                break;
        }
        switch (checkDay) {
            case 2:
                return "2";
            case 1:
                return "1";
            case 6:
                return "6";
            case 3:
                return "3";
            case 4:
                return "4";
            case 5:
                return "5";
            default:
                return "0";
        }
    }

    /**
     * Returns -1 for any list. The loop visits each index without changing pos. A null list throws
     * at size().
     */
    public int chckListItem(ArrayList<Schedules> period) {
        int pos = -1;
        for (int i = 0; i < period.size(); i++) {
        }
        return pos;

    }

    /**
     * Converts dp to pixels with the display density. For example, 16 dp at density 2.0 gives 32
     * px, and the cast truncates any fraction.
     */
    public static int convertDpToPixels(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    @Override
    public void onBackPressed() {

        // While the tracked orientation is landscape, Back only returns to portrait. A second Back
        // then finishes the activity.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            currentOrientation = Configuration.ORIENTATION_PORTRAIT;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }
}
