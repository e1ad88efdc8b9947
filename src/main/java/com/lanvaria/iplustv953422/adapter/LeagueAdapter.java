/*
 * Shows League records as rows with the league name and its from/to scores, and opens
 * LeagueLevelActivity for the league whose row is tapped. The list comes in through the
 * constructor or later through setList. RecyclerView reads getItemCount for the size, inflates
 * rows in onCreateViewHolder and fills them in onBindViewHolder.
 */
package com.lanvaria.iplustv953422.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.LeagueLevelActivity;
import com.lanvaria.iplustv953422.model.League;

import java.util.List;

public class LeagueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Not final because setList swaps in another list. It may be null, and getItemCount then
     * reports zero rows.
     */
    private List<League> leagueArrayList;

    public LeagueAdapter(List<League> leagueArrayList, Context context) {
        this.leagueArrayList = leagueArrayList;
        this.context = context;
    }

    /**
     * Keeps the caller's list object rather than copying it. notifyDataSetChanged makes every
     * visible row bind again from the new list.
     */
    public void setList(List<League> leagueArrayList) {
        this.leagueArrayList = leagueArrayList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_all_league, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final MyViewHolder rowHolder = (MyViewHolder) holder;
        // RecyclerView passes a position below getItemCount, so get stays in range while the list
        // is not changed behind the adapter.
        final League league = leagueArrayList.get(position);
        rowHolder.tvLeague.setText(league.getLeague());

        rowHolder.tvFrom.setText(league.getScoreFrom());
        rowHolder.tvTo.setText(league.getScoreTo());

        // A new listener is set on every bind and replaces the previous one. A recycled row
        // therefore opens the league it currently shows, not the one it showed before.
        rowHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The league id goes under key "id" and the name under "name"; whatever reads this
                // Intent must use the same keys.
                Intent intent = new Intent(context, LeagueLevelActivity.class);
                intent.putExtra("id", league.getLeagueId());
                intent.putExtra("name", league.getLeague());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data is set.
        if (leagueArrayList == null)
            return 0;

        Log.e("list Size", leagueArrayList.size() + "==");
        return leagueArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvLeague, tvFrom, tvTo, tvWinnerTotalTime, tvAnswers;
        ImageView ivGallery;

        /**
         * Looks up the three views that onBindViewHolder fills once per inflated row, so binding
         * does not search the view tree again.
         */
        public MyViewHolder(View view) {
            super(view);
            tvLeague = view.findViewById(R.id.tv_league);
            tvFrom = view.findViewById(R.id.tv_score_from);
            tvTo = view.findViewById(R.id.tv_score_to);
        }
    }
}
