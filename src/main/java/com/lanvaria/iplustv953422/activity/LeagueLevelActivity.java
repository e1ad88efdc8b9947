/*
 * Shows the levels of one league. The toolbar title comes from the "name" extra, and the "id"
 * extra is sent as league_id in a Retrofit request. The level list it returns replaces the
 * adapter's contents. The list stays unfilled when the request fails or when the body's status is
 * false.
 */
package com.lanvaria.iplustv953422.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.adapter.LevelAdapter;
import com.lanvaria.iplustv953422.model.response.AllLevelsRes;
import com.lanvaria.iplustv953422.network.ApiClient;
import com.lanvaria.iplustv953422.network.ApiInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The levels of one league (extras "id" and "name", from LeagueAdapter), titled with its name.
 */
public class LeagueLevelActivity extends BaseActivity {

    RecyclerView rvLevels;
    LevelAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_league_level);
        // getStringExtra returns null when the extra is absent, and that null is passed on as the
        // title.
        callToolbar(getIntent().getStringExtra("name"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rvLevels = findViewById(R.id.rv_levels);
        rvLevels.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with a null list. Only a successful response gives it levels, through
        // setList.
        adapter = new LevelAdapter(null, this);
        rvLevels.setAdapter(adapter);
        getLevels();
    }

    private void getLevels() {
        HashMap<String, String> request = new HashMap<>();
        // The league id travels as a string. A missing extra puts a null value under league_id.
        request.put("league_id", getIntent().getStringExtra("id"));
        ApiClient.getClient().create(ApiInterface.class).getLeagueLevels(request).enqueue(new Callback<AllLevelsRes>() {
            @Override
            public void onResponse(Call<AllLevelsRes> call, Response<AllLevelsRes> response) {
                // Both an HTTP success and a true status in the body are needed before the list is
                // replaced.
                if (response.isSuccessful() && response.body().isStatus()) {
                    adapter.setList(response.body().getLevels());
                }
            }

            @Override
            public void onFailure(Call<AllLevelsRes> call, Throwable t) {
            }
        });
    }
}
