// Stand-in for the YouTube Android Player API's YouTubePlayer interface, with the nested listener
// interfaces and enums the app uses and the methods it calls (loadVideo, setPlayerStyle,
// setPlayerStateChangeListener). The only implementation is the one YouTubePlayerView hands out;
// it plays nothing.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void loadVideo(String videoId);

    void setPlayerStyle(PlayerStyle style);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    enum PlayerStyle {
        DEFAULT,
        MINIMAL
    }

    /** Passed to PlayerStateChangeListener.onError; the stand-in never reports an error. */
    enum ErrorReason {
        UNKNOWN
    }

    /** What can be initialised into a player (YouTubePlayerView). */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }
}
