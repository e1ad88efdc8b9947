/*
 * Shows league badges, each with an icon and a points range, and highlights the badge whose name
 * equals the selected league. The selection is held in leagueName. setleague sets it from outside.
 * A tap sets it to the tapped badge, binds all rows again so the highlight moves, and then reports
 * the badge id and name to the LeagueClickListener given at construction. The list is null until
 * setList is called.
 */
package com.lanvaria.iplustv953422.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.model.badges.Badges;

import java.util.List;

public class NewLeagueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Badges> categoryList;
    private final Context context;
    /**
     * Name of the highlighted league, compared case-insensitively with each badge's name. While it
     * is null no badge matches, because equalsIgnoreCase(null) returns false.
     */
    String leagueName;
    /**
     * Called on every tap, so it must be non-null before the user can touch a row.
     */
    LeagueClickListener leagueClickListener;

    public NewLeagueAdapter(Context context, LeagueClickListener leagueClickListener) {
        this.context = context;
        this.leagueClickListener = leagueClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_league, parent, false);

        return new MyViewHolder(itemView);
    }

    public void setList(List<Badges> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    /**
     * Moves the highlight to the named league and binds all rows again. It does not call the
     * listener.
     */
    public void setleague(String leagueName) {
        this.leagueName = leagueName;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final Badges badge = categoryList.get(position);

        MyViewHolder mHolder = (MyViewHolder) holder;

        // Each of the five names picks a mipmap icon and a fixed points label. The bands are 100
        // points wide: Bronze 0 to 100, Silver 101 to 200, Gold 201 to 300, Platinum 301 to 400,
        // and Diamond 401 and above. These labels are literal text, not read from the badge.
        if (badge.getLeague().equalsIgnoreCase("Bronze")) {
            mHolder.iv_league.setImageResource(R.mipmap.ic_brown);
            mHolder.tv_league_name.setText("0 to 100 Points");
        } else if (badge.getLeague().equalsIgnoreCase("Silver")) {
            mHolder.iv_league.setImageResource(R.mipmap.ic_silver);
            mHolder.tv_league_name.setText("101 to 200 Points");
        } else if (badge.getLeague().equalsIgnoreCase("Gold")) {
            mHolder.iv_league.setImageResource(R.mipmap.ic_gold);
            mHolder.tv_league_name.setText("201 to 300 Points");
        } else if (badge.getLeague().equalsIgnoreCase("Platinum")) {
            mHolder.iv_league.setImageResource(R.mipmap.ic_platinum);
            mHolder.tv_league_name.setText("301 to 400 Points");
        } else if (badge.getLeague().equalsIgnoreCase("Diamond")) {
            mHolder.iv_league.setImageResource(R.mipmap.ic_diamond);
            mHolder.tv_league_name.setText("401+");
        }

        // The background is set in both branches, so a recycled row loses an old highlight.
        if (badge.getLeague().equalsIgnoreCase(leagueName)) {
            mHolder.iv_league.setBackgroundResource(R.color.sky_blue);
        } else {
            mHolder.iv_league.setBackgroundResource(R.color.white);
        }

        // position is captured as final. notifyDataSetChanged gives every row a fresh listener, so
        // the captured position matches the item bound at the time.
        mHolder.rl_gridview_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is updated and the rows are rebound before the listener hears of
                // the choice, so the highlight changes even if the listener does nothing.
                leagueName = categoryList.get(position).getLeague();
                notifyDataSetChanged();

                leagueClickListener.onClickLeague(badge.getLeagueId(), badge.getLeague());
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
        TextView tv_league_name;

        public MyViewHolder(View view) {
            super(view);
            iv_league = view.findViewById(R.id.iv_league);
            tv_league_name = view.findViewById(R.id.tv_league_name);
            rl_gridview_row = view.findViewById(R.id.relative_layout_gridview_row);

        }

    }

    /**
     * The host implements this to react to a badge choice. It receives the badge's league id and
     * its league name.
     */
    public interface LeagueClickListener {
        void onClickLeague(String id, String leagueName);
    }
}
