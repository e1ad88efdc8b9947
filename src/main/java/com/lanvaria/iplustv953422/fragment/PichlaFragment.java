/*
 * Shows the previous question, its answer and the winner's name and city, all read from
 * SharedPref. It also opens the winner-list, daily-winner and monthly-winner screens from three
 * clickable views. The text refreshes in setMenuVisibility each time the page becomes visible, and
 * that refresh also stores the question id that is sent to the winner list.
 */
package com.lanvaria.iplustv953422.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.WinnerListActivity;
import com.lanvaria.iplustv953422.admin.DailyWinnerActivity;
import com.lanvaria.iplustv953422.admin.MonthlyWinnerActivity;
import com.lanvaria.iplustv953422.utility.SharedPref;

public class PichlaFragment extends Fragment implements View.OnClickListener{


    /**
     * Starts as "1" and is replaced from SharedPref each time the page is shown; sent as the "id"
     * extra.
     */
    String previousQuestionId="1";
    TextView tvPreQuestion, tvPreAnswer,tvWinnerName,tvCity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_pichla, container, false);
        init(view);
        return view;
    }


    private void init(View view){

        tvPreAnswer = view.findViewById(R.id.tv_answer);
        tvPreQuestion = view.findViewById(R.id.tv_previous_question);
        tvWinnerName = view.findViewById(R.id.tv_winner_name);
        tvCity = view.findViewById(R.id.tv_city);

        // All three views route to onClick, which picks a screen by view id.
        view.findViewById(R.id.tv_winner_list).setOnClickListener(this);
        view.findViewById(R.id.btn_daily).setOnClickListener(this);
        view.findViewById(R.id.btn_monthly).setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.tv_winner_list:
                Intent i = new Intent(getActivity(), WinnerListActivity.class);
                // WinnerListActivity reads the question id from the "id" extra.
                i.putExtra("id",previousQuestionId);
                startActivity(i);
                break;

            case R.id.btn_daily:
                startActivity(new Intent(getActivity(),DailyWinnerActivity.class));
                break;

            case R.id.btn_monthly:
                startActivity(new Intent(getActivity(),MonthlyWinnerActivity.class));
                break;
        }
    }


    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // The text views are set only when the page is visible, so this relies on init having
        // found them first. Each call reads fresh values from a new SharedPref.
        if (visible) {
            previousQuestionId= new SharedPref().getPreviousQusId();
            tvPreQuestion.setText(new SharedPref().getPreviousQuestion());
            // Prefixes the stored answer with a label, so an answer "42" shows as "Answer :- 42".
            tvPreAnswer.setText("Answer :- "+ new SharedPref().getPreviousAnswer());
            tvWinnerName.setText(new SharedPref().getWinnerName());
            tvCity.setText(new SharedPref().getWinnerCity());
        }
    }

}
