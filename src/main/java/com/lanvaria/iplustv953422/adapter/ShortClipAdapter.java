/*
 * Shows a scrollable list of video clips, each with a thumbnail, title and share icon, and draws
 * null entries as loading-spinner rows. A scroll listener added in the constructor asks the
 * OnLoadMoreListener for more items when the last visible row nears the end, then stays quiet
 * until setLoaded is called. getFilter narrows the shown list by title, searching fullList, and
 * setList replaces both lists. Tapping a thumbnail opens YoutubePlayer over the shown list;
 * tapping share sends the clip as plain text.
 */
package com.lanvaria.iplustv953422.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.liteners.OnLoadMoreListener;
import com.lanvaria.iplustv953422.model.YoutubeModel;
import com.lanvaria.iplustv953422.utility.Const;
import com.lanvaria.iplustv953422.youtube.YoutubePlayer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ShortClipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    /**
     * getItemViewType maps a null list entry to VIEW_TYPE_LOADING and any other entry to
     * VIEW_TYPE_ITEM; onCreateViewHolder inflates item_loading or complete_lecture_item from
     * these.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    private OnLoadMoreListener onLoadMoreListener;

    /**
     * Set when a load-more request fires and cleared only by setLoaded, so further scrolling sends
     * no new request until then.
     */
    private boolean isLoading;

    private boolean loading;
    private int visibleThreshold = 5;
    /**
     * Updated by the scroll listener; setAnimation reads lastVisibleItem, which stays 0 until the
     * first scroll.
     */
    private int lastVisibleItem, totalItemCount;

    private ArrayList<YoutubeModel> categoryList;
    private ArrayList<YoutubeModel> fullList;
    private RecyclerView recyclerView;
    private AQuery aQuery;
    private final Context context;
    String appLink;

    public ShortClipAdapter(ArrayList<YoutubeModel> categoryList, Context context, RecyclerView recyclerView) {
        this.categoryList = categoryList;
        // fullList holds the full, unfiltered list that searches run against. setList()
        // replaces it too.
        this.fullList = categoryList;
        this.context = context;
        this.recyclerView = recyclerView;
        aQuery = new AQuery(context);
        appLink = context.getResources().getString(R.string.share_app_link);

        // The RecyclerView must already have a LinearLayoutManager set, because this cast result
        // is used on every scroll event.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // With threshold 5 and 20 rows, the request fires once the last visible index
                // reaches 15, since 20 <= 15 + 5, but not at 14. isLoading is set even with no
                // listener, so a listener registered later gets no call until setLoaded.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (onLoadMoreListener != null) {
                        Log.e("if if ", totalItemCount + "===" + lastVisibleItem);
                        onLoadMoreListener.onLoadMore();
                    }
                    isLoading = true;
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        return categoryList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Replacing both lists drops any active filter; a later empty search returns this new list.
     */
    public void setList(ArrayList<YoutubeModel> categoryList) {

        this.categoryList = categoryList;
        this.fullList = categoryList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.complete_lecture_item, parent, false);
            return new MyViewHolder(view);

        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
        return null;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            MyViewHolder itemHolder = (MyViewHolder) holder;
            // position indexes categoryList, which is the filtered list while a search is active.
            final YoutubeModel category = categoryList.get(position);
            itemHolder.title.setText("" + category.getTitle());

            // Picasso loads the thumbnail asynchronously and scales it to 640 by 480 before
            // placing it in the view.
            Picasso.get()
                    .load(category.getImage())
                    .resize(640, 480)
                    .into(itemHolder.imageView);
            setAnimation(holder.itemView, position);

            itemHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.e("url", "https://www.youtube.com/watch?v=" + category.getVideoUrl());
                    // The player gets the shown list through the static Const.videoList and the
                    // clicked index as "poss", so that index refers to the filtered list, not
                    // fullList.
                    Const.videoList = categoryList;
                    Intent intent = new Intent(context, YoutubePlayer.class);
                    intent.putExtra("poss", position);
                    intent.putExtra("VIDEO_ID", category.getVideoUrl());
                    context.startActivities(new Intent[]{intent});

                }
            });
            itemHolder.ivShare.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // The shared text is the title, a watch link with getVideoUrl() as the v
                    // parameter, and the share_app_link string, one per line.
                    intent.putExtra(Intent.EXTRA_TEXT, category.getTitle() + "\n" + "https://www.youtube.com/watch?v=" + category.getVideoUrl() + "\n" + appLink);
                    intent.setType("text/plain");
                    context.startActivity(intent);

                }
            });

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, location, startTime, comments, likes, seens;
        public ImageView ivShare;
        public ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            ivShare = view.findViewById(R.id.iv_share);
            imageView = view.findViewById(R.id.image_view);
        }
    }

    @Override
    public int getItemCount() {

        if (categoryList == null) {
            return 0;
        } else {
            return categoryList.size();
        }
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Worker thread: categoryList itself changes only in publishResults.
                ArrayList<YoutubeModel> resultList;
                Log.e("adapter", "called");
                // An empty query returns fullList itself, so loading rows reappear; a non-empty
                // query matches titles as case-insensitive substrings, e.g. "goal" matches "Best
                // Goals", and leaves out null loading rows.
                if (charString.isEmpty()) {
                    resultList = fullList;
                } else {

                    ArrayList<YoutubeModel> filteredList = new ArrayList<>();
                    Log.e("adapter", "called2");
                    for (YoutubeModel video : fullList) {
                        Log.e("adapter", "called3");
                        if (video != null && video.getTitle().toLowerCase().contains(charString.toLowerCase())) {
                            Log.e("adapter", "called4");
                            filteredList.add(video);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread, so swapping the shown list and rebinding happen
                // together with layout.
                categoryList = (ArrayList<YoutubeModel>) filterResults.values;
                Log.e("adapter", "called5");
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Uses no adapter state, so it is static; the spinner is set indeterminate in onBindViewHolder
     * since no load progress is known.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Call after new items are appended so the scroll listener can request the next batch.
     */
    public void setLoaded() {
        isLoading = false;
    }

    private void setAnimation(View viewToAnimate, int position) {

        // Rows past the last position the scroll listener has seen slide in from the left; rows at
        // or above it, as when scrolling back up, appear without animation.
        if (position > lastVisibleItem) {
            Animation anim = AnimationUtils.loadAnimation(context,
                    android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(anim);
        }
    }
}
