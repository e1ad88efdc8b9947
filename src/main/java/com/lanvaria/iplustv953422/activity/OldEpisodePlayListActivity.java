/*
 * Lists the videos of a fixed playlist, adds search filtering and scroll paging, and shows a label
 * when the intent's "isFromFriend" extra is true. onCreate sets the layout, toolbar and progress
 * dialog, then calls initViews, which sets up the RecyclerView and calls getPlaylist.
 * getPlaylist's success callback clears and refills the list, attaches a PlayListVideoAdapter and
 * registers the load-more listener. Each load-more call adds a null placeholder row, waits three
 * seconds, removes it and fetches the next page with the saved token. The video list and mContext
 * are static, so they are shared by every instance of this activity.
 */
package com.lanvaria.iplustv953422.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.activity.base.BaseActivity;
import com.lanvaria.iplustv953422.adapter.PlayListVideoAdapter;
import com.lanvaria.iplustv953422.liteners.OnLoadMoreListener;
import com.lanvaria.iplustv953422.model.YoutubeModel;
import com.lanvaria.iplustv953422.utility.DialogUtils;
import com.lanvaria.iplustv953422.utility.JsonParser;
import com.lanvaria.iplustv953422.utility.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/*this activity shows the videos of the old episodes playlist */

public class OldEpisodePlayListActivity extends BaseActivity {
    /**
     * Set from the first page's pageInfo.totalResults and lowered by one for each skipped item;
     * paging ends when the list size reaches it.
     */
    int mTotalItems;
    TextView tvLable;
    /**
     * Read from the intent before initViews, which uses it to decide whether the label is shown.
     */
    boolean isFromFriends;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.changeThemeUi(this);
        setContentView(R.layout.activity_play_list);
        // The static context is replaced on each onCreate and used for the layout manager, the
        // adapter and the load-more request queue.
        mContext = this;
        callToolbar("Videos", v -> {
            finish();
        });
        // The dialog must exist before initViews runs, because getPlaylist, called from there,
        // shows it at once.
        dialog = DialogUtils.progressDialog(OldEpisodePlayListActivity.this, "");
        recyclerView = findViewById(R.id.rv_complete);
        // The same fixed playlist id is used for the first page and for every later page.
        playListId = "PLsF39TzFrYcUGftC1jPWhjv6hEPf6yqP2";
        // Defaults to false when the intent carries no "isFromFriend" extra.
        isFromFriends = getIntent().getBooleanExtra("isFromFriend", false);


        initViews();
        initToolbar();
    }



    /** initinalize views */

    private void initViews() {
        tvLable = findViewById(R.id.tv_label);
        // The label is only ever made visible here, never hidden.
        if (isFromFriends) {
            tvLable.setVisibility(View.VISIBLE);
        }

        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // The first request starts here, before initToolbar has run.
        getPlaylist();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);
    }

    /**
     * creates the search menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                // Returning false leaves submit handling to the SearchView, since filtering
                // already runs on every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // the adapter exists only after the first page has loaded
                if (playListVideoAdapter != null)
                    playListVideoAdapter.getFilter().filter(s.toLowerCase());
                return true;
            }
        });
        return true;
    }

    /** fetches the first page of the playlist
     */
    private void getPlaylist() {
        // Dismissed in the success callback before the status check, in the catch block, or in the
        // error listener, so it closes on every outcome.
        dialog.show();
        String url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + playListId + "&maxResults=50&key=YOUR_YOUTUBE_API_KEY";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JsonParser jsonParser = new JsonParser();
                            Log.e("PlayListActivity", response.toString());
                            dialog.dismiss();
                            if (jsonParser.status(response)) {
                                mNextPageToken = jsonParser.getNextPageToken();
                                JSONObject pageInfo = jsonParser.getJsonObject().optJSONObject("pageInfo");
                                mTotalItems = pageInfo.optInt("totalResults");
                                JSONArray itemArray = jsonParser.getItemArray();
                                // The list is static and may still hold rows from an earlier
                                // instance of this activity; clearing it before the first page
                                // prevents duplicates.
                                playListVideoArrayList.clear();
                                for (int i = 0; i < itemArray.length(); i++) {
                                    YoutubeModel youtubeModel = new YoutubeModel();
                                    JSONObject jsonObject = itemArray.getJSONObject(i);
                                    // Unlike the load-more parser, this uses getJSONObject, so an
                                    // item without a snippet throws and skips the adapter setup.
                                    JSONObject snippet = jsonObject.getJSONObject("snippet");
                                    // A private or deleted video has no thumbnails: it is left out,
                                    // and out of the total, so paging still ends.
                                    if (JsonParser.isUnlisted(snippet)) {
                                        mTotalItems--;
                                        continue;
                                    }
                                    String videoCode = snippet.getJSONObject("resourceId").optString("videoId");
                                    String title = snippet.optString("title");

                                    youtubeModel.setVideoUrl(videoCode);
                                    youtubeModel.setTitle(title);
                                    JSONObject thumbnails = snippet.getJSONObject("thumbnails");
                                    JSONObject thumbnail;
                                    // Takes maxres when present and otherwise high; for example,
                                    // an item with only default, medium and high thumbnails gets
                                    // the high url.
                                    if (thumbnails.has("maxres")) {
                                        thumbnail = thumbnails.optJSONObject("maxres");
                                    } else {
                                        thumbnail = thumbnails.optJSONObject("high");

                                    }
                                    String url = thumbnail.optString("url");
                                    youtubeModel.setImage(url);

                                    playListVideoArrayList.add(youtubeModel);
                                }
                                // specify an adapter
                                playListVideoAdapter = new PlayListVideoAdapter(playListVideoArrayList, mContext, recyclerView);
                                // The adapter is built over the static list, so later appends and
                                // placeholder rows show up through it.
                                recyclerView.setAdapter(playListVideoAdapter);
                                // The load-more listener can be set only once the adapter exists.
                                loadAdapterItem();
                            }
                        } catch (Exception e) {
                            dialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                System.out.println("Something went wrong!");
                error.printStackTrace();

            }
        });
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }


    /**
     * loadmore functionality
     */
    private void loadAdapterItem() {
        // The adapter calls onLoadMore and stays in its loading state until loadMoreListData's
        // callbacks call setLoaded.
        playListVideoAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("loadMore", playListVideoArrayList.size() + "===" + mTotalItems);
                // add null , so the adapter will check view_type and show progress bar at bottom
                if ((mTotalItems - playListVideoArrayList.size()) < loadItem) {
                    // For example, with mTotalItems 130 and 100 rows loaded, loadItem drops to 30
                    // for the next request; with 50 or more missing it stays unchanged.
                    loadItem = mTotalItems - playListVideoArrayList.size();
                }
                // Checked after the clipping, so loadItem is never sent as zero or less while
                // pages are still requested.
                if (playListVideoArrayList.size() < mTotalItems) {
                    //add load more items
                    playListVideoArrayList.add(null);
                    // The placeholder is the last row, at index size minus one.
                    playListVideoAdapter.notifyItemInserted(playListVideoArrayList.size() - 1);
                    // The Handler is created on the main thread, so the Runnable runs there after
                    // 3000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //   remove progress item
                            playListVideoArrayList.remove(playListVideoArrayList.size() - 1);
                            // After the removal, the size equals the placeholder's former index,
                            // which is the position reported as removed.
                            playListVideoAdapter.notifyItemRemoved(playListVideoArrayList.size());
                            // fetch the next page
                            loadMoreListData();
                        }
                    }, 3000);
                } else {
                    // Shown on each scroll to the end once every video has been loaded.
                    Toast.makeText(OldEpisodePlayListActivity.this, "Loading data completed", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    /**
     * loads the next page of the playlist
     */
    private void loadMoreListData() {
        // Asks for the page after mNextPageToken, with loadItem as maxResults, on the same
        // playlist.
        String url = " https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + playListId + "&maxResults=" + loadItem + "&key=YOUR_YOUTUBE_API_KEY&pageToken=" + mNextPageToken;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JsonParser jsonParser = new JsonParser();
                            Log.e("complete", response);
                            if (jsonParser.status(response)) {
                                // The token is replaced before parsing, so a failure later in this
                                // page still moves the next request forward.
                                mNextPageToken = jsonParser.getNextPageToken();
                                Log.e("nextPageToken", jsonParser.getNextPageToken()+"===");
                                JSONArray itemArray = jsonParser.getItemArray();
                                for (int i = 0; i < itemArray.length(); i++) {
                                    YoutubeModel youtubeModel = new YoutubeModel();
                                    JSONObject jsonObject = itemArray.getJSONObject(i);
                                    JSONObject snippet = jsonObject.optJSONObject("snippet");
                                    // Skipped items are also taken off mTotalItems here, so
                                    // onLoadMore's end check matches the rows that can actually
                                    // load.
                                    if (JsonParser.isUnlisted(snippet)) {
                                        mTotalItems--;
                                        continue;
                                    }
                                    String videoCode = snippet.optJSONObject("resourceId").optString("videoId");
                                    String title = snippet.optString("title");

                                    youtubeModel.setVideoUrl(videoCode);
                                    youtubeModel.setTitle(title);
                                    JSONObject thumbnails = snippet.optJSONObject("thumbnails");
                                    JSONObject thumbnail;
                                    if (thumbnails.has("maxres")) {
                                        thumbnail = thumbnails.optJSONObject("maxres");
                                    } else {
                                        thumbnail = thumbnails.optJSONObject("high");

                                    }
                                    String url = thumbnail.optString("url");
                                    youtubeModel.setImage(url);

                                    playListVideoArrayList.add(youtubeModel);
                                }
                                // The whole list is refreshed because a page adds many rows at
                                // once.
                                playListVideoAdapter.notifyDataSetChanged();
                                // A false status, an exception or a network error also clears the
                                // loading flag below, so the next scroll asks again.
                                playListVideoAdapter.setLoaded();
                            } else {
                                playListVideoAdapter.setLoaded();
                            }
                        } catch (Exception e) {
                            // rows added before the failure are already in the shared list
                            playListVideoAdapter.notifyDataSetChanged();
                            playListVideoAdapter.setLoaded();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error, the loading state is cleared without adding any
                // rows.
                playListVideoAdapter.setLoaded();
                System.out.println("Something went wrong!");
                error.printStackTrace();

            }
        });
        // Uses the static context that onCreate set, and builds a new queue for each page.
        RequestQueue queue = Volley.newRequestQueue(mContext);
        queue.add(stringRequest);
    }


    private static Context mContext; //for context
    RecyclerView recyclerView;
    String playListId;
    /**
     * Static, so it outlives each activity instance and is shared by all of them until getPlaylist
     * clears it.
     */
    private static ArrayList<YoutubeModel> playListVideoArrayList = new ArrayList<>();
    /**
     * Page size for the next request. It starts at 50 and is only lowered, near the end of the
     * playlist.
     */
    int loadItem = 50;
    /**
     * Replaced after each successful page and sent as pageToken on the next one.
     */
    private String mNextPageToken;// for nextpagetoken
    PlayListVideoAdapter playListVideoAdapter;
    /**
     * Created in onCreate from DialogUtils and shown only while the first page is loading.
     */
    private ACProgressFlower dialog;
}
