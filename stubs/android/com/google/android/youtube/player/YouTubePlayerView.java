// Stand-in for the YouTube Android Player API's YouTubePlayerView: a FrameLayout usable in
// layouts. initialize(key, listener) answers at once (synchronously, never a failure) with a
// player that records the video id it was told to load and shows that id as text. It plays
// nothing: loadVideo calls the state listener's onLoading, onLoaded(id) and onVideoStarted, never
// onVideoEnded. getVideoId() lets tests read the last loaded id.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final TextView label;
    private String videoId;
    private YouTubePlayer.PlayerStateChangeListener stateListener;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new Player(), false);
    }

    /** The id of the video last given to loadVideo, or null. */
    public String getVideoId() {
        return videoId;
    }

    private class Player implements YouTubePlayer {
        @Override
        public void loadVideo(String id) {
            videoId = id;
            label.setText(id);
            PlayerStateChangeListener listener = stateListener;
            if (listener != null) {
                listener.onLoading();
                listener.onLoaded(id);
                listener.onVideoStarted();
            }
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            // No controls are drawn, so the style changes nothing.
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }
    }
}
