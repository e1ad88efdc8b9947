/*
 * Lists question and answer pairs from the caller's list and numbers each question by its row
 * position.
 */
package com.lanvaria.iplustv953422.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.model.PreviousQuestion;

import java.util.ArrayList;

/**
 * Shows earlier questions, each with its correct answer.
 */
public class PreviousQuestionAdapter extends RecyclerView.Adapter<PreviousQuestionAdapter.MyViewHolder> {

    /**
     * Kept as passed. There is no setter, so this is the only list the adapter shows.
     */
    private final ArrayList<PreviousQuestion> list;
    private final Context context;

    public PreviousQuestionAdapter(ArrayList<PreviousQuestion> list, Context context, RecyclerView recyclerView) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_previous_question, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PreviousQuestion item = list.get(position);
        // Numbering starts at 1: row 0 shows "1. " before the question text.
        holder.tvQuestion.setText((position + 1) + ". " + item.getQuestion());
        holder.tvAnswer.setText(item.getAnswer());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return list == null ? 0 : list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuestion, tvAnswer;

        public MyViewHolder(View view) {
            super(view);
            tvQuestion = view.findViewById(R.id.tv_question);
            tvAnswer = view.findViewById(R.id.tv_answer);
        }
    }
}
