/*
 * Keeps two views of one list: fullList as given, and shownList, which stays the same list until a
 * filter publishes a subset. The scroll listener decides when to ask for more rows. The caller
 * appends them, with a null first for the loading row, and then calls setLoaded. Binding sends
 * null entries to the loading layout and every other entry to the subclass's bind.
 */
package com.lanvaria.iplustv953422.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.liteners.OnLoadMoreListener;

import java.util.ArrayList;

/**
 * What the list adapters written beside ShortClipAdapter share, done as ShortClipAdapter does it:
 * the caller's list (a null entry is the item_loading row), load-more when the last visible row is
 * within five of the end (then no more until setLoaded), and a filter on the text of each item.
 * Subclasses give the row layout, the text the filter matches and the binding of a row.
 */
abstract class RowListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    /**
     * The number of rows from the end at which load-more fires.
     */
    private static final int VISIBLE_THRESHOLD = 5;

    private final ArrayList<T> fullList;
    private ArrayList<T> shownList;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean isLoading;

    RowListAdapter(ArrayList<T> list, RecyclerView recyclerView) {
        // Both fields hold the caller's list, so rows the caller appends show up while no filter
        // is applied.
        this.fullList = list;
        this.shownList = list;
        // The RecyclerView must already have a LinearLayoutManager, because any other type fails
        // this cast.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires when the item count is within five of the last visible position. For
                // example, with 50 rows and row 45 last visible, 50 <= 45 + 5 holds and load-more
                // fires.
                if (!isLoading && layoutManager.getItemCount() <= layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so nothing fires again until
                    // setLoaded.
                    isLoading = true;
                }
            }
        });
    }

    abstract int rowLayout();

    /** The text the filter matches. */
    abstract String text(T item);

    abstract void bind(View row, T item, int position);

    /** The list shown now (the filtered one while a filter is on). */
    ArrayList<T> shownList() {
        return shownList;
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
        boolean loading = viewType == VIEW_TYPE_LOADING;
        View view = LayoutInflater.from(parent.getContext()).inflate(loading ? R.layout.item_loading : rowLayout(), parent, false);
        // ViewHolder is abstract, so an empty subclass wraps the row; bind works on itemView
        // directly.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = shownList.get(position);
        // A null entry is the loading row, and the item_loading layout must contain progressBar1.
        if (item == null) {
            ((ProgressBar) holder.itemView.findViewById(R.id.progressBar1)).setIndeterminate(true);
        } else {
            bind(holder.itemView, item, position);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                String lower = query.toString().toLowerCase();
                ArrayList<T> result = fullList;
                // An empty query shows fullList itself again, not a copy.
                if (!lower.isEmpty()) {
                    result = new ArrayList<>();
                    for (T item : fullList) {
                        // Null loading rows never match, and matching ignores case on both sides.
                        if (item != null && text(item).toLowerCase().contains(lower)) {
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
                // After a non-empty filter, shownList is a new list, so rows appended to fullList
                // show only once the filter is cleared.
                shownList = (ArrayList<T>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
