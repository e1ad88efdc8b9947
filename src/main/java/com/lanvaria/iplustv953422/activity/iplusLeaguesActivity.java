/*
 * Shows all leagues in a vertical list, filled from a single Retrofit call made on create.
 * ButterKnife binds the toolbar, buttons and RecyclerView after setContentView. The adapter is
 * attached before any data exists and receives the league list through setList when a successful
 * response with a true status arrives. The back arrow finishes the activity through the @OnClick
 * binding.
 */
package com.lanvaria.iplustv953422.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.adapter.LeagueAdapter;
import com.lanvaria.iplustv953422.model.League;
import com.lanvaria.iplustv953422.model.response.AllLeagueRes;
import com.lanvaria.iplustv953422.network.ApiClient;
import com.lanvaria.iplustv953422.network.ApiInterface;
import com.lanvaria.iplustv953422.utility.SharedPref;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class iplusLeaguesActivity extends AppCompatActivity {

    @BindView(R.id.iv_navi_btn)
    ImageView ivNaviBtn;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitleToolbar;
    @BindView(R.id.btn_videos)
    Button btnVideos;
    @BindView(R.id.btn_live)
    Button btnLive;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.rv_leagues)
    RecyclerView rvLeagues;

    LeagueAdapter adapter;
    /**
     * Never assigned in this class, so the adapter is constructed with null and gets real data
     * only from setList.
     */
    List<League> arrayList;
    SharedPref sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iplus_leagues);
        // Must follow setContentView, since binding looks the annotated views up in the inflated
        // layout.
        ButterKnife.bind(this);

        sharedPref = new SharedPref();
        initAdapter();
        getAllLeague();
    }

    private void initAdapter() {
        rvLeagues.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LeagueAdapter(arrayList, this);
        rvLeagues.setAdapter(adapter);
    }

    private void getAllLeague() {
        // An empty map is passed as the request argument, so no filters are sent.
        HashMap request = new HashMap<>();
        Call<AllLeagueRes> call = ApiClient.getClient().create(ApiInterface.class).getAllLeagues(request);
        call.enqueue(new Callback<AllLeagueRes>() {
            @Override
            public void onResponse(Call<AllLeagueRes> call, Response<AllLeagueRes> response) {
                // isSuccessful means an HTTP 2xx code; other codes, or a false status, leave the
                // adapter as it was.
                if (response.isSuccessful()) {
                    AllLeagueRes res = response.body();
                    if (res.isStatus()) {
                        adapter.setList(res.getLeagues());
                    }
                }
            }

            // Network and conversion failures are ignored, so the list stays as initialised.
            @Override
            public void onFailure(Call<AllLeagueRes> call, Throwable t) {

            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
