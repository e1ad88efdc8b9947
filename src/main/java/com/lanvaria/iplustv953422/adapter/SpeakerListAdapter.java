package com.lanvaria.iplustv953422.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.PlayListActivity;
import com.lanvaria.iplustv953422.liteners.OnLoadMoreListener;
import com.lanvaria.iplustv953422.model.YoutubeModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The speakers: each row shows the speaker's picture and name, and a tap opens the speaker's videos
 * (PlayListActivity with the speaker's id as "playListId"). The filter matches the name, since
 * speaker rows have no title. A null entry is shown as the loading row; load-more works as in
 * ShortClipAdapter (setLoaded after each page).
 */
public class SpeakerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private static final int VISIBLE_THRESHOLD = 5;

    private final Context context;
    private final ArrayList<YoutubeModel> fullList;
    private ArrayList<YoutubeModel> shownList;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean isLoading;

    public SpeakerListAdapter(ArrayList<YoutubeModel> list, Context context, RecyclerView recyclerView) {
        this.fullList = list;
        this.shownList = list;
        this.context = context;
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!isLoading && layoutManager.getItemCount() <= layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    isLoading = true;
                }
            }
        });
    }

    /** The text a row shows and the filter matches. */
    protected String name(YoutubeModel item) {
        return item.getSpeakerName();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        return shownList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return shownList == null ? 0 : shownList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_LOADING) {
            return new LoadingViewHolder(inflater.inflate(R.layout.item_loading, parent, false));
        }
        return new RowViewHolder(inflater.inflate(R.layout.speaker_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
            return;
        }
        RowViewHolder row = (RowViewHolder) holder;
        final YoutubeModel item = shownList.get(position);
        row.name.setText(name(item));
        Picasso.get().load(item.getImage()).resize(200, 200).centerCrop().into(row.image);
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlayListActivity.class);
                intent.putExtra("playListId", item.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                String text = query.toString().toLowerCase();
                ArrayList<YoutubeModel> result = fullList;
                if (!text.isEmpty()) {
                    result = new ArrayList<>();
                    for (YoutubeModel item : fullList) {
                        if (item != null && name(item).toLowerCase().contains(text)) {
                            result.add(item);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = result;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence query, FilterResults results) {
                shownList = (ArrayList<YoutubeModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    static class RowViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        RowViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_image);
            name = view.findViewById(R.id.tv_name);
        }
    }

    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        final ProgressBar progressBar;

        LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }
}
