/*
 * Binds DailyWinners records to numbered rows that show the question date, the winner's name and
 * the city. The adapter starts with no list, so getItemCount reports 0 until setList supplies one.
 * setList replaces the reference and rebinds every row.
 */
package com.lanvaria.iplustv953422.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.model.dailywinners.DailyWinners;
import com.lanvaria.iplustv953422.utility.DateUtil;

import java.util.List;

public class DailyWinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<DailyWinners> categoryList;
    private final Context context;

/**
 * Only the context is taken here; the rows come from setList.
 */
public DailyWinnerAdapter (Context context) {

    this.context = context;
}


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_daily_winner, parent, false);
        return new MyViewHolder (v);

        }

    public void setList(List<DailyWinners> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // setList must have supplied a list before any row is bound.
            final DailyWinners winner = categoryList.get(position);
            MyViewHolder myViewHolder = (MyViewHolder) holder;

            // The raw question date is reformatted by DateUtil.userDate and shown after a "Date: "
            // prefix.
            myViewHolder.tv_user_name.setText("Date: "+ DateUtil.userDate(winner.getQuestionDate()));

            myViewHolder.tvCity.setText(winner.getCity());

            // The rank is one-based: position 0 shows "1. ".
            myViewHolder.tv_total.setText((position+1)+". ");
            myViewHolder.tv_total_ans.setText(winner.getWinnerName());

        }

        @Override
        public int getItemCount() {

            if (categoryList == null) {
                return 0;
            }
            // The count is the list size, so rows map one to one onto list entries in order.
            return categoryList.size();


        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
           public TextView tv_user_name,tv_total,tv_total_ans,tvCity;
            LinearLayout ll_total;

            public MyViewHolder(View view) {
                super(view);

                    tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
                    tvCity = (TextView) view.findViewById(R.id.tv_city);
                    tv_total = (TextView) view.findViewById(R.id.tv_total);
                ll_total = (LinearLayout) view.findViewById(R.id.ll_total);
                tv_total_ans = (TextView) view.findViewById(R.id.tv_total_ans);


            }
        }

    }
