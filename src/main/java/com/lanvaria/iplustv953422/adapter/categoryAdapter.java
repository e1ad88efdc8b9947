/*
 * Shows SMS categories in a RecyclerView, draws null list entries as a loading row, and filters
 * categories by name. The constructor attaches a scroll listener that calls the load-more listener
 * once the last visible position comes within five items of the end. It then makes no further
 * calls until setLoaded is called. The filter always searches fullList and swaps its result into
 * categoryList, which binding, counting and view types all read. Tapping a row stores that
 * category's messages in the static Const.messageArrayList and starts MessageActivity with an
 * intent carrying no extras.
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
import com.lanvaria.iplustv953422.activity.MessageActivity;
import com.lanvaria.iplustv953422.liteners.OnLoadMoreListener;
import com.lanvaria.iplustv953422.model.SmsCategoryModel;
import com.lanvaria.iplustv953422.utility.Const;

import java.util.ArrayList;

public class categoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * View type values returned by getItemViewType and matched in onCreateViewHolder: 0 for a
     * category row, 1 for the loading row.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private final Context context;
    /**
     * Updated from the layout manager on every scroll event; lastVisibleItem is also read by
     * setAnimation.
     */
    private int totalItemCount;
    /**
     * visibleThreshold is how close to the end, in items, the last visible position must get
     * before more data is requested.
     */
    private int lastVisibleItem, visibleThreshold = 5;
    private boolean loading;
    private ArrayList<SmsCategoryModel> categoryList;
    private ArrayList<SmsCategoryModel> fullList;
    private RecyclerView recyclerView;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from the moment a load-more is triggered until the owner calls setLoaded; while it is
     * true, scrolling requests nothing more.
     */
    private boolean isLoading;
    private AQuery aQuery;

    public categoryAdapter(ArrayList<SmsCategoryModel> categoryList, Context context, RecyclerView mRecyclerView) {
        this.categoryList = categoryList;
        // fullList keeps the full list given here (or to setList) and is what the filter
        // always searches; both fields start as the same list object.
        this.fullList = categoryList;
        this.context = context;
        recyclerView = mRecyclerView;
        aQuery = new AQuery(context);
        // The RecyclerView must already have a LinearLayoutManager when the adapter is built,
        // because it is looked up once here and reused by every scroll callback.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                Log.e("item", totalItemCount + "===" + lastVisibleItem);
                // Example: with 20 items and last visible position 15, 20 <= 15 + 5 holds and a
                // load is triggered; at position 14 it does not.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    Log.e("if class", totalItemCount + "===" + lastVisibleItem);
                    if (onLoadMoreListener != null) {
                        Log.e("if if ", totalItemCount + "===" + lastVisibleItem);
                        onLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so a listener added later gets no
                    // calls until setLoaded clears the flag.
                    isLoading = true;
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry in the list marks the loading row, and it still counts toward getItemCount.
        return categoryList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }


    /**
     * Replaces the displayed list and the list the filter searches.
     */
    public void setList(ArrayList<SmsCategoryModel> list) {
        // Both fields point at the caller's list object itself, so an empty-query filter later
        // restores exactly this list.
        categoryList = list;
        fullList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_row, parent, false);
            return new MyViewHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(v);
        }
        return null;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof MyViewHolder) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // The position indexes categoryList, which after filtering is the filtered list, so
            // the click below opens the messages of the row actually shown.
            final SmsCategoryModel category = categoryList.get(position);
            // Concatenating with an empty string passes a String to setText; a null name shows as
            // "null".
            myViewHolder.title.setText("" + category.getCategoryName());
            myViewHolder.numberOfMessage.setText("" + category.getNumberOfMessages());
            setAnimation(holder.itemView, position);

            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The messages reach the next screen through this static field, not the
                    // intent, and each tap overwrites it.
                    Const.messageArrayList = category.getMessages();
                    Intent i = new Intent(context, MessageActivity.class);
                    context.startActivity(i);

                }
            });


        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);

        }


    }


    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return categoryList == null ? 0 : categoryList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Worker thread: categoryList itself changes only in publishResults.
                ArrayList<SmsCategoryModel> resultList;
                Log.e("adapter", "called");

                // An empty query returns fullList itself, not a copy, including any null loading
                // entries.
                if (charString.isEmpty()) {
                    resultList = fullList;
                } else {
                    ArrayList<SmsCategoryModel> filteredList = new ArrayList<>();
                    Log.e("adapter", "called2");
                    // Null entries are skipped below, so a non-empty query never shows a loading
                    // row; for example, the query "EID" keeps a category named "Eid Mubarak".
                    for (SmsCategoryModel row : fullList) {
                        Log.e("adapter", "called3");
                        // case-insensitive match on the category name
                        if (row != null && row.getCategoryName().toLowerCase().contains(charString.toLowerCase())) {
                            Log.e("adapter", "called4");
                            filteredList.add(row);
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
                // Runs on the UI thread and changes only categoryList; fullList stays whole, so
                // the next query again searches every category.
                categoryList = (ArrayList<SmsCategoryModel>) filterResults.values;
                Log.e("adapter", "called5");
                notifyDataSetChanged();
            }
        };
    }

    public void setLoaded() {
        // The owner must call this after its load finishes, or scrolling never requests more data
        // again.
        isLoading = false;
    }

    /**
     * Before the first scroll event lastVisibleItem is 0, so every row except position 0 slides in
     * on its first bind; afterwards only rows past the last recorded visible position animate.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastVisibleItem) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only title and numberOfMessage are looked up in the constructor; the other fields stay
         * null.
         */
        public TextView title, comments, likes, seens, startTime, numberOfMessage;
        public ImageView imageView, ivShare;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_category_name);
            numberOfMessage = view.findViewById(R.id.tv_number_of_message);
        }
    }


    /**
     * Holder for the loading row; its progress bar is set indeterminate when bound.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }


}
