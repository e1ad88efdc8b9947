/*
 * Shows a paged list of users for one badge, optionally narrowed to a single level, using the
 * badgeName, levelid and badgeid extras from the launching intent. init builds the title and list,
 * shows a blocking dialog and fetches the first page. A scroll listener fetches more pages when
 * the bottom is reached. getLeagueUsers sends limit and offset and moves offset forward only on a
 * good reply. The dialog and progress bar are cleared in both callbacks, and while either is up
 * the listener sends no new request.
 */
package com.lanvaria.iplustv953422.admin;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.adapter.LeagueUserAdapter;
import com.lanvaria.iplustv953422.model.getuserslevelbadge.GetUsersLevelBadgeRes;
import com.lanvaria.iplustv953422.network.ApiClient;
import com.lanvaria.iplustv953422.network.ApiInterface;
import com.lanvaria.iplustv953422.utility.Utility;
import com.lanvaria.iplustv953422.utility.WhiteProgressDialog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeagueUserActivity extends BaseActivity {

    /**
     * Set only when the intent carries levelid; it is handed to the adapter with every page so
     * rows can be shown per level.
     */
    boolean islevel;
    String levelid;
    RecyclerView rv_league_user;
    LeagueUserAdapter leagueUserAdapter;
    ProgressBar progressBar;
    WhiteProgressDialog whiteProgressDialog;
    String badgeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.changeThemeUi(this);
        setContentView(R.layout.activity_league_user);
        init();
    }

    private void init() {
        // Examples of the resulting title: badgeName "gold" with levelid "3" gives "GOLD Level 3";
        // no badgeName with levelid "3" gives "User League Level 3"; neither gives "User League".
        badgeName = getIntent().getStringExtra("badgeName");
        if (badgeName == null) {
            badgeName = "User League";
        } else {
            badgeName = badgeName.toUpperCase();
        }
        if (getIntent().hasExtra("levelid")) {
            levelid = getIntent().getStringExtra("levelid");
            badgeName = badgeName + " Level " + levelid;
            islevel = true;
        }

        callToolbar(badgeName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        progressBar = findViewById(R.id.progress_bar);
        whiteProgressDialog = new WhiteProgressDialog(this, 0);
        rv_league_user = findViewById(R.id.rv_league_user);
        leagueUserAdapter = new LeagueUserAdapter(LeagueUserActivity.this);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(LeagueUserActivity.this);
        rv_league_user.setLayoutManager(linearLayoutManager);
        rv_league_user.setAdapter(leagueUserAdapter);
        // The dialog is dismissed in both the response and the failure callback, so it never
        // outlives the first request.
        whiteProgressDialog.show();
        getLeagueUsers();
        rv_league_user.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once the last item is fully visible and the last page was full
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == leagueUserAdapter.getCategoryList().size() - 1) {
                    // The last page was full when the list holds offset items. The visible
                    // progress bar (or, for the first page, the dialog) marks a page on its way, so
                    // it is asked for only once.
                    if (offset <= leagueUserAdapter.getCategoryList().size() && progressBar.getVisibility() != View.VISIBLE && !whiteProgressDialog.isShowing()) {
                        progressBar.setVisibility(View.VISIBLE);
                        getLeagueUsers();

                    }
                }
            }
        });
    }

    /**
     * Number of users already fetched. It starts at 0 and grows by limit only after a reply with
     * status true, so a failed page is asked for again with the same offset. For example, after
     * two full pages it is 40 and the next request skips 40 users.
     */
    int offset = 0;
    int limit = 20;

    private void getLeagueUsers() {
        HashMap<String, String> map = new HashMap<>();
        map.put("badgeid", getIntent().getStringExtra("badgeid"));
        // Without a levelid extra the request still carries levelid, sent as "0".
        if (getIntent().hasExtra("levelid")) {
            map.put("levelid", getIntent().getStringExtra("levelid"));
        } else {
            map.put("levelid", "0");
        }
        map.put("limit", String.valueOf(limit));
        map.put("offset", String.valueOf(offset));

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getUsersOfGivenLevelBadge(map).enqueue(new Callback<GetUsersLevelBadgeRes>() {
            @Override
            public void onResponse(Call<GetUsersLevelBadgeRes> call, Response<GetUsersLevelBadgeRes> response) {
                // Both loading markers are cleared before the body is checked, so the scroll
                // listener can request again whatever the outcome.
                whiteProgressDialog.dismiss();
                GetUsersLevelBadgeRes res = response.body();
                progressBar.setVisibility(View.GONE);
                // Retrofit leaves the body null for a non-2xx reply, which is reported the same
                // way as a network failure.
                if (res == null) {
                    Toast.makeText(LeagueUserActivity.this, "Server Error", Toast.LENGTH_LONG).show();
                } else if (res.getStatus()) {
                    offset = offset + limit;
                    leagueUserAdapter.setList(res.getResponse(), islevel);
                } else {
                    // A reply with status false leaves offset unchanged and the list as it was.
                    Toast.makeText(LeagueUserActivity.this, "No users available in this league", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<GetUsersLevelBadgeRes> call, Throwable t) {
                whiteProgressDialog.dismiss();
                progressBar.setVisibility(View.GONE);
                Toast.makeText(LeagueUserActivity.this, "Server Error", Toast.LENGTH_LONG).show();
            }
        });

    }

}
