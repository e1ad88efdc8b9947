/*
 * Shows the user's league and the levels of a league in two grids, filled by three chained network
 * calls: the user's rank, then all badges (leagues), then the levels of one league. Each call
 * starts from the previous call's response. The progress dialog opened in init is dismissed by
 * whichever step ends the chain, meaning a failure or the level response. leagueName, levelName
 * and leagueId carry results between steps. They are also changed when the user taps a league,
 * which updates the level adapter's league state.
 */
package com.lanvaria.iplustv953422.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.adapter.NewLeagueAdapter;
import com.lanvaria.iplustv953422.adapter.NewLevelAdapter;
import com.lanvaria.iplustv953422.model.badges.BadgesRes;
import com.lanvaria.iplustv953422.model.newlevel.LevelRes;
import com.lanvaria.iplustv953422.model.userLevelRankRes.UserBadgeLevelRankRes;
import com.lanvaria.iplustv953422.network.ApiClient;
import com.lanvaria.iplustv953422.network.ApiInterface;
import com.lanvaria.iplustv953422.utility.SharedPref;
import com.lanvaria.iplustv953422.utility.WhiteProgressDialog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YourLeagueFragment extends Fragment implements NewLeagueAdapter.LeagueClickListener {

    /**
     * rv_league holds the league badges in 2 columns, and rv_level holds the levels in 3 columns.
     */
    RecyclerView rv_league, rv_level;

    WhiteProgressDialog whiteProgressDialog;
    BadgesRes badgesRes;
    String leagueName, levelName;

    NewLeagueAdapter newLeagueAdapter;
    NewLevelAdapter newLevelAdapter;
    /**
     * Fallback league id. It is used for the level request when the rank response supplies none
     * and no badge name matches.
     */
    String leagueId = "1";
    SharedPref sharedPref;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_your_league, container, false);
        init(view);

        return view;
    }

    private void init(View view) {
        whiteProgressDialog = new WhiteProgressDialog(getActivity(), 0);
        sharedPref = new SharedPref();

        rv_league = view.findViewById(R.id.rv_league);
        rv_level = view.findViewById(R.id.rv_level);

        newLeagueAdapter = new NewLeagueAdapter(getActivity(), YourLeagueFragment.this);
        newLevelAdapter = new NewLevelAdapter(getActivity());
        newLevelAdapter.setLeague(levelName, leagueId, leagueName, ""); // no selection until the user's rank arrives

        rv_league.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        rv_level.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        rv_league.setAdapter(newLeagueAdapter);
        rv_level.setAdapter(newLevelAdapter);

        // The dialog stays up across the whole chain of requests that starts on the next line.
        whiteProgressDialog.show();
        getUserBadgeLevelRank();

    }

    /**
     * Posts the stored user id. On any response, including unsuccessful ones or status false, the
     * chain goes on to getAllBadges, so the league list still loads. On a network failure it only
     * dismisses the dialog, and the chain stops without a message.
     */
    private void getUserBadgeLevelRank() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", sharedPref.getUserId());
        ApiClient.getClient().create(ApiInterface.class).userBadgeLevelRank(hashMap).enqueue(new Callback<UserBadgeLevelRankRes>() {
            @Override
            public void onResponse(Call<UserBadgeLevelRankRes> call, Response<UserBadgeLevelRankRes> response) {
                // Stops when the fragment is no longer attached, because the adapters and calls
                // below need its activity.
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    UserBadgeLevelRankRes res = response.body();
                    if (res.getStatus()) {
                        leagueName = res.getResponse().getLeague();
                        levelName = res.getResponse().getLevel();
                        newLeagueAdapter.setleague(leagueName);
                        leagueId = res.getResponse().getLeagueId();
                        // The user's own league name goes in as both the current league and the
                        // selected league, so their league starts out selected.
                        newLevelAdapter.setLeague(levelName, res.getResponse().getLeagueId(), leagueName, leagueName);

                    }
                }
                // Sits outside the success checks, so badges are requested whether or not the rank
                // was read.
                getAllBadges();
            }

            @Override
            public void onFailure(Call<UserBadgeLevelRankRes> call, Throwable t) {
                whiteProgressDialog.dismiss();
            }
        });
    }

    /**
     * Loads every league badge, picks the league id whose levels to fetch, and passes it to
     * getLevel. A null body or status false shows a toast and ends the chain there.
     */
    private void getAllBadges() {
        whiteProgressDialog.show();
        ApiClient.getClient().create(ApiInterface.class).getAllBadges().enqueue(new Callback<BadgesRes>() {
            @Override
            public void onResponse(Call<BadgesRes> call, Response<BadgesRes> response) {
                if (getActivity() == null) return;
                badgesRes = response.body();
                if (badgesRes == null) {
                    whiteProgressDialog.dismiss();
                    Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_LONG).show();
                } else if (badgesRes.getStatus()) {
                    newLeagueAdapter.setList(badgesRes.getResponse());
                    // Looks the id up by name, ignoring case. For example, a leagueName of "Gold"
                    // matches an entry whose league is "gold", and leagueId becomes that entry's
                    // id, replacing the id from the rank response. If several entries match, the
                    // last one wins.
                    if (!TextUtils.isEmpty(leagueName)) {
                        for (int i = 0; i < badgesRes.getResponse().size(); i++) {
                            if (leagueName.equalsIgnoreCase(badgesRes.getResponse().get(i).getLeague())) {
                                leagueId = badgesRes.getResponse().get(i).getLeagueId();
                            }
                        }
                    }
                    // The id here comes from a matching badge, else from the rank response, else
                    // the default "1".
                    getLevel(leagueId);
                } else {
                    whiteProgressDialog.dismiss();
                    Toast.makeText(getActivity(), badgesRes.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<BadgesRes> call, Throwable t) {
                if (getActivity() == null) return;
                whiteProgressDialog.dismiss();
                Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Asks for the levels of one league, sending its id as "badgeid". Both callbacks dismiss the
     * dialog, so this call closes the chain that init started.
     */
    private void getLevel(String id) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("badgeid", id);
        ApiClient.getClient().create(ApiInterface.class).getLevelOfBadge(hashMap).enqueue(new Callback<LevelRes>() {
            @Override
            public void onResponse(Call<LevelRes> call, Response<LevelRes> response) {
                if (getActivity() == null) return;
                whiteProgressDialog.dismiss();
                LevelRes res = response.body();
                if (res == null) {
                    Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_LONG).show();
                } else if (res.getStatus()) {
                    newLevelAdapter.setList(res.getResponse());
                } else {
                    Toast.makeText(getActivity(), res.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<LevelRes> call, Throwable t) {
                if (getActivity() == null) return;
                whiteProgressDialog.dismiss();
                Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Called by the league adapter when a league is tapped. The adapter keeps the user's own level
     * and league and marks the tapped name as selected. No new level request is made here.
     */
    @Override
    public void onClickLeague(String id, String name) {
        this.leagueId = id;
        newLevelAdapter.setLeague(levelName, id, leagueName, name);
    }
}
