package com.lanvaria.iplustv953422.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.model.YoutubeModel;

import java.util.ArrayList;

/**
 * The programs (PlayListFragment): a row is drawn and opened like a speaker row, with the
 * program's name, which PlayListFragment keeps as the title; a tap opens the program's playlist
 * (PlayListActivity with the program's id as "playListId").
 */
public class PlayLitAdapter extends SpeakerListAdapter {

    public PlayLitAdapter(ArrayList<YoutubeModel> list, Context context, RecyclerView recyclerView) {
        super(list, context, recyclerView);
    }

    @Override
    String text(YoutubeModel item) {
        return item.getTitle();
    }
}
