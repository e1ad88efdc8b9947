/*
 * Lists the day's winners in a vertical RecyclerView. init attaches an empty adapter, then
 * requests the winners once for the date returned by DateUtil.getDatetime. On a response with
 * status true the adapter receives the list. Otherwise a toast is shown and the list stays empty.
 * The toolbar's back action closes the screen.
 */
package com.lanvaria.iplustv953422.admin;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.adapter.DailyWinnerAdapter;
import com.lanvaria.iplustv953422.model.dailywinners.DailyWinnersRes;
import com.lanvaria.iplustv953422.network.ApiClient;
import com.lanvaria.iplustv953422.network.ApiInterface;
import com.lanvaria.iplustv953422.utility.DateUtil;
import com.lanvaria.iplustv953422.utility.Utility;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyWinnerActivity extends BaseActivity {

    RecyclerView rv_daily_winner;
    DailyWinnerAdapter dailyWinnerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.changeThemeUi(this);
        setContentView(R.layout.activity_daily_winner);
        init();
    }


    private void init() {
        callToolbar("DAILY WINNER", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rv_daily_winner = findViewById(R.id.rv_daily_winner);
        // The adapter starts with no data and shows nothing until setList is called from the
        // response.
        dailyWinnerAdapter = new DailyWinnerAdapter(this);
        rv_daily_winner.setLayoutManager(new LinearLayoutManager(this));
        rv_daily_winner.setAdapter(dailyWinnerAdapter);
        getDailyWinners();
    }

    private void getDailyWinners() {
        HashMap<String, String> map = new HashMap<>();
        // The server picks the day from this "date" field; its format comes from DateUtil.
        map.put("date", DateUtil.getDatetime());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<DailyWinnersRes> call = apiInterface.dailyWinners(map);
        // The call runs asynchronously, and Retrofit on Android delivers both callbacks on the
        // main thread, so toasts and adapter updates happen there directly.
        call.enqueue(new Callback<DailyWinnersRes>() {
            @Override
            public void onResponse(Call<DailyWinnersRes> call, Response<DailyWinnersRes> response) {
                DailyWinnersRes dailyWinnersRes = response.body();
                // A false status shows the server's message; a network failure shows a generic
                // "Server Error" toast, and so does an answer without a body.
                if (dailyWinnersRes == null) {
                    Toast.makeText(DailyWinnerActivity.this, "Server Error", Toast.LENGTH_LONG).show();
                } else if (dailyWinnersRes.getStatus()) {
                    dailyWinnerAdapter.setList(dailyWinnersRes.getResponse());
                } else {
                    Toast.makeText(DailyWinnerActivity.this, dailyWinnersRes.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<DailyWinnersRes> call, Throwable t) {
                Toast.makeText(DailyWinnerActivity.this, "Server Error", Toast.LENGTH_LONG).show();
            }
        });
    }
}
