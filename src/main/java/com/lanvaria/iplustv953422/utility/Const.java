package com.lanvaria.iplustv953422.utility;

import android.app.Activity;
import android.widget.FrameLayout;

import com.lanvaria.iplustv953422.model.Message;
import com.lanvaria.iplustv953422.model.YoutubeModel;

import java.util.ArrayList;

/**
 * Values shared between screens: preference keys of the quiz scores and texts, and state that one
 * screen hands to the next.
 */
public class Const {

    public static final String QUIZ_TEXT = "quiz_text";
    public static final String QUIZ_TEXT_DATE = "quiz_text_date";
    public static final String SCORE_MONTH = "score_month";
    public static final String SCORE_TOTAL = "score_total";
    public static final String RANK_MONTH = "rank_month";
    public static final String RANK_OVERALL = "rank_overall";

    /** Playlist whose videos the dashboard's list shows. */
    public static String PLAYLIST_ID = "PLsF39TzFrYcXNe6UDLV2_DQMKkUOFYmsR";

    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;

    public static boolean isPlaying;
    public static boolean isFromNotification;

    public static Activity liveFragmentActivity;
    public static FrameLayout flLive;

    /** The video list that the player goes through, handed on by the list adapters. */
    public static ArrayList<YoutubeModel> videoList = new ArrayList<>();

    /** The messages of the category that MessageActivity lists. */
    public static ArrayList<Message> messageArrayList = new ArrayList<>();
}
