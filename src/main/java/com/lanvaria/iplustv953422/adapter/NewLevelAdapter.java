/*
 * Shows the levels of a league and highlights the current level when the shown league is the
 * selected one. Tapping a level opens LeagueUserActivity for that league and level. setList
 * supplies the levels, and setLeague supplies the four strings used for the highlight and the
 * Intent extras; both bind every row again. setLeague must run before rows bind, because
 * onBindViewHolder calls equalsIgnoreCase on selectedLeagueName.
 */
package com.lanvaria.iplustv953422.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.admin.LeagueUserActivity;
import com.lanvaria.iplustv953422.model.newlevel.NewLevel;

import java.util.List;

public class NewLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<NewLevel> leagueArrayList;
    /**
     * levelName and leagueName name the level to highlight and its league. selectedLeagueName is
     * compared with leagueName. leagueId and selectedLeagueName are sent in the tap Intent as
     * "badgeid" and "badgeName".
     */
    String levelName, leagueId, leagueName, selectedLeagueName;

    public NewLevelAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<NewLevel> leagueArrayList) {
        this.leagueArrayList = leagueArrayList;
        notifyDataSetChanged();
    }

    /**
     * Takes all four values in one call, so the highlight and the Intent extras change together,
     * and then binds all rows again.
     */
    public void setLeague(String levelName, String leagueId, String leagueName, String selectedLeagueName) {
        this.levelName = levelName;
        this.leagueId = leagueId;
        this.leagueName = leagueName;
        this.selectedLeagueName = selectedLeagueName;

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
        final NewLevel level = leagueArrayList.get(position);
        rowHolder.tvLevel.setText(level.getLevel());

        // A row is highlighted only when two case-insensitive tests pass: selectedLeagueName
        // equals leagueName, and the row's level equals levelName. For example, with leagueName
        // "Gold", levelName "L2" and selectedLeagueName "gold", the "L2" row turns sky blue with
        // white text and the other rows stay white. With selectedLeagueName "Silver", no row is
        // highlighted.
        if (selectedLeagueName.equalsIgnoreCase(leagueName)) {
            if (level.getLevel().equalsIgnoreCase(levelName)) {
                rowHolder.cd_item.setBackgroundColor(context.getResources().getColor(R.color.sky_blue));

                rowHolder.tv_level_head.setTextColor(context.getResources().getColor(R.color.white));
                rowHolder.tvLevel.setTextColor(context.getResources().getColor(R.color.white));

            } else {
                rowHolder.tv_level_head.setTextColor(context.getResources().getColor(R.color.black));
                rowHolder.tvLevel.setTextColor(context.getResources().getColor(R.color.black));
                rowHolder.cd_item.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        } else {
            // All three paths set the card background and both text colours, so a recycled row
            // never keeps an earlier highlight.
            rowHolder.tv_level_head.setTextColor(context.getResources().getColor(R.color.black));
            rowHolder.tvLevel.setTextColor(context.getResources().getColor(R.color.black));
            rowHolder.cd_item.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        // "levelid" carries the level text from getLevel. The badge extras come from adapter
        // state, so every row sends the same league and differs only in its level.
        rowHolder.cd_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LeagueUserActivity.class);
                intent.putExtra("badgeid", leagueId);
                intent.putExtra("levelid", level.getLevel());
                intent.putExtra("badgeName", selectedLeagueName);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (leagueArrayList == null)
            return 0;

        return leagueArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvLevel, tvWinnerTotalTime, tvAnswers, tv_level_head;
        RelativeLayout rl_parent;
        CardView cd_item;

        /**
         * Finds the views once per inflated row. Binding uses cd_item and tv_level_head, so those
         * ids must exist in item_levels.
         */
        public MyViewHolder(View view) {
            super(view);
            tvLevel = view.findViewById(R.id.tv_level);
            rl_parent = view.findViewById(R.id.rl_parent);
            cd_item = view.findViewById(R.id.cd_item);
            tv_level_head = view.findViewById(R.id.tv_level_head);
        }
    }

}
