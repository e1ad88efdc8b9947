/*
 * Hosts the live stream screen. On create it registers itself in Const.liveFragmentActivity,
 * listens for connectivity changes and adds a LiveScreenFragment for a fixed HLS playlist into
 * live_container. Each connectivity broadcast restarts a two-second timer that applies an
 * orientation based on the system auto-rotate setting. The same broadcast then pauses the
 * fragment's player and disables its play button when offline, or enables the button again when
 * online. Configuration changes record the orientation on the player and resize the container:
 * full screen in landscape, content height in portrait.
 */
package com.lanvaria.iplustv953422.iPlusTv;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.iPlusTv.fullScreenVideoView.FullscreenVideoLayout;
import com.lanvaria.iplustv953422.utility.Const;
import com.lanvaria.iplustv953422.utility.Utility;

import java.util.Timer;
import java.util.TimerTask;

public class VideoActivity extends Activity {

    // declare variables
    Button button;
    ImageView imageView;
    public static FullscreenVideoLayout videoLayout ;

    protected FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    String link ="http://stream.example:1935/live/channel.stream_240p/playlist.m3u8";
    Fragment fLive;
    Timer timer;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        // This is set before the fragment is added, so the fragment's setUserVisibleHint can
        // request orientation on this activity.
        Const.liveFragmentActivity=this;
        Log.e("link",link);




        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver stays registered until onDestroy, and no orientation polling starts until
        // the first broadcast arrives.
        registerReceiver(connectivityReceiver, intentFilter);
        init();

    }

    private void init() {

        // The container is kept in Const so onConfigurationChanged can change its layout params.
        Const.flLive = findViewById(R.id.live_container);
        // newInstance stores the URL in LiveScreenFragment's static field, so it must run before
        // the transaction that leads to the fragment's onViewCreated.
        fLive = LiveScreenFragment.newInstance(this, 0, link);

        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.live_container, fLive);
        // commit() runs asynchronously, so LiveScreenFragment.videoLayout can still be null when a
        // broadcast or configuration change arrives, which is why those paths check it for null.
        transaction.commit();


    }

    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case ConnectivityManager.CONNECTIVITY_ACTION: {

                    // poll the system auto-rotate setting every 2 seconds, on one timer at a time
                    if (timer != null) {
                        // Cancelling the previous timer keeps repeated broadcasts from stacking
                        // several polling threads.
                        timer.cancel();
                    }
                    timer = new Timer();
                    // A delay of 0 and a period of 2000 ms mean the check runs at once and then at
                    // about 2 s, 4 s, 6 s and so on, on the Timer's own thread.
                    timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {


                            // The setting is 1 when auto-rotate is on. A missing value falls back
                            // to 0 and counts as off.
                            boolean rotationOn = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
                            if (rotationOn) {

                                Log.e("rotationOn", rotateFreely + "===");
                                // rotateFreely is never reassigned here, so with auto-rotate on the
                                // sensor chooses the orientation.
                                if (rotateFreely) {

                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                } else {
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                }

                            } else {
                                Log.e("rotation", "rotation off");
                            }
                        }
                    }, 0, 2000);

                    if (!Utility.isInternetAvailable(context)) {

                        if (LiveScreenFragment.videoLayout != null && LiveScreenFragment.videoLayout.mediaPlayer!=null) {

                            // Clearing the flag, pausing both the layout and its MediaPlayer, and
                            // disabling the play button together keep the user from resuming while
                            // offline.
                            Const.isPlaying=false;
                            LiveScreenFragment.videoLayout.pause();
                            LiveScreenFragment.videoLayout.mediaPlayer.pause();
                            LiveScreenFragment.videoLayout.imgplay.setEnabled(false);
                        }
                        Toast.makeText(getApplication(), "No Internet connection", Toast.LENGTH_LONG).show();

                    } else {
                        Log.e("response","HomeScreenconnction");

                        if (LiveScreenFragment.videoLayout != null && LiveScreenFragment.videoLayout.mediaPlayer!=null) {


                            // Reconnecting only enables the play button again and leaves isPlaying
                            // false. No call here restarts playback.
                            LiveScreenFragment.videoLayout.imgplay.setEnabled(true);
                            Const.isPlaying=false;

                        }
                    }
                    break;
                }
            }
        }
    };



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e("config",newConfig+"===");


        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            Log.v("orientation", "2");

            if(LiveScreenFragment.videoLayout!=null) {
                LiveScreenFragment.videoLayout.currentOrientation=Configuration.ORIENTATION_LANDSCAPE;
                // In landscape the container is stretched to MATCH_PARENT in both directions so
                // the video fills the screen.
                Const.flLive.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

                //delay

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {


                    }
                },2000);
            }
        } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){

            Log.v("orientation", "1");
            if(LiveScreenFragment.videoLayout!=null) {
                LiveScreenFragment.videoLayout.currentOrientation=Configuration.ORIENTATION_PORTRAIT;
                // In portrait the container goes back to full width with its height wrapping the
                // player.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                Const.flLive.setLayoutParams(params);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops the background task from calling setRequestedOrientation on a
        // destroyed activity.
        unregisterReceiver(connectivityReceiver);
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Field initializers run at construction, so the value is already true before any timer task
     * reads it, even though the field is declared after its use.
     */
    private boolean rotateFreely=true;
}
