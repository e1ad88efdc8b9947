/*
 * Shows the stored user's achievement card: name, city, level, score, a note, a download button
 * and a league badge. init binds the views and registers click listeners, then requests the user's
 * badge, level and rank with the stored user id. setData fills the views only after a successful
 * response whose status is true. The daily and monthly buttons open the winner lists. League and
 * level taps open LeagueUserActivity with the badge id and name, and the level path also passes
 * the level.
 */
package com.lanvaria.iplustv953422.admin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.model.userLevelRankRes.UserBadgeLevelRank;
import com.lanvaria.iplustv953422.model.userLevelRankRes.UserBadgeLevelRankRes;
import com.lanvaria.iplustv953422.network.ApiClient;
import com.lanvaria.iplustv953422.network.ApiInterface;
import com.lanvaria.iplustv953422.utility.SharedPref;
import com.lanvaria.iplustv953422.utility.Utility;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArchivmentActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_score, tv_level, tv_city, tv_user_name, tv_league, tv_daily_message;
    ImageView iv_league;
    LinearLayout ll_level, ll_league;
    CardView btn_daily, btn_monthly;
    Button btn_download;
    SharedPref sharedPref;
    /**
     * Null until a successful response arrives; setData and the league and level click cases read
     * it.
     */
    UserBadgeLevelRank userBadgeLevelRank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.changeThemeUi(this);
        setContentView(R.layout.activity_achievement);
        init();
    }


    private void init() {
        // The toolbar's navigation listener only closes this screen.
        callToolbar("Achievement", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        sharedPref = new SharedPref();
       
        iv_league = findViewById(R.id.iv_league);
        btn_download = findViewById(R.id.btn_download);
        btn_daily = findViewById(R.id.btn_daily);
        btn_monthly = findViewById(R.id.btn_monthly);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_score = findViewById(R.id.tv_score);
        tv_level = findViewById(R.id.tv_level);
        tv_city = findViewById(R.id.tv_city);
        tv_league = findViewById(R.id.tv_league);
        ll_level = findViewById(R.id.ll_level);
        ll_league = findViewById(R.id.ll_league);
        tv_daily_message = findViewById(R.id.tv_daily_message);

        tv_league.setOnClickListener(this);
        btn_daily.setOnClickListener(this);
        btn_monthly.setOnClickListener(this);
        tv_level.setOnClickListener(this);
        ll_level.setOnClickListener(this);
        iv_league.setOnClickListener(this);
        ll_league.setOnClickListener(this);
        // Called last so every view is bound before the response can reach setData.
        getUserBadgeLevelRank();
    }

    private void getUserBadgeLevelRank() {
        HashMap<String, String> map = new HashMap<>();
        // The server identifies the user by the "userid" field taken from SharedPref.
        map.put("userid", sharedPref.getUserId());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<UserBadgeLevelRankRes> call = apiInterface.userBadgeLevelRank(map);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so the views are updated directly in them.
        call.enqueue(new Callback<UserBadgeLevelRankRes>() {
            @Override
            public void onResponse(Call<UserBadgeLevelRankRes> call, Response<UserBadgeLevelRankRes> response) {
                // A non-2xx answer shows nothing, and a network failure also leaves the views as
                // inflated.
                if (response.isSuccessful()) {
                    UserBadgeLevelRankRes userBadgeLevelRankRes = response.body();
                    // A false status shows a short toast and leaves the views unfilled.
                    if (userBadgeLevelRankRes.getStatus()) {
                        userBadgeLevelRank = userBadgeLevelRankRes.getResponse();
                        setData();
                    } else {
                        Toast.makeText(ArchivmentActivity.this, "No User Found", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<UserBadgeLevelRankRes> call, Throwable t) {

            }
        });
    }

    private void setData() {
        tv_user_name.setText(userBadgeLevelRank.getName());
        tv_city.setText(userBadgeLevelRank.getCity());
        tv_level.setText(userBadgeLevelRank.getLevel());
        tv_score.setText(userBadgeLevelRank.getScore());
        // The score is compared as a string, so only exactly "0" hides the download button; "00"
        // or "0.0" would still show it.
        if (userBadgeLevelRank.getScore().equals("0")) {
            tv_daily_message.setText("Aap ab tak nahi jeet paaye hain.\n Allah aap ko aage kamyaabi de.");
            btn_download.setVisibility(View.GONE);
        } else {
            tv_daily_message.setText("Note: Aap apni Certificates ko Download ya Share kar sakte hain");
            btn_download.setVisibility(View.VISIBLE);
        }
        // Matching ignores case, so "gold" selects ic_gold and the label "Gold"; a league outside
        // these five leaves the badge image and label as they were.
        if (userBadgeLevelRank.getLeague().equalsIgnoreCase("Bronze")) {
            iv_league.setImageResource(R.drawable.ic_brown);
            tv_league.setText("Bronze");
        } else if (userBadgeLevelRank.getLeague().equalsIgnoreCase("Silver")) {
            iv_league.setImageResource(R.drawable.ic_silver);
            tv_league.setText("Silver");
        } else if (userBadgeLevelRank.getLeague().equalsIgnoreCase("Gold")) {
            iv_league.setImageResource(R.drawable.ic_gold);
            tv_league.setText("Gold");
        } else if (userBadgeLevelRank.getLeague().equalsIgnoreCase("Platinum")) {
            iv_league.setImageResource(R.drawable.ic_platinum);
            tv_league.setText("Platinum");
        } else if (userBadgeLevelRank.getLeague().equalsIgnoreCase("Diamond")) {
            iv_league.setImageResource(R.drawable.ic_diamond);
            tv_league.setText("Diamond");
        }


    }

    /**
     * The league and level cases read userBadgeLevelRank, which is set only after a successful
     * response with status true; until then they do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_daily:
                startActivityWithAnim(new Intent(this, DailyWinnerActivity.class));
                break;
            case R.id.btn_monthly:
                startActivityWithAnim(new Intent(this, MonthlyWinnerActivity.class));
                break;
            case R.id.tv_league:
            case R.id.ll_league:
                if (userBadgeLevelRank == null) {
                    break;
                }
                Intent leagueIntent = new Intent(this, LeagueUserActivity.class);
                // LeagueUserActivity receives the badge id under "badgeid" and the league name
                // under "badgeName".
                leagueIntent.putExtra("badgeid", userBadgeLevelRank.getLeagueId());
                leagueIntent.putExtra("badgeName", userBadgeLevelRank.getLeague());
                startActivity(leagueIntent);
                break;
            case R.id.ll_level:
                if (userBadgeLevelRank == null) {
                    break;
                }
                Intent levelIntent = new Intent(this, LeagueUserActivity.class);
                levelIntent.putExtra("badgeid", userBadgeLevelRank.getLeagueId());
                // The level path adds the level under "levelid"; the badge id still comes from
                // getLeagueId.
                levelIntent.putExtra("levelid", userBadgeLevelRank.getLevel());
                levelIntent.putExtra("badgeName", userBadgeLevelRank.getLeague());
                startActivity(levelIntent);
                break;
        }


    }
}
