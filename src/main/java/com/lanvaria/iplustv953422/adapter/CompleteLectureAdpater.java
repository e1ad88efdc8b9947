package com.lanvaria.iplustv953422.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.model.YoutubeModel;

import java.util.ArrayList;

/**
 * The complete lectures (CompleteLectureFragment): video rows as the clip rows of
 * ShortClipAdapter (a tap plays the video in YoutubePlayer, the share icon sends its link).
 */
public class CompleteLectureAdpater extends ShortClipAdapter {

    public CompleteLectureAdpater(ArrayList<YoutubeModel> lectureList, Context context, RecyclerView recyclerView) {
        super(lectureList, context, recyclerView);
    }
}
