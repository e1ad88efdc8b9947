/*
 * Lists the users of a league or level as a ranked table, with position number, name, city, score,
 * level and avatar on each row. The signed-in user's row is highlighted. Data arrives through
 * setList, which appends to the held list instead of replacing it, together with a flag that hides
 * the level section of every row. Tapping an avatar opens ZoomImageActivity with that user's name
 * and image. getCategoryList hands out the same list object that the adapter binds from.
 */
package com.lanvaria.iplustv953422.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.admin.ZoomImageActivity;
import com.lanvaria.iplustv953422.model.getuserslevelbadge.GetUsersLevelBadge;
import com.lanvaria.iplustv953422.utility.SharedPref;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LeagueUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Written by setList. When it is true, onBindViewHolder hides ll_level on every row.
     */
    boolean islevel;
    /**
     * Starts as an empty list, so getItemCount returns zero before the first setList. The field is
     * never reassigned, so setList grows this one list.
     */
    private List<GetUsersLevelBadge> categoryList = new ArrayList<>();
    private final Context context;

    public LeagueUserAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_league, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * addAll appends, so calls for page 1 and then page 2 show both pages in order. With 20 rows
     * from page 1, the first row of page 2 reads "21.". Passing the same items twice shows them
     * twice. The flag from the latest call applies to every row, including rows added earlier.
     */
    public void setList(List<GetUsersLevelBadge> categoryList, boolean isLevel) {
        this.categoryList.addAll(categoryList);
        this.islevel = isLevel;

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final GetUsersLevelBadge userslevel = categoryList.get(position);

        MyViewHolder mHolder = (MyViewHolder) holder;
        // The rank is position + 1, so it follows list order. No sorting by score is done here.
        mHolder.tv_user_name.setText((position + 1) + ".  " + userslevel.getName());
        mHolder.tvCity.setText(userslevel.getCity());
        mHolder.tv_total_ans.setText(userslevel.getScore());

        // Visibility is set in both branches because rows are recycled. A row hidden for one flag
        // value would otherwise stay hidden after the flag changes.
        if (islevel)
            mHolder.ll_level.setVisibility(View.GONE);
        else
            mHolder.ll_level.setVisibility(View.VISIBLE);

        mHolder.tv_league.setText(userslevel.getLevel());

        // Glide loads the image asynchronously into the circle view and shows ic_user while it
        // loads and when the load fails.
        Glide
                .with(context)
                .load(userslevel.getImage())
                .apply(new RequestOptions().placeholder(R.drawable.ic_user).error(R.drawable.ic_user))
                .into(mHolder.civ_student);

        // equals is called on the row's user id, so that id must be non-null. Both branches set
        // the background and the same five text colours, so a recycled row does not keep the
        // signed-in user's highlight.
        if (userslevel.getUserId().equals(new SharedPref().getUserId())) {

            mHolder.ll_parent.setBackgroundColor(context.getResources().getColor(R.color.sky_blue));

            mHolder.tv_user_name.setTextColor(context.getResources().getColor(R.color.white));
            mHolder.tvCity.setTextColor(context.getResources().getColor(R.color.white));
            mHolder.tv_total_ans.setTextColor(context.getResources().getColor(R.color.white));
            mHolder.tv_city_head.setTextColor(context.getResources().getColor(R.color.white));
            mHolder.tv_total.setTextColor(context.getResources().getColor(R.color.white));

        } else {
            mHolder.ll_parent.setBackgroundColor(context.getResources().getColor(R.color.white));

            mHolder.tv_user_name.setTextColor(context.getResources().getColor(R.color.black));
            mHolder.tvCity.setTextColor(context.getResources().getColor(R.color.black));
            mHolder.tv_total_ans.setTextColor(context.getResources().getColor(R.color.black));
            mHolder.tv_city_head.setTextColor(context.getResources().getColor(R.color.black));
            mHolder.tv_total.setTextColor(context.getResources().getColor(R.color.black));
        }

        // Only the avatar is clickable. The listener is set again on each bind, so it captures the
        // user currently shown in the row.
        mHolder.civ_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ZoomImageActivity.class);
                intent.putExtra("name", userslevel.getName());
                intent.putExtra("image", userslevel.getImage());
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

    /**
     * Finds all views once per inflated row. The ids must exist in item_user_league for binding to
     * reach them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_user_name, tvCity, tv_city_head, tv_total_ans, tv_total, tv_league;
        RelativeLayout ll_parent;
        CircleImageView civ_student;
        LinearLayout ll_level;

        public MyViewHolder(View view) {
            super(view);
            tv_user_name = view.findViewById(R.id.tv_user_name);
            tvCity = view.findViewById(R.id.tv_city);
            tv_city_head = view.findViewById(R.id.tv_city_head);
            tv_total_ans = view.findViewById(R.id.tv_total_ans);
            tv_total = view.findViewById(R.id.tv_total);
            tv_league = view.findViewById(R.id.tv_league);
            ll_parent = view.findViewById(R.id.ll_parent);
            ll_level = view.findViewById(R.id.ll_level);
            civ_student = view.findViewById(R.id.civ_student);
        }

    }

    /**
     * Returns the field itself, not a copy. Changes a caller makes to it appear in the rows once
     * the adapter is notified.
     */
    public List<GetUsersLevelBadge> getCategoryList() {
        return categoryList;
    }
}
