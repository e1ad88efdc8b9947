/*
 * Shows this month's top winners in a list. init sets the toolbar, creates the spots dialog, the
 * list and its adapter, then calls getTopWinners. That method posts a JSON body built by JSONUtil
 * through Volley. When the reply's status reads "true", each entry of response.top_winners becomes
 * a MonthlyWinners that is added to arrayList, and the whole list is then given to the adapter.
 * The dialog is shown before the request and dismissed in both the success and the error listener.
 */
package com.lanvaria.iplustv953422.admin;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.adapter.MonthlyWinnerAdapter;
import com.lanvaria.iplustv953422.model.monthlywinners.MonthlyWinners;
import com.lanvaria.iplustv953422.model.monthlywinners.MonthlyWinnersRes;
import com.lanvaria.iplustv953422.network.ApiClient;
import com.lanvaria.iplustv953422.network.ApiInterface;
import com.lanvaria.iplustv953422.utility.DateUtil;
import com.lanvaria.iplustv953422.utility.DialogUtils;
import com.lanvaria.iplustv953422.utility.JSONUtil;
import com.lanvaria.iplustv953422.utility.Utility;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MonthlyWinnerActivity extends BaseActivity {

    RecyclerView rv_monthly_winner;
    LinearLayoutManager mLayoutManager;
    LinearLayout llLoadMore;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.changeThemeUi(this);
        setContentView(R.layout.activity_monthly_winner);
        init();
    }

    private void init() {
        callToolbar("MONTHLY WINNER", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The dialog must exist before getTopWinners(), which shows it.
        dialog=new SpotsDialog(this);
        // arrayList and monthlyWinnerAdapter must also exist before getTopWinners runs, because
        // its success listener adds to the list and passes it to the adapter.
        arrayList = new ArrayList<>();
        monthlyWinnerAdapter = new MonthlyWinnerAdapter(this);
        rv_monthly_winner = findViewById(R.id.rv_monthly_winner);
        mLayoutManager= new LinearLayoutManager(this);
        llLoadMore= findViewById(R.id.ll_loadmore);
        rv_monthly_winner.setLayoutManager(mLayoutManager);
        rv_monthly_winner.setAdapter(monthlyWinnerAdapter);
        getTopWinners();
    }

    /**
     * Holds every winner parsed so far; the full list, not the latest batch, is passed to setList
     * after each reply.
     */
    ArrayList<MonthlyWinners> arrayList;
    MonthlyWinnerAdapter monthlyWinnerAdapter;

    /**
     * Endpoint that getTopWinners posts its JSON body to.
     */
    private String url = "https://quiz-admin.example/iplus-admin/index.php/Service/monthlyWinners";
    private SpotsDialog dialog;
    int offSet = 1;
    int itemCount = 0;
    int pastVisiblesItems, visibleItemCount,totalItem,totalItemCount;
    boolean loading = true;

    private void getMonthlyWinners() {
        HashMap<String, String> map = new HashMap<>();
        map.put("date", DateUtil.getDatetime());


        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.monthlyWinners(offSet,map).enqueue(new Callback<MonthlyWinnersRes>() {
            @Override
            public void onResponse(Call<MonthlyWinnersRes> call, Response<MonthlyWinnersRes> response) {
                MonthlyWinnersRes res = response.body();
                if (res.getStatus()) {
                    totalItem +=res.getResponse().size();
                    arrayList.addAll(res.getResponse());
                    monthlyWinnerAdapter.setList(arrayList);
                    llLoadMore.setVisibility(View.GONE);
                    loading = true;
                } else {
                    llLoadMore.setVisibility(View.GONE);
                    loading = true;
                    Toast.makeText(MonthlyWinnerActivity.this, res.getMessage(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<MonthlyWinnersRes> call, Throwable t) {
                llLoadMore.setVisibility(View.GONE);
                loading = true;
            }
        });

    }

    /**
     * The body comes from JSONUtil.getJSONObject(). The request and the response are written to
     * the error log under the tags "request" and "response".
     */
    private void getTopWinners() {
        dialog.show();
        JSONObject jsonObject = JSONUtil.getJSONObject();
        Log.e("request", jsonObject.toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        Log.e("response", object.toString()+"===="+object.optString("status"));
                        // optString gives a default instead of throwing when status is absent, so
                        // only a value reading "true" in any letter case takes this branch. A JSON
                        // boolean true also reads as "true".
                        if (object.optString("status").equalsIgnoreCase("true")) {

                            // This branch expects a status-true reply to hold a response object
                            // containing a top_winners array.
                            JSONArray jsonArray = object.optJSONObject("response")
                                    .optJSONArray("top_winners");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each field is read with optString, so a winner entry lacking one
                                // of these keys still yields a row instead of an error.
                                JSONObject winnerJson = jsonArray.optJSONObject(i);
                                MonthlyWinners winner = new MonthlyWinners();
                                winner.setWinnerName(winnerJson.optString("winner_name"));
                                winner.setCity(winnerJson.optString("city"));
                                winner.setContactNumber(winnerJson.optString("contact_number"));
                                winner.setTotalAnswer(winnerJson.optString("total_answer"));
                                arrayList.add(winner);
                            }

                            monthlyWinnerAdapter.setList(arrayList);

                        } else {
                            // Any status other than "true" shows a dialog with a fixed message and
                            // leaves the list unchanged.
                            DialogUtils.showOkWithMessageDissmiss(MonthlyWinnerActivity.this, "server error");

                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A Volley error only dismisses the dialog; no message is shown and the list stays
                // as it was.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // Each call builds a new Volley request queue for this single request.
        Volley.newRequestQueue(this).add(request);
    }
}
