/*
 * Shows league badges, each with a drawable chosen from its league name, and opens
 * LeagueUserActivity for the badge that is tapped. The list is null until setList supplies it, and
 * until then getItemCount reports zero rows.
 */
package com.lanvaria.iplustv953422.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.admin.LeagueUserActivity;
import com.lanvaria.iplustv953422.model.badges.Badges;

import java.util.List;

public class NewAllLeagueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Badges> categoryList;
    private final Context context;

    public NewAllLeagueAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_league, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Keeps the caller's list reference and binds every row again.
     */
    public void setList(List<Badges> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final Badges badge = categoryList.get(position);

        MyViewHolder mHolder = (MyViewHolder) holder;

        // getLeague must be non-null here. It is matched case-insensitively against five fixed
        // names, so "gold" and "GOLD" both pick ic_gold.
        if (badge.getLeague().equalsIgnoreCase("Bronze"))
            mHolder.iv_league.setImageResource(R.drawable.ic_brown);
        else if (badge.getLeague().equalsIgnoreCase("Silver"))
            mHolder.iv_league.setImageResource(R.drawable.ic_silver);
        else if (badge.getLeague().equalsIgnoreCase("Gold"))
            mHolder.iv_league.setImageResource(R.drawable.ic_gold);
        else if (badge.getLeague().equalsIgnoreCase("Platinum"))
            mHolder.iv_league.setImageResource(R.drawable.ic_platinum);
        else if (badge.getLeague().equalsIgnoreCase("Diamond"))
            mHolder.iv_league.setImageResource(R.drawable.ic_diamond);


        // The listener is set on the row container on every bind and captures the current badge.
        // The id goes under "badgeid" and the name under "badgeName", the same keys
        // NewLevelAdapter uses when it opens LeagueUserActivity for a level.
        mHolder.rl_gridview_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LeagueUserActivity.class);
                intent.putExtra("badgeid", badge.getLeagueId());
                intent.putExtra("badgeName", badge.getLeague());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (categoryList == null)
            return 0;

        return categoryList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_league;
        LinearLayout rl_gridview_row;
        /**
         * Looks up the icon and the clickable row container once per inflated row.
         */
        public MyViewHolder(View view) {
            super(view);
            iv_league = view.findViewById(R.id.iv_league);
            rl_gridview_row = view.findViewById(R.id.relative_layout_gridview_row);

        }

    }


}
