/*
 * Plays a live stream in a FullscreenVideoLayout inside a fragment. newInstance stores the
 * context, position and stream URL in static fields rather than in the argument Bundle, and
 * onViewCreated reads the URL back from that static field, so newInstance must run before the view
 * is built. The player is published through the static videoLayout so the hosting activity can
 * pause it and set its orientation. Visibility hints make the activity held in Const use
 * sensor-driven portrait orientation and resize the player, or pause the player when the fragment
 * is hidden.
 */
package com.lanvaria.iplustv953422.iPlusTv;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.iPlusTv.fullScreenVideoView.FullscreenVideoLayout;
import com.lanvaria.iplustv953422.utility.Const;

import java.io.IOException;

public class LiveScreenFragment extends android.app.Fragment {

    public static Context mContext;
    static String httpLiveUrl;
    public static int position, height;
    public static FullscreenVideoLayout videoLayout;
    public int stopPosition;
    public static String menuID;
    private Button playBtn;
    private int SCREEN_WIDTH, SCREEN_HEIGHT;
    private Activity activity;

    /**
     * The Bundle stays empty and the values go to static fields, so a later call replaces the URL
     * that every instance reads in onViewCreated.
     */
    public static Fragment newInstance(Context context, int pos, String liveUrl) {
        Bundle args = new Bundle();
        mContext = context;
        position = pos;
        httpLiveUrl = liveUrl;

        LiveScreenFragment fragment = new LiveScreenFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // When the fragment is recreated, this reads the offset saved under the key
            // "position".
            stopPosition = savedInstanceState.getInt("position");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.v("screen", "onConfig");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_livescreen, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.e("url",httpLiveUrl+"==");
        // Uri.parse throws on a null string, so httpLiveUrl must already be set by newInstance
        // when the view is created.
        Uri vidLink = Uri.parse(httpLiveUrl);
        videoLayout = view.findViewById(R.id.videoview);
        activity=getActivity();
        videoLayout.setActivity(activity);
        // Autoplay and Const.isPlaying are set before the source is assigned, so playback can
        // start as soon as the URI is accepted.
        videoLayout.setShouldAutoplay(true);
        Const.isPlaying=true;

        try {
            videoLayout.setVideoURI(vidLink);
        } catch (IOException e) {
            // A failed setVideoURI is only logged, which leaves the player without a source and
            // Const.isPlaying still true.
            e.printStackTrace();
        }


    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("fragment","live Fragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // sensor-driven portrait orientation

            if(Const.liveFragmentActivity!=null) {
                Log.e("userVisible","called");
                Const.liveFragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                // The hint can arrive before onViewCreated, so the player is resized only once it
                // exists.
                if( videoLayout!=null){
                videoLayout.resize();}
            }
        }
        else {
            // Hiding the fragment pauses the shared player.
            if( videoLayout!=null){
            videoLayout.pause();}
        }
    }



    }
