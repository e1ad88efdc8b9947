/*
 * Shows the results screen for the live quiz whose id is kept in SharedPref: a vertical list of
 * winners and the current user's own score. onCreate inflates the layout and calls initView, which
 * wires the back button and title, builds the RecyclerView and its adapter, then sends two
 * independent Volley POST requests. The winners response appends one WeeklyWinnerDto per JSON
 * entry to the list the adapter was built with, and the score response fills the right-answer,
 * total-time and date views. The two responses can arrive in either order, and both write the
 * shared totalTime field.
 */
package com.lanvaria.iplustv953422.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.adapter.WeeklyWinnerAdapter;
import com.lanvaria.iplustv953422.model.WeeklyWinnerDto;
import com.lanvaria.iplustv953422.utility.JSONUtil;
import com.lanvaria.iplustv953422.utility.SharedPref;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeelklyQuizResultActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView ivBack;
    TextView tvTitle, tvName, tvCity, tvWinnerTotalTime, tvWinnerCorrectTime, tvTotalTime, tvRightAnswer, tvDate;
    /**
     * Scratch fields reused by both response callbacks; each is overwritten for every parsed
     * entry, so after the winners loop they hold the last winner's values.
     */
    String name, city, rightAnswer, totalTime, winnerTotalTime, date;
    RecyclerView rvWeeklyWinners;
    /**
     * The same instance is passed to the adapter's constructor and later to setList, and getWinner
     * only appends to it.
     */
    ArrayList<WeeklyWinnerDto> arrayList;
    WeeklyWinnerAdapter weeklyWinnerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weelkly_quiz_result);
        initView();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title_toolbar);
        tvTitle.setText("RESULTS");

        tvRightAnswer = findViewById(R.id.tv_right_answer);
        tvTotalTime = findViewById(R.id.tv_total_time);

        tvDate = findViewById(R.id.tv_date);

        // initRecyclerView must run first, because the winners callback adds to arrayList and
        // calls weeklyWinnerAdapter, and both are created there.
        initRecyclerView();
        getWinner();
        getScore();

    }

    private void initRecyclerView() {
        arrayList = new ArrayList<>();
        rvWeeklyWinners =  findViewById(R.id.rv_weekly_winners);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        rvWeeklyWinners.setLayoutManager(layoutManager);
        weeklyWinnerAdapter = new WeeklyWinnerAdapter(arrayList, this, rvWeeklyWinners);
        rvWeeklyWinners.setAdapter(weeklyWinnerAdapter);
    }

    private void getWinner() {
        JSONObject jsonObject = JSONUtil.getJSONObject();
        try {
            // The quiz id is read from SharedPref when the request is built; if put throws, the
            // stack trace is printed and the request goes out without it.
            jsonObject.put("quiz_id", new SharedPref().getQuizId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("request", jsonObject.toString());
        RequestQueue queue = Volley.newRequestQueue(this);
        // Volley delivers both listeners on the main thread, so the callbacks can touch the views
        // and the list directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://api.example/iplus-admin/index.php/Quiz/liveQuizResult", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optBoolean yields true only for a JSON true or the string "true" in any case;
                // any other or missing status skips parsing, but the response is still logged
                // below.
                if (response.optBoolean("status")) {
                    JSONArray jsonArray = response.optJSONArray("response");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject winner = jsonArray.optJSONObject(i);
                        name = winner.optString("name");
                        city = winner.optString("city");
                        totalTime = winner.optString("total_time");
                        String correctAnswer = winner.optString("correct_answer");
                        WeeklyWinnerDto weeklyWinnerDto = new WeeklyWinnerDto();
                        weeklyWinnerDto.setAnswers(correctAnswer);
                        weeklyWinnerDto.setCity(city);
                        weeklyWinnerDto.setName(name);
                        weeklyWinnerDto.setTotalTime(totalTime);
                        // Entries are appended in response order to the existing list, which is
                        // never cleared here.
                        arrayList.add(weeklyWinnerDto);
                    }
                    weeklyWinnerAdapter.setList(arrayList);
                }
                Log.e("response ", response.toString() + "====" + response.optString("status"));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
            }
        }) {
        };
        queue.add(jsonObjectRequest);
    }

    /**
     * Fetches the signed-in user's own result for the same quiz, keyed by both quiz_id and user_id
     * from SharedPref.
     */
    private void getScore() {
        JSONObject jsonObject = JSONUtil.getJSONObject();
        try {
            jsonObject.put("quiz_id", new SharedPref().getQuizId());
            jsonObject.put("user_id", new SharedPref().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("request", jsonObject.toString());
        RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "http://api.example/iplus-admin/index.php/Quiz/getLiveQuizUserResult", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("score ", response.toString() + "====" + response.optString("status"));
                try {
                    // getBoolean throws if status is missing or is neither a boolean nor a
                    // "true"/"false" string; the catch then prints the trace and leaves the views
                    // untouched.
                    if (response.getBoolean("status")) {
                        JSONObject score = response.optJSONObject("response");

                        rightAnswer = score.optString("right_answer");
                        totalTime = score.optString("total_time");

                        date = score.optString("date");
                        // The date is shown after a fixed "Date:- " prefix, so a date value of
                        // "abc" displays as "Date:- abc".
                        tvDate.setText("Date:- " + date);

                        if (totalTime != null) {
                            tvTotalTime.setText(totalTime);
                        }
                        tvRightAnswer.setText(rightAnswer);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("score ", response.toString() + "====" + response.optString("status"));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
            }
        }) {
        };
        queue.add(jsonObjectRequest);
    }

    /**
     * Only ivBack registers this activity as its click listener, so any click that arrives here
     * means back and finishes the activity.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
