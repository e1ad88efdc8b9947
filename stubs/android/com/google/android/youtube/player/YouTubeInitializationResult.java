// Stand-in for the YouTube Android Player API's YouTubeInitializationResult. The app only names
// the type (in OnInitializedListener.onInitializationFailure); the stand-in player never fails, so
// there is a single constant and no error dialog.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}
