package com.lanvaria.iplustv953422.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.PlayListActivity;
import com.lanvaria.iplustv953422.model.YoutubeModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The speakers: each row shows the speaker's picture and name, and a tap opens the speaker's videos
 * (PlayListActivity with the speaker's id as "playListId"). The filter matches the name, since
 * speaker rows have no title. Loading row and load-more as in RowListAdapter.
 */
public class SpeakerListAdapter extends RowListAdapter<YoutubeModel> {

    private final Context context;

    public SpeakerListAdapter(ArrayList<YoutubeModel> list, Context context, RecyclerView recyclerView) {
        super(list, recyclerView);
        this.context = context;
    }

    @Override
    int rowLayout() {
        return R.layout.speaker_list_item;
    }

    @Override
    String text(YoutubeModel item) {
        return item.getSpeakerName();
    }

    @Override
    void bind(View row, final YoutubeModel item, int position) {
        ((TextView) row.findViewById(R.id.tv_name)).setText(text(item));
        Picasso.get().load(item.getImage()).resize(200, 200).centerCrop().into((ImageView) row.findViewById(R.id.iv_image));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlayListActivity.class);
                intent.putExtra("playListId", item.getId());
                context.startActivity(intent);
            }
        });
    }
}
