package com.lanvaria.iplustv953422.youtube;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.model.YoutubeModel;
import com.lanvaria.iplustv953422.utility.Const;

/**
 * Plays the video a list row was tapped on: extra "VIDEO_ID" is its id and extra "poss" its index in
 * Const.videoList, the list the adapter handed over. When a video ends the player goes on with the
 * next video of that list, until its end.
 */
public class YoutubePlayer extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private static final String API_KEY = "YOUR_YOUTUBE_API_KEY";

    private int position;
    private YouTubePlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        position = getIntent().getIntExtra("poss", 0);
        YouTubePlayerView playerView = findViewById(R.id.youtube_player_view);
        playerView.initialize(API_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        player = youTubePlayer;
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        player.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onLoaded(String videoId) {
            }

            @Override
            public void onAdStarted() {
            }

            @Override
            public void onVideoStarted() {
            }

            @Override
            public void onVideoEnded() {
                playNext();
            }

            @Override
            public void onError(YouTubePlayer.ErrorReason reason) {
            }
        });
        if (!wasRestored) {
            player.loadVideo(getIntent().getStringExtra("VIDEO_ID"));
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Toast.makeText(this, "Could not start the player", Toast.LENGTH_SHORT).show();
    }

    /** The next video of the list; a null entry (the list's loading row) ends it. */
    private void playNext() {
        if (position + 1 < Const.videoList.size() && Const.videoList.get(position + 1) != null) {
            position++;
            YoutubeModel next = Const.videoList.get(position);
            player.loadVideo(next.getVideoUrl());
        }
    }
}
