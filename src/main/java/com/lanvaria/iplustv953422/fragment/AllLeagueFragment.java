package com.lanvaria.iplustv953422.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.adapter.NewAllLeagueAdapter;
import com.lanvaria.iplustv953422.model.badges.BadgesRes;
import com.lanvaria.iplustv953422.network.ApiClient;
import com.lanvaria.iplustv953422.network.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows every badge in a two-column grid, filled once a single badge request returns.
 */
public class AllLeagueFragment extends Fragment {

    RecyclerView rv_league;
    NewAllLeagueAdapter newAllLeagueAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_league_fragment, container, false);

        // The adapter starts empty and is attached before the request begins, so the callback only
        // hands it the list.
        newAllLeagueAdapter = new NewAllLeagueAdapter(getActivity());

        rv_league = view.findViewById(R.id.rv_league);
        rv_league.setLayoutManager(new GridLayoutManager(getActivity(),2));
        rv_league.setAdapter(newAllLeagueAdapter);

        getAllBadges();
        return view;
    }

    private void getAllBadges() {

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);

        // The request runs asynchronously; Retrofit on Android delivers these callbacks on the
        // main thread, so the adapter and Toast can be touched here while the fragment is attached.
        apiInterface.getAllBadges().enqueue(new Callback<BadgesRes>() {
            @Override
            public void onResponse(Call<BadgesRes> call, Response<BadgesRes> response) {
                if (getActivity() == null) return;
                BadgesRes res = response.body();

                // When status is false the grid is left as it was and the server's own message is
                // shown; an error status (no body) shows the same fixed text as a transport failure.
                if (res == null) {
                    Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_LONG).show();
                } else if (res.getStatus()) {
                    newAllLeagueAdapter.setList(res.getResponse());

                } else {
                    Toast.makeText(getActivity(), res.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<BadgesRes> call, Throwable t) {
                if (getActivity() == null) return;
                // Transport failures show fixed text rather than the throwable's message.
                Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_LONG).show();
            }
        });

    }
}
