/*
 * Shows a vertical list of videos from a playlist whose id is read from SharedPref, lets the
 * toolbar search box filter it, and pages in more videos as the user scrolls. onCreate binds the
 * views, shows a progress dialog and starts getPlaylist. Its success callback fills
 * shortClipArrayList, builds the ShortClipAdapter and only then registers the load-more listener.
 * Each load-more call appends a null placeholder row, waits three seconds, removes it and calls
 * loadMoreListData with the saved page token and a page size clipped to what is left. The list,
 * mNextPageToken, mTotalItems and loadItem are shared by all these callbacks, which Volley and the
 * Handler deliver on the main thread.
 */
package com.lanvaria.iplustv953422.activity;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.adapter.ShortClipAdapter;
import com.lanvaria.iplustv953422.fragment.ShortClipFragment;
import com.lanvaria.iplustv953422.liteners.OnLoadMoreListener;
import com.lanvaria.iplustv953422.liteners.SearchListener;
import com.lanvaria.iplustv953422.model.YoutubeModel;
import com.lanvaria.iplustv953422.utility.DialogUtils;
import com.lanvaria.iplustv953422.utility.JsonParser;
import com.lanvaria.iplustv953422.utility.SharedPref;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/*this activity is used for new videos */

public class NewVieosActivity extends AppCompatActivity {

    /**
     * Filled in by ButterKnife.bind in onCreate, and its clicks are routed to onViewClicked.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitleToolbar;
    Dialog dialogCircle;

    /**
     * Page size sent as maxResults on the next load-more request. It starts equal to the first
     * request's 50 and is only ever lowered, to the number of videos still missing near the end of
     * the playlist.
     */
    int loadItem = 50;
    private ImageView imageView3;
    private ImageView imageView2;
    private ImageView imageView;
    private boolean isAlreadyLoad;
    private static Context mContext; // for context
    /**
     * Page token from the latest successful response, appended as pageToken to the next load-more
     * request and replaced after each page.
     */
    private String mNextPageToken;
    /**
     * The adapter is built over this same list, so adds and removes here change what the
     * RecyclerView shows. It holds a trailing null only while the load-more placeholder row is
     * visible.
     */
    private ArrayList<YoutubeModel> shortClipArrayList = new ArrayList<>(); // arraylist for videos
    private ShortClipFragment.OnFragmentInteractionListener mListener;
    private boolean _hasLoadedOnce = false;
    private String url = "http://service.example/admin/index.php/Service/channelIds"; // url for getting all  ids 
    private AQuery aQuery; // for aquery

    /**
     * Taken from pageInfo.totalResults of the first page only, less the videos left out; load-more
     * stops once the list size reaches it.
     */
    int mTotalItems;

    /**
     * variable declaration
     */
    RecyclerView recyclerView;
    /**
     * Created only in the first page's success callback and null before that, which is why both
     * search paths check it before filtering.
     */
    ShortClipAdapter shortClipAdapter; // used to adapter
    /**
     * Set to this in onCreate and used for the adapter, the progress dialog and the first request
     * queue.
     */
    Context context;
    // listener that provides the searchview value
    public static SearchListener searchListener;

    /**
     * when activity  is started
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind and findViewById can find iv_back,
        // tv_title_toolbar and rv_complete.
        setContentView(R.layout.activity_new_vieos);
        ButterKnife.bind(this);
        context = this;

        tvTitleToolbar.setText("New Videos"); // set title for videos

        recyclerView = findViewById(R.id.rv_complete);
        // Must follow the findViewById on the line above, because initViews configures
        // recyclerView.
        initViews();
        // Shown before the request starts and dismissed at the top of the success callback, before
        // any parsing, or by the error listener.
        dialogCircle = DialogUtils.createProgressDialog(context, 0);
        dialogCircle.show();
        // The request is asynchronous: getPlaylist returns at once and the list is filled later in
        // the Volley callback.
        getPlaylist();
        // Runs after the request is queued, so the menu and search box can appear before the first
        // page arrives.
        initToolbar();
    }


    /**
     *  for setting xml view to java
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);
    }

    /**
     * for search menu 
     * @param menu
     * @return
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        // The SearchView is the action view of the search item declared in R.menu.menu.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                // Returning false leaves submit handling to the SearchView, since filtering
                // already runs on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // the adapter exists only after the first page has loaded
                if (shortClipAdapter != null)
                    shortClipAdapter.getFilter().filter(s.toLowerCase());
                // Returning true marks the text change as handled.
                return true;
            }
        });
        return true;
    }

/* initinalize views */
    private void initViews() {

        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        Log.e("ShortClipFragment", "Called");


        // Stored in the public static field so that code holding the class can push search text.
        // It filters the same way as the toolbar box, and each new instance of the activity
        // replaces the previous listener.
        searchListener = new SearchListener() {
            @Override
            public void searchData(String item) {
                Log.e("searchView", item + "===");
                if (shortClipAdapter != null)
                    shortClipAdapter.getFilter().filter(item.toLowerCase());

            }
        };
    }

    /**
     * ButterKnife binds this to the back arrow; finishing the activity returns to the previous
     * screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    //fetch video
    private void getPlaylist() {
        SharedPref sharedPref = new SharedPref();
        // The playlist id is whatever was last saved in SharedPref as the short clip id;
        // loadMoreListData reads it again for each page.
        String playlistId = sharedPref.getShortClipId();

        // The first page asks only for the snippet part, up to 50 items, and sends no pageToken.
        String url = " https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + playlistId + "&maxResults=50&key=YOUR_YOUTUBE_API_KEY";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialogCircle.dismiss();
                        try {
                            JsonParser jsonParser = new JsonParser();
                            Log.e("shortClipFragment", response);
                            // When status is false, no adapter is created, so the list stays empty
                            // and the load-more listener is never set.
                            if (jsonParser.status(response)) {
                                mNextPageToken = jsonParser.getNextPageToken();

                                JSONObject pageInfo = jsonParser.getJsonObject().optJSONObject("pageInfo");
                                mTotalItems = pageInfo.optInt("totalResults");

                                Log.e("ShortClip-nextPageToken", jsonParser.getNextPageToken()+"==="+mTotalItems);
                                JSONArray itemArray = jsonParser.getItemArray();

                                // For example, if totalResults is 120 and 3 items on this page
                                // have no thumbnails, 47 rows are added and mTotalItems becomes
                                // 117.
                                for (int i = 0; i < itemArray.length(); i++) {
                                    YoutubeModel youtubeModel = new YoutubeModel();
                                    JSONObject jsonObject = itemArray.getJSONObject(i);
                                    JSONObject snippet = jsonObject.optJSONObject("snippet");

                                    // A private or deleted video comes without thumbnails: it is
                                    // left out, and out of the total, so paging still ends.
                                    if (JsonParser.isUnlisted(snippet)) {
                                        mTotalItems--;
                                        continue;
                                    }
                                    // getJSONObject throws when resourceId is absent, which jumps
                                    // to the catch block and skips the adapter setup below for
                                    // this page.
                                    String videoCode = snippet.getJSONObject("resourceId").optString("videoId");
                                    String title = snippet.optString("title");

                                    youtubeModel.setVideoUrl(videoCode);
                                    youtubeModel.setTitle(title);
                                    JSONObject thumbnails = snippet.getJSONObject("thumbnails");
                                    JSONObject thumbnail;
                                    // Takes the maxres thumbnail when it is present and otherwise
                                    // the high one; for example, an item with only default, medium
                                    // and high thumbnails gets the high url.
                                    if (thumbnails.has("maxres")) {
                                        thumbnail = thumbnails.optJSONObject("maxres");
                                    } else {
                                        thumbnail = thumbnails.optJSONObject("high");

                                    }
                                    String url = thumbnail.optString("url");
                                    youtubeModel.setImage(url);

                                    shortClipArrayList.add(youtubeModel);
                                }

                                // specify an adapter
                                shortClipAdapter = new ShortClipAdapter(shortClipArrayList, context, recyclerView);
                                recyclerView.setAdapter(shortClipAdapter);
                                // The load-more listener can be set only here, because this is
                                // where the adapter is first created.
                                loadAdapterItem(); // load more press on this
                                isAlreadyLoad = true;

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog also has to be closed on a network or server error, or it would stay
                // on screen.
                dialogCircle.dismiss();
                System.out.println("Something went wrong!");
                error.printStackTrace();

            }
        });
        // Each call builds its own request queue from the activity context.
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(stringRequest);
    }

    /**
     * used for load more 
     */
    private void loadAdapterItem() {
        // The adapter decides when to call onLoadMore. Between calls it stays in its loading state
        // until loadMoreListData's callbacks call setLoaded.
        shortClipAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("loadMore", shortClipArrayList.size() + "===" + mTotalItems);
                // add null , so the adapter will check view_type and show progress bar at bottom
                if ((mTotalItems - shortClipArrayList.size()) < loadItem) {
                    // Clips the page size to what remains. For example, with mTotalItems 117 and
                    // 100 rows loaded, loadItem becomes 17; with 50 or more still missing it stays
                    // unchanged.
                    loadItem = mTotalItems - shortClipArrayList.size();
                }
                // Paging stops once the list size reaches mTotalItems, which is kept lower by one
                // for each skipped item.
                if (shortClipArrayList.size() < mTotalItems) {
                    // The null entry is the placeholder row that the adapter shows while the next
                    // page is pending.
                    shortClipArrayList.add(null);
                    shortClipAdapter.notifyItemInserted(shortClipArrayList.size() - 1);
                    // The Handler is created on the main thread, so the Runnable runs there after
                    // 3000 ms with the placeholder still on screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //   remove progress item
                            shortClipArrayList.remove(shortClipArrayList.size() - 1);
                            // After the removal, the size equals the removed row's former index.
                            // For example, 100 rows plus a placeholder at index 100 leave size
                            // 100, which is the position reported here.
                            shortClipAdapter.notifyItemRemoved(shortClipArrayList.size());
                            // fetch the next page
                            loadMoreListData();
                        }
                    }, 3000);
                } else {
                    // Shown each time the user scrolls to the end after every video has been
                    // loaded.
                    Toast.makeText(NewVieosActivity.this, "Loading data completed", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }


    /**load more button functionality*/
    private void loadMoreListData() {
        // Requests the page after mNextPageToken, with loadItem as maxResults. It also asks for
        // the status part, which the parsing below does not read.
        String url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet,status&playlistId=" + new SharedPref().getShortClipId() + "&maxResults=" + loadItem + "&key=YOUR_YOUTUBE_API_KEY&pageToken=" + mNextPageToken;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JsonParser jsonParser = new JsonParser();
                            if (jsonParser.status(response)) {
                                // The token is replaced before the items are parsed, so a failure
                                // later in this page still moves the next request forward.
                                mNextPageToken = jsonParser.getNextPageToken();
                                Log.e("nextPageToken", jsonParser.getNextPageToken()+"===");
                                JSONArray itemArray = jsonParser.getItemArray();
                                for (int i = 0; i < itemArray.length(); i++) {
                                    YoutubeModel youtubeModel = new YoutubeModel();
                                    JSONObject jsonObject = itemArray.getJSONObject(i);
                                    JSONObject snippet = jsonObject.optJSONObject("snippet");
                                    // Skipped items are taken off mTotalItems here too, so the end
                                    // check in onLoadMore still matches the rows that can actually
                                    // be loaded.
                                    if (JsonParser.isUnlisted(snippet)) {
                                        mTotalItems--;
                                        continue;
                                    }

                                    String videoCode = snippet.getJSONObject("resourceId").optString("videoId");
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

                                    shortClipArrayList.add(youtubeModel);
                                }
                                // A false status, an exception or a network error also clears the
                                // loading flag below, so the next scroll asks again.
                                shortClipAdapter.notifyDataSetChanged();
                                shortClipAdapter.setLoaded();
                            } else {
                                shortClipAdapter.setLoaded();
                            }
                        } catch (Exception e) {
                            // rows added before the failure are already in the list
                            shortClipAdapter.notifyDataSetChanged();
                            shortClipAdapter.setLoaded();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                shortClipAdapter.setLoaded();
                System.out.println("Something went wrong!");
                error.printStackTrace();

            }
        });
        // Like the first request, this builds a new queue for every call.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
