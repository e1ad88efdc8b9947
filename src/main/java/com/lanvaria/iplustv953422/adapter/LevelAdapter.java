/*
 * Shows Level records with one level label per row and no click handling. The list comes in
 * through the constructor or setList, and a null list is shown as zero rows.
 */
package com.lanvaria.iplustv953422.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.model.Level;

import java.util.List;

public class LevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Holds the Level items. It is reassigned by setList and may be null.
     */
    private List<Level> leagueArrayList;
    public LevelAdapter(List<Level> leagueArrayList, Context context) {
        this.leagueArrayList = leagueArrayList;
        this.context = context;
    }

    /**
     * Replaces the reference without copying and asks RecyclerView to bind every row again.
     */
    public void setList(List<Level> leagueArrayList) {
        this.leagueArrayList = leagueArrayList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_levels, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final MyViewHolder rowHolder = (MyViewHolder) holder;
        // Only the level text is bound. It is set on each bind, so recycled rows show the new
        // item's text.
        final Level level = leagueArrayList.get(position);
        rowHolder.tvLevel.setText(level.getLevel());

    }

    @Override
    public int getItemCount() {
        if (leagueArrayList == null)
            return 0;

        Log.e("list Size", leagueArrayList.size()+"==");
        return leagueArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvLevel, tvWinnerTotalTime, tvAnswers, tvCity;
        ImageView ivGallery;

        /**
         * Looks up tv_level once per inflated row. It must exist in item_levels.
         */
        public MyViewHolder(View view) {
            super(view);
            tvLevel = view.findViewById(R.id.tv_level);
        }
    }


}
