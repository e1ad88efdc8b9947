/*
 * Shows monthly winners as a numbered list with each winner's name, city and total answers. The
 * list stays null until setList is called, and getItemCount reports zero rows until then, so the
 * adapter can be attached to its RecyclerView first.
 */
package com.lanvaria.iplustv953422.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.model.monthlywinners.MonthlyWinners;

import java.util.List;

public class MonthlyWinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MonthlyWinners> categoryList;
    private final Context context;

    public MonthlyWinnerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_monthly_winner, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Keeps the given reference and binds all rows again. A null argument makes the list display
     * empty.
     */
    public void setList(List<MonthlyWinners> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final MonthlyWinners winner = categoryList.get(position);

        MyViewHolder mHolder = (MyViewHolder) holder;
        // The number before the name is position + 1, so the rank follows list order. For example,
        // the third item reads "3.  " followed by the winner's name.
        mHolder.tv_user_name.setText((position + 1) + ".  " + winner.getWinnerName());
        mHolder.tvCity.setText(winner.getCity());
        mHolder.tv_total_ans.setText(winner.getTotalAnswer());
    }

    @Override
    public int getItemCount() {

        if (categoryList == null)
            return 0;

        return categoryList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_user_name, tvCity, tv_total_ans;

        /**
         * Finds the three text views once per row. Their ids must exist in item_monthly_winner.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_user_name = view.findViewById(R.id.tv_user_name);
            tvCity = view.findViewById(R.id.tv_city);
            tv_total_ans = view.findViewById(R.id.tv_total_ans);
        }

    }


}
