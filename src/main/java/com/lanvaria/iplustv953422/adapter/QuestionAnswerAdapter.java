/*
 * Shows a scrollable list of video entries, each with a thumbnail, a title and a share button; a
 * null entry in the list is drawn as a progress row instead. The constructor installs a scroll
 * listener that asks the registered OnLoadMoreListener for more rows once the last visible row
 * nears the end, and then stays quiet until setLoaded is called. The filter narrows the displayed
 * list by title and publishes the result back into the adapter. A tap on a thumbnail hands the
 * displayed list and the tapped index to the YoutubePlayer screen.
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

public class QuestionAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private final Context context;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private AQuery aQuery;
    private ArrayList<YoutubeModel> categoryList;
    private ArrayList<YoutubeModel> fullList;
    private boolean loading;
    /**
     * lastVisibleItem is written by the scroll listener and also read by setAnimation, so it is 0
     * until the first scroll event.
     */
    private int lastVisibleItem, totalItemCount;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set true when a load-more request fires and cleared only by setLoaded, so no further request
     * goes out until the caller has finished adding rows.
     */
    private boolean isLoading;
    /**
     * How many rows before the end loading is triggered.
     */
    private int visibleThreshold = 5;
    private RecyclerView recyclerView;
    /**
     * Read once from resources in the constructor and appended to every shared text.
     */
    String appLink;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    /**
     * The RecyclerView must already have a LinearLayoutManager, because it is cast below and read
     * on every scroll. categoryList and fullList start as the same list object. The filter
     * always searches fullList.
     */
    public QuestionAnswerAdapter(ArrayList<YoutubeModel> categoryList, Context context, final RecyclerView recyclerView) {
        this.categoryList = categoryList;
        this.fullList = categoryList;
        this.context = context;
        this.recyclerView = recyclerView;
        aQuery = new AQuery(context);
        appLink=context.getResources().getString(R.string.share_app_link);
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Example: with 20 rows and row 15 as the last visible one, 20 <= 15 + 5 holds and
                // the request fires; with row 14 as the last visible one, 20 <= 19 fails.
                // isLoading is set even when no listener is registered, so a listener set later is
                // not called until setLoaded runs.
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

    // A null entry in the list stands for the loading row
    @Override
    public int getItemViewType(int position) {
        return categoryList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    /**
     * Replaces the displayed list and the list the filter searches.
     */
    public void setList(ArrayList<YoutubeModel> categoryList) {
        this.categoryList = categoryList;
        this.fullList = categoryList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.complete_lecture_item, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
        // Not reached for the two view types that getItemViewType returns.
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            MyViewHolder itemHolder = (MyViewHolder) holder;
            // position is an index into categoryList, which after filtering is the filtered list
            // rather than fullList.
            final YoutubeModel category = categoryList.get(position);
            itemHolder.title.setText("" + category.getTitle());
            // The thumbnail loads asynchronously and is scaled to 480 by 360 pixels.
            Picasso.get().load(category.getImage()).resize(480, 360).into(itemHolder.imageView);
            setAnimation(holder.itemView, position);

            itemHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("url", "https://www.youtube.com/watch?v=" + category.getVideoUrl());
                    // The player receives the currently displayed list through the shared
                    // Const.videoList, so the "poss" extra indexes into that same list even while
                    // a filter is active.
                    Const.videoList= categoryList;
                    Intent intent = new Intent(context, YoutubePlayer.class);
                    intent.putExtra("poss", position);
                    intent.putExtra("VIDEO_ID", category.getVideoUrl());
                    context.startActivities(new Intent[]{intent});
                }
            });

            itemHolder.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // The shared text has three lines: the title, the watch URL built from the
                    // video id, and the app link.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, category.getTitle() + "\n" + "https://www.youtube.com/watch?v=" + category.getVideoUrl() + "\n" + appLink);
                    shareIntent.setType("text/plain");
                    context.startActivity(shareIntent);
                }
            });



        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // A loading row only keeps its progress bar spinning.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }

    }


    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return categoryList == null ? 0 : categoryList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // Titles and the query are both lowercased, so the match ignores case.
                String charString = charSequence.toString();
                // Worker thread: categoryList itself changes only in publishResults.
                ArrayList<YoutubeModel> resultList;
                Log.e("adapter", "called");

                // An empty query restores fullList itself, not a copy, so the displayed list and
                // the search source become the same object again.
                if (charString.isEmpty()) {
                    resultList = fullList;
                } else {

                    ArrayList<YoutubeModel> filteredList = new ArrayList<>();
                    Log.e("adapter", "called2");

                    for (YoutubeModel video : fullList) {

                        Log.e("adapter", "called3");

                        // Null loading rows are dropped from filtered results, so a filtered list
                        // never shows the progress row.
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
                // Only categoryList is replaced; fullList keeps the unfiltered data for the next
                // query.
                categoryList = (ArrayList<YoutubeModel>) filterResults.values;
                Log.e("adapter", "called5");

                // refresh the list with filtered data
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holder for a video row; only the title, the share icon and the thumbnail are looked up from
     * the layout, and the other TextView fields stay null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView, ivShare;
        public TextView title, likes, comments, location, seens, startTime;


        public MyViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.tv_title);
            ivShare = view.findViewById(R.id.iv_share);
            imageView = view.findViewById(R.id.image_view);
        }
    }

    /**
     * Call this after the new rows are in place so the scroll listener can request another page.
     */
    public void setLoaded() {
        isLoading = false;
    }

    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastVisibleItem) {
            // Example: before any scroll, lastVisibleItem is 0, so every row except the first
            // slides in from the left when it is bound; once row 9 is the last visible row, only
            // rows 10 and up animate.
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
        }
    }

    /**
     * Holder for the row drawn for a null entry.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }


}
