/*
 * Lets the user pick an avatar from a three-column grid and hands the choice back to the activity
 * that started this one. init builds the grid with this activity as the adapter's click listener,
 * then loads all avatars. A response with status true fills the adapter; a missing body, a false
 * status or a network failure shows a long toast. A tap returns the avatar's value in the "data"
 * extra with result code 201 and closes the screen.
 */
package com.lanvaria.iplustv953422.admin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.adapter.AvtarAdapter;
import com.lanvaria.iplustv953422.liteners.AvtarClick;
import com.lanvaria.iplustv953422.model.avtar.Avtar;
import com.lanvaria.iplustv953422.model.avtar.AvtarRes;
import com.lanvaria.iplustv953422.network.ApiClient;
import com.lanvaria.iplustv953422.network.ApiInterface;
import com.lanvaria.iplustv953422.utility.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AvtarActivity extends BaseActivity implements AvtarClick {

    RecyclerView rv_avtar;
    AvtarAdapter avtarAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.changeThemeUi(this);
        setContentView(R.layout.activity_avtar);
        init();
    }


    private void init() {
        callToolbar("Select Avtar", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rv_avtar = findViewById(R.id.rv_avtar);
        // The activity is passed twice: as the context and as the AvtarClick that receives taps.
        avtarAdapter = new AvtarAdapter(this, this);
        rv_avtar.setLayoutManager(new GridLayoutManager(this, 3));
        rv_avtar.setAdapter(avtarAdapter);
        getAvatars();
    }

    private void getAvatars() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<AvtarRes> call = apiInterface.allAvatars();
        call.enqueue(new Callback<AvtarRes>() {
            @Override
            public void onResponse(Call<AvtarRes> call, Response<AvtarRes> response) {
                AvtarRes avtarRes = response.body();
                // response.body() is null for a non-2xx answer, so that case shows the same
                // generic error as a network failure.
                if (avtarRes == null) {
                    Toast.makeText(AvtarActivity.this, "Server Error", Toast.LENGTH_LONG).show();
                } else if (avtarRes.getStatus()) {
                    avtarAdapter.setList(avtarRes.getResponse());
                } else {
                    Toast.makeText(AvtarActivity.this, avtarRes.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AvtarRes> call, Throwable t) {
                Toast.makeText(AvtarActivity.this, "Server Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onAvtarClick(int position, Avtar avtar) {
        Intent intent = new Intent();
        intent.putExtra("data", avtar.getAvatar());
        // The result code is 201 rather than RESULT_OK, so the caller must check for 201 before
        // reading the "data" extra.
        setResult(201, intent);
        finish();
    }
}
