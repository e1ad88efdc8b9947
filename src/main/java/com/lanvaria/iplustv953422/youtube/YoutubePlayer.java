package com.lanvaria.iplustv953422.youtube;

import android.app.Activity;

/**
 * The YouTube player screen, started by the video lists with the extras "poss" and "VIDEO_ID".
 * Only its name is needed here (ShortClipAdapter, which ScheduleActivity uses, starts it); the
 * video issue writes the screen itself.
 */
public class YoutubePlayer extends Activity {
}
