/*
 * Shows a numbered list of DailyQuiz entries, each with its name and city, and lets a search
 * narrow it by name. Two list fields are shared between the adapter and its Filter: fullList is
 * the source that each search reads, and categoryList is what getItemCount and onBindViewHolder
 * read. A search builds its result from fullList off the UI thread, then publishResults swaps
 * categoryList and rebinds every row. Rows are numbered by their place in the current list, so a
 * filtered view numbers its matches from 1. setList puts back an unfiltered list.
 */
package com.lanvaria.iplustv953422.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.liteners.OnLoadMoreListener;
import com.lanvaria.iplustv953422.model.DailyQuiz;

import java.util.ArrayList;

public class DailyQuizAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    String appLink;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private AQuery aQuery;

    private OnLoadMoreListener onLoadMoreListener;
    private boolean isLoading;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private boolean loading;
    private RecyclerView recyclerView;

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a loading row and yields VIEW_TYPE_LOADING (1); any other entry
        // yields VIEW_TYPE_ITEM (0). The result is passed to onCreateViewHolder as viewType.
        return categoryList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    private ArrayList<DailyQuiz> categoryList;
    private ArrayList<DailyQuiz> fullList;
    private final Context context;

    public DailyQuizAdapter(ArrayList<DailyQuiz> categoryList, Context context, RecyclerView recyclerView) {
        // The caller's list is kept by reference, not copied.
        this.categoryList = categoryList;
        // Both fields start as the same list. fullList is the full list the filter searches,
        // and categoryList is the list on screen.
        fullList = categoryList;
        this.context = context;
        this.recyclerView = recyclerView;
        aQuery = new AQuery(context);
    }

    /**
     * Replaces the displayed list and the list the filter searches.
     */
    public void setList(ArrayList<DailyQuiz> categoryList) {
        this.categoryList = categoryList;
        fullList = categoryList;
        // Any active filter is dropped: the new list is shown whole until the filter runs again.
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is not read, so every row is inflated from item_daily_quiz.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_quiz, parent, false);
        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder userViewHolder = (MyViewHolder) holder;
            final DailyQuiz item = categoryList.get(position);
            // Java evaluates + from left to right, so position + 1 is added as a number before the
            // text is joined. Position 2 with the name "Quiz" gives "3  Quiz".
            userViewHolder.winnerName.setText(position + 1 + "  " + item.getName());
        // Joining with "" turns a null city into the text "null" rather than throwing.
        userViewHolder.city.setText(  ""+  item.getCity());
        }

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                // Worker thread: categoryList itself changes only in publishResults.
                ArrayList<DailyQuiz> resultList;
                Log.e("adapter", "called");

                // An empty query returns fullList itself, not a copy, so both fields point at the
                // same list again after the search is cleared.
                if (charString.isEmpty()) {

                    resultList = fullList;
                } else {

                    ArrayList<DailyQuiz> filteredList = new ArrayList<>();
                    Log.e("adapter", "called2");
                    for (DailyQuiz quiz : fullList) {
                        Log.e("adapter", "called3");
                        // The match is a substring test that ignores case. The query "SCI" keeps
                        // "Science Quiz", and the kept entries stay in fullList order.
                        if (quiz.getName().toLowerCase().contains(charString.toLowerCase())) {
                            Log.e("adapter", "called4");
                            filteredList.add(quiz);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // Only values is set; publishResults reads nothing else.
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The result is assigned here on the UI thread, and every row is rebound.
                categoryList = (ArrayList<DailyQuiz>) filterResults.values;
                Log.e("adapter", "called5");
                notifyDataSetChanged();
            }
        };

    }

    @Override
    public int getItemCount() {

        // With no list, the RecyclerView shows no rows.
        if (categoryList == null) {
            return 0;
        }
        Log.e("list Size", categoryList.size() + "==");
        return categoryList.size();


    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView number, winnerName, city;

        public MyViewHolder(View view) {
            super(view);


            winnerName = view.findViewById(R.id.tv_winner_name);
            city = view.findViewById(R.id.tv_city);


        }
    }

}
