package com.lanvaria.iplustv953422.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.model.YoutubeModel;

import java.util.ArrayList;

/**
 * The videos of one playlist (PlayListActivity, OldEpisodePlayListActivity). A playlist's rows are
 * the clip rows: title, thumbnail, a tap plays the video in YoutubePlayer, the share icon sends its
 * link; a null entry is the loading row, the filter matches titles.
 */
public class PlayListVideoAdapter extends ShortClipAdapter {

    public PlayListVideoAdapter(ArrayList<YoutubeModel> videoList, Context context, RecyclerView recyclerView) {
        super(videoList, context, recyclerView);
    }
}
