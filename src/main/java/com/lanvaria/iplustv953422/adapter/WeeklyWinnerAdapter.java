/*
 * Binds winner records to rows. Each row shows a rank taken from its position with the name, then
 * the city, the answer count and the total time. setList swaps in a new list and redraws.
 */
package com.lanvaria.iplustv953422.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.model.WeeklyWinnerDto;

import java.util.ArrayList;

/**
 * Shows the live quiz winners in the order given: rank and name, city, right answers and total
 * time.
 */
public class WeeklyWinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by setList; a null list shows no rows.
     */
    private ArrayList<WeeklyWinnerDto> categoryList;
    private final Context context;

    public WeeklyWinnerAdapter(ArrayList<WeeklyWinnerDto> categoryList, Context context, RecyclerView recyclerView) {
        this.categoryList = categoryList;
        this.context = context;
    }

    public void setList(ArrayList<WeeklyWinnerDto> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context, not the parent's.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_weekly_winner, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeeklyWinnerDto winner = categoryList.get(position);
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        MyViewHolder mHolder = (MyViewHolder) holder;
        // The rank comes from the row position, not from the record: row 0 reads "1." followed by
        // two spaces and then the name.
        mHolder.tvName.setText((position + 1) + ".  " + winner.getName());
        // City, answers and total time are shown exactly as the record holds them, with no
        // formatting.
        mHolder.tvCity.setText(winner.getCity());
        mHolder.tvCorrectAnswer.setText(winner.getAnswers());
        mHolder.tvTotalTime.setText(winner.getTotalTime());
    }

    @Override
    public int getItemCount() {
        return categoryList == null ? 0 : categoryList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName, tvCity, tvCorrectAnswer, tvTotalTime;

        public MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvCity = view.findViewById(R.id.tv_city);
            tvCorrectAnswer = view.findViewById(R.id.tv_correct_answer);
            tvTotalTime = view.findViewById(R.id.tv_total_time);
        }
    }
}
