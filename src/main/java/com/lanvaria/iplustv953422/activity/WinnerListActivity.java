/*
 * Lists the people who answered a given question correctly, with a toolbar search that filters the
 * list as the user types. onCreate sets the toolbar title and back action, creates the loading
 * dialog, reads the question id from the intent extra "id", prepares the RecyclerView, starts one
 * Volley POST and then installs the menu toolbar. The response builds a fresh DailyQuiz list that
 * skips entries whose winner_status is "1". Only then does it create the adapter that the search
 * box filters.
 */
package com.lanvaria.iplustv953422.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.adapter.DailyQuizAdapter;
import com.lanvaria.iplustv953422.model.DailyQuiz;
import com.lanvaria.iplustv953422.utility.JSONUtil;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WinnerListActivity extends BaseActivity {

    private RecyclerView rvWinners;
    private String Url = "http://api.example/iplus-admin/index.php/Service/winnerList";
    DailyQuizAdapter dailyQuizAdapter;
    ArrayList<DailyQuiz> arrayList;
    /**
     * Question id taken from the launching intent; getStringExtra returns null when the extra is
     * absent.
     */
    String questionId;
    /**
     * Loading spinner shown while the request runs and dismissed by both the success listener and
     * the error listener.
     */
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner_list);

        // The back action set here calls the base class's finishActivityWithAnim rather than a
        // plain finish.
        callToolbar("Saheeh Jawaab Dene\n Walon Ke Naam",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivityWithAnim();
            }
        });

        // The dialog must exist before getWinnerList() shows it on the next call.
        dialog = new SpotsDialog(this);

        questionId = getIntent().getStringExtra("id");
        initRecyclerView();
        getWinnerList();
        // setSupportActionBar makes this toolbar host the menu built in onCreateOptionsMenu.
        initToolbar();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);
    }

    private void initRecyclerView() {
        rvWinners = findViewById(R.id.rv_previous);
        rvWinners.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvWinners.setLayoutManager(layoutManager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);

        MenuItem searchItem = menu.findItem(R.id.search);

        // This cast assumes the search item's action view is an androidx SearchView.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves a submit to the SearchView's default handling; filtering
                // happens on each keystroke below.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // The adapter only exists once the winner list has loaded
                if (dailyQuizAdapter != null) {
                    // The query is lowercased before filtering, so "ABC" is filtered as "abc"; how
                    // entries match is up to the adapter's filter.
                    dailyQuizAdapter.getFilter().filter(newText.toLowerCase());
                }
                return true;
            }
        });

        return true;
    }

    private void getWinnerList() {
        dialog.show();
        // A limit of 10000 with offset 0 asks for everything in one page, and no further pages are
        // requested.
        JSONObject jsonObject = JSONUtil.getJSONObject("question_id", questionId, "limit", "10000", "offset", "0");

        Log.e("url", Url);
        Log.e("request", jsonObject.toString());
        RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Log.e("response", response.toString() + "====" + response.optString("status"));
                // optString turns a boolean true into "true", so either a JSON boolean true or the
                // string "true" in any case passes.
                if (response.optString("status").equalsIgnoreCase("true")) {
                    // A new list is built for each response, and the adapter is recreated from it
                    // below.
                    arrayList = new ArrayList<DailyQuiz>();
                    JSONArray responseArray = response.optJSONArray("response");
                    if (responseArray != null) {
                        for (int i = 0; i < responseArray.length(); i++) {
                            JSONObject winner = responseArray.optJSONObject(i);
                            DailyQuiz dailyQuiz = new DailyQuiz();
                            dailyQuiz.setName(winner.optString("winner_name"));
                            dailyQuiz.setCity(winner.optString("city"));
                            dailyQuiz.setWinnerStatus(winner.optString("winner_status"));

                            // Entries with winner_status "1" are dropped and every other value is
                            // kept; for example, statuses "0", "1" and "2" leave two rows.
                            if (!winner.optString("winner_status").equalsIgnoreCase("1")) {
                                arrayList.add(dailyQuiz);
                            }
                        }
                        // A new adapter is attached each time, replacing any earlier one.
                        dailyQuizAdapter = new DailyQuizAdapter(arrayList, WinnerListActivity.this, rvWinners);
                        rvWinners.setAdapter(dailyQuizAdapter);

                        arrayList.size();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors only dismiss the dialog; no adapter is attached, so the list shows
                // nothing.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }) {

        };
        queue.add(jsonObjectRequest);
    }


}
