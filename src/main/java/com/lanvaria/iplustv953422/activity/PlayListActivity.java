/*
 * Lists the videos of one YouTube playlist fetched from the YouTube Data API playlistItems
 * endpoint with Volley, and loads more pages as the user scrolls. getPlaylist loads a first page
 * of up to 50 items, builds the adapter and registers loadAdapterItem's load-more listener. Each
 * load-more call adds a spinner row, waits three seconds, and then loadMoreListData fetches the
 * page named by mNextPageToken and appends it. mTotalItems, mNextPageToken and loadItem are shared
 * across these steps, and the search box filters the rows already loaded.
 */
package com.lanvaria.iplustv953422.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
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

public class PlayListActivity extends BaseActivity {

    String playListId;
    RecyclerView recyclerView;
    /**
     * Static, so it holds the most recently created PlayListActivity; the adapters and the
     * load-more request queue use it as their context.
     */
    private static Context mContext;
    private ACProgressFlower dialog;
    /**
     * Next-page token from the latest response; loadMoreListData sends it as pageToken.
     */
    private String mNextPageToken;
    /**
     * Count of playable videos: the API's totalResults minus every skipped private or deleted
     * item. Paging stops once the list holds this many.
     */
    int mTotalItems;

    /**
     * Static, so the list outlives the activity; getPlaylist clears it before filling in the first
     * page.
     */
    private static ArrayList<YoutubeModel> playListVideoArrayList = new ArrayList<>();
    PlayListVideoAdapter playListVideoAdapter;

    /**
     * Page size that loadMoreListData asks for. Near the end it shrinks to the number of items
     * left.
     */
    int loadItem=50;
    TextView tvLable;
    /**
     * Set from the "isFromFriend" extra; when true, initViews shows the label above the list.
     */
    boolean isFromFriends;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utility.changeThemeUi(this);
        setContentView(R.layout.activity_play_list);
        mContext = this;

        callToolbar("Videos", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog = DialogUtils.progressDialog(this, "");
        recyclerView = findViewById(R.id.rv_complete);
        // Playlist id from the intent; both request URLs are built from it.
        playListId = getIntent().getStringExtra("playListId");
        isFromFriends=getIntent().getBooleanExtra("isFromFriend",false);


        initViews();
        initToolbar();
    }


    private void initViews() {

        tvLable=findViewById(R.id.tv_label);

        if(isFromFriends)
        tvLable.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        // Starts the first network load. The adapter is created only in its response, so the list
        // is empty until then.
        getPlaylist();

    }
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        SearchView searchVIew = (SearchView) MenuItemCompat.getActionView(
                menu.findItem(R.id.search));
        searchVIew.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // the adapter exists only after the first page has loaded
                if (playListVideoAdapter != null)
                    playListVideoAdapter.getFilter().filter(newText.toLowerCase());
                // Returning true tells the SearchView that the text change was handled here.
                return true;
            }
        });
        return true;
    }



    private void getPlaylist()
    {

        // The dialog is dismissed on every path: a response, a parse exception, or a network
        // error.
        dialog.show();
        // The first page asks for 50 items, the same as the starting loadItem.
        String url ="https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" +playListId+ "&maxResults=50&key=YOUR_API_KEY";


        StringRequest playlist = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JsonParser jsonParser = new JsonParser();
                            Log.e("PlayListActivity",response.toString());
                            dialog.dismiss();

                            JSONArray jsonArray=null;
                            // jsonParser.status parses the body. The token, pageInfo and items are
                            // read from the parser only when it returns true.
                            if (jsonParser.status(response)) {
                                mNextPageToken=jsonParser.getNextPageToken();
                                JSONObject pageInfo = jsonParser.getJsonObject().optJSONObject("pageInfo");

                                // totalResults counts every item in the playlist, including those
                                // skipped below.
                                mTotalItems=pageInfo.optInt("totalResults");
                                jsonArray=jsonParser.getItemArray();

                                    // Clearing first stops a repeated first-page load from
                                    // appending to rows left in the static list.
                                    playListVideoArrayList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    YoutubeModel youtubeModel = new YoutubeModel();
                                    JSONObject snippet = jsonArray.getJSONObject(i).getJSONObject("snippet");
                                    // A private or deleted video has no thumbnails: it is left out,
                                    // and out of the total, so paging still ends.
                                    if (JsonParser.isUnlisted(snippet)) {
                                        mTotalItems--;
                                        continue;
                                    }
                                    youtubeModel.setVideoUrl(snippet.getJSONObject("resourceId").optString("videoId"));
                                    youtubeModel.setTitle(snippet.optString("title"));
                                    JSONObject thumbnails = snippet.getJSONObject("thumbnails");
                                    JSONObject thumbnail = null;
                                    // Uses the maxres thumbnail when present, otherwise the high
                                    // one.
                                    if (thumbnails.has("maxres")) {
                                        thumbnail = thumbnails.optJSONObject("maxres");
                                    }else{
                                        thumbnail= thumbnails.optJSONObject("high");
                                    }
                                    String url = thumbnail.optString("url");
                                    youtubeModel.setImage(url);
                                    playListVideoArrayList.add(youtubeModel);
                                }

                                // Creates a new adapter over the shared list and registers its
                                // load-more listener right after, so paging can only start once
                                // the first page is shown.
                                playListVideoAdapter = new PlayListVideoAdapter(playListVideoArrayList, mContext,recyclerView);
                                recyclerView.setAdapter(playListVideoAdapter);
                                loadAdapterItem();
                            }


                        } catch (Exception e) {
                            // On a parse error no adapter is set and no load-more listener is
                            // registered, so no further pages are requested.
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
        // Each call creates a new Volley request queue for this single request.
        Volley.newRequestQueue(this).add(playlist);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadAdapterItem()
    {
        // loadMoreListData calls setLoaded on every path (success, false status, parse error and
        // network error), so the adapter can report the next scroll.
        playListVideoAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("loadMore",playListVideoArrayList.size()+"==="+mTotalItems);
                // Caps the next page at what remains. With 120 total and 100 loaded, 20 < 50, so
                // loadItem becomes 20; it never grows back.
                if(mTotalItems-playListVideoArrayList.size()<loadItem)
                    loadItem=mTotalItems-playListVideoArrayList.size();

                // The size is checked before the null placeholder is added, so once every item is
                // loaded the "completed" toast shows instead of another request.
                if (playListVideoArrayList.size() < mTotalItems) {
                    // A null entry is the spinner row; it is appended and announced so it appears
                    // at the bottom.
                    playListVideoArrayList.add(null);
                    playListVideoAdapter.notifyItemInserted(playListVideoArrayList.size() - 1);

                    //Load more data for reyclerview
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //Remove loading item
                            playListVideoArrayList.remove(playListVideoArrayList.size() - 1);
                            // After removal, size equals the index the null row held. For example,
                            // 51 rows with the spinner at 50 drop to 50 rows, and position 50 is
                            // reported removed.
                            playListVideoAdapter.notifyItemRemoved(playListVideoArrayList.size());

                            //Load data
                            loadMoreListData();


                        }
                    }, 3000);


                } else {
                    Toast.makeText(PlayListActivity.this, "Loading data completed", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void loadMoreListData()
    {
        // Asks for loadItem items from the page named by mNextPageToken.
        String url =" https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + playListId + "&maxResults="+loadItem+"&key=YOUR_API_KEY&pageToken="+mNextPageToken;
        StringRequest request = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JsonParser jsonParser= new JsonParser();


                    Log.e("complete", response);

                    JSONArray jsonArray=null;


                    if (jsonParser.status(response)) {

                        // The new token replaces the old one before the items are read, so the
                        // next scroll requests the page after this one.
                        mNextPageToken=jsonParser.getNextPageToken();
                        Log.e("nextPageToken", jsonParser.getNextPageToken()+"===");
                        jsonArray=jsonParser.getItemArray();

                        for (int i = 0; i < jsonArray.length(); i++) {

                            YoutubeModel youtubeModel = new YoutubeModel();
                            JSONObject snippet = jsonArray.getJSONObject(i).optJSONObject("snippet");
                            // Skipped items lower mTotalItems here too, so the size check in
                            // onLoadMore can still be reached.
                            if (JsonParser.isUnlisted(snippet)) {
                                mTotalItems--;
                                continue;
                            }
                            youtubeModel.setVideoUrl(snippet.optJSONObject("resourceId").optString("videoId"));
                            youtubeModel.setTitle(snippet.optString("title"));
                            JSONObject thumbnail=null;
                            JSONObject thumbnails=snippet.optJSONObject("thumbnails");
                            if(thumbnails.has("maxres"))
                                thumbnail=thumbnails.optJSONObject("maxres");
                            else
                                thumbnail=thumbnails.optJSONObject("high");
                            String url = thumbnail.optString("url");


                            youtubeModel.setImage(url);

                            playListVideoArrayList.add(youtubeModel);
                        }

                        // The whole list is refreshed because an unknown number of rows was
                        // appended.
                        playListVideoAdapter.notifyDataSetChanged();
                        playListVideoAdapter.setLoaded();

                    } else {
                        // A false status adds no rows but still ends the loading state, so a later
                        // scroll retries the same token.
                        playListVideoAdapter.setLoaded();
                    }

                } catch (Exception e) {
                    // rows added before the failure are already in the list; the next scroll loads again
                    playListVideoAdapter.notifyDataSetChanged();
                    playListVideoAdapter.setLoaded();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error adds no rows; setLoaded lets the next scroll request the same
                // page again.
                playListVideoAdapter.setLoaded();

                System.out.println("Something went wrong!");
                error.printStackTrace();

            }
        });
        Volley.newRequestQueue(mContext).add(request);
    }


}
