// Stand-in for the YouTube Android Player API's YouTubeBaseActivity (the API is not served by any
// registry). It is a plain android.app.Activity: the app only extends it. It adds no lifecycle
// handling for players.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
