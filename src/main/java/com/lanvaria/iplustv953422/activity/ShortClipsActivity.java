/*
 * Shows the items of one YouTube playlist in a vertical list that can be filtered by text and
 * loads more pages on demand. onCreate binds views, configures the RecyclerView and the static
 * search listener, shows a progress dialog and requests the first page. That page's callback
 * parses the items, builds the adapter and registers the load-more listener. Each load-more shows
 * a placeholder row, waits three seconds, removes it and fetches the next page with the stored
 * page token, appending to the same list. mTotalItems, loadItem and mNextPageToken are shared
 * between these callbacks and decide how much to request and when paging stops.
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShortClipsActivity extends AppCompatActivity {

    private ArrayList<YoutubeModel> shortClipArrayList=new ArrayList<>();
    private boolean _hasLoadedOnce = false;
    private ShortClipFragment.OnFragmentInteractionListener mListener;
    Context context;
    ShortClipAdapter shortClipAdapter;
    Dialog dialogCircle;
    RecyclerView recyclerView;
    private AQuery aQuery;
    /**
     * Upper bound on maxResults for each later page (the API takes at most 50). It shrinks to the
     * remaining count near the end: with 80 total and 50 loaded it becomes 30.
     */
    int loadItem = 50;
    private Context mContext;
    /**
     * Static, so other code can forward search text to this activity's adapter without holding the
     * activity; each onCreate replaces it through initViews.
     */
    public static SearchListener searchListener;
    private ImageView imageView;
    private ImageView imageView2;
    private ImageView imageView3;
    /**
     * Holds the token from the latest successful page. Load-more sends it as pageToken, so a
     * failed request leaves it unchanged and the next scroll asks for the same page again.
     */
    private String mNextPageToken;
    /**
     * Becomes true only after the first page has been parsed and the adapter set.
     */
    private boolean isAlreadyLoad;
    /**
     * Set from pageInfo.totalResults of the first response, less the videos left out. Load-more
     * compares the list size against it.
     */
    int mTotalItems;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitleToolbar;
    private String url = "http://backend.example/iplus-admin/index.php/Service/channelIds";
    String sortClipId = "PLsF39TzFrYcUkqi3rmJJsSbRQN7CNHTkH";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_vieos);
        // Must run before tvTitleToolbar is used on the next lines, because bind is what assigns
        // the @BindView fields; otherwise the field would still be null.
        ButterKnife.bind(this);
        context = this;
        mContext = this;
        tvTitleToolbar.setText("Short Clips");
        // The RecyclerView must be looked up before initViews, which sets its layout manager.
        recyclerView = findViewById(R.id.rv_complete);
        initViews();
        // Dismissed at the start of the first success callback, before parsing, so it closes even
        // when parsing fails, or by the error listener.
        dialogCircle = DialogUtils.createProgressDialog(context, 0);
        dialogCircle.show();
        // The request is asynchronous, so the toolbar is set up before any response arrives and
        // the callbacks run later on the main thread.
        getPlaylist();
        initToolbar();
    }

    private void initToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // Until the first page has arrived shortClipAdapter is null, and typed text is ignored
        // rather than queued.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to the SearchView's default handling;
                // filtering is done on each text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (shortClipAdapter != null) {
                    shortClipAdapter.getFilter().filter(newText.toLowerCase());
                }
                return true;
            }
        });
         // Returning true makes the inflated menu visible.
         return  true;
    }

    private void initViews() {
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        Log.e("ShortClipFragment", "Called");
        searchListener = new SearchListener() {
            @Override
            public void searchData(String text) {
                Log.e("searchView", text + "===");
                if (shortClipAdapter != null) {
                    shortClipAdapter.getFilter().filter(text.toLowerCase());
                }
            }
        };
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
       finish();
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    private void getPlaylist() {
        // The first page always asks for 50 items and only the snippet part; later pages use
        // loadItem and also request status.
        String url = " https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + sortClipId + "&maxResults=" + 50 + "&key=" + "YOUR_YOUTUBE_API_KEY";
        StringRequest stringRequest = new StringRequest
                (Request.Method.GET, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing so the dialog closes even when the response is
                        // bad or parsing throws.
                        dialogCircle.dismiss();
                        try {
                            JsonParser jsonParser = new JsonParser();
                            Log.e("shortClipFragment", response);
                            // When status is false no adapter is created, so neither search nor
                            // load-more has anything to act on.
                            if (jsonParser.status(response)) {
                                //get List String Model data---------------------
                                mNextPageToken = jsonParser.getNextPageToken();
                                JSONObject pageInfo = jsonParser.getJsonObject().optJSONObject("pageInfo");
                                // totalResults counts every playlist entry, including ones dropped
                                // below, which is why the loop lowers it.
                                mTotalItems = pageInfo.optInt("totalResults");
                                Log.e("ShortClip-nextPageToken", jsonParser.getNextPageToken() + "===" + mTotalItems);
                                JSONArray jsonArray = jsonParser.getItemArray();
                                for (int k = 0; k < jsonArray.length(); k++) {
                                    YoutubeModel model = new YoutubeModel();
                                    JSONObject item = jsonArray.getJSONObject(k);
                                    JSONObject jObjectSnippet = item.optJSONObject("snippet");
                                    // A private or deleted video has no thumbnails: it is left out,
                                    // and out of the total, so paging still ends.
                                    if (JsonParser.isUnlisted(jObjectSnippet)) {
                                        mTotalItems--;
                                        continue;
                                    }
                                    JSONObject jResourceId = jObjectSnippet.getJSONObject("resourceId");
                                    model.setVideoUrl(jResourceId.optString("videoId"));
                                    model.setTitle(jObjectSnippet.optString("title"));
                                    JSONObject jObjectThumbnails = jObjectSnippet.getJSONObject("thumbnails");
                                    // Prefers the largest thumbnail and falls back to the high one
                                    // when maxres is absent.
                                    if (jObjectThumbnails.has("maxres")) {
                                        JSONObject jObjectMaxres = jObjectThumbnails.optJSONObject("maxres");
                                        model.setImage(jObjectMaxres.optString("url"));
                                    } else {
                                        JSONObject jObjectHigh = jObjectThumbnails.optJSONObject("high");
                                        model.setImage(jObjectHigh.optString("url"));
                                    }
                                    shortClipArrayList.add(model);
                                }
                                // Built only after the first page is in the list; loadAdapterItem
                                // must follow because it registers on this adapter.
                                shortClipAdapter = new ShortClipAdapter(shortClipArrayList, context, recyclerView);
                                recyclerView.setAdapter(shortClipAdapter);
                                loadAdapterItem();
                                isAlreadyLoad = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }


                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialogCircle.dismiss();
                        System.out.println("Something went wrong!");
                        error.printStackTrace();
                    }
                });
        // A new request queue is created for each call.
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(stringRequest);
    }

    private void loadAdapterItem() {
        shortClipAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("loadMore", shortClipArrayList.size() + "===" + mTotalItems);
                // Shrinks loadItem when fewer than 50 items remain, e.g. 120 total and 100 loaded
                // gives 20. It is never raised again. At 0 remaining it becomes 0, but the check
                // below then skips the request.
                if (mTotalItems - shortClipArrayList.size() < loadItem) {
                    loadItem = mTotalItems - shortClipArrayList.size();
                }

                // Paging continues only while the list holds fewer rows than the adjusted total.
                // Once equal, each further scroll shows the completion toast.
                if (shortClipArrayList.size() < mTotalItems) {

                    // The null row is the placeholder the adapter shows at the end while waiting.
                    // It sits at the last index and is removed before the new items are added.
                    shortClipArrayList.add(null);
                    shortClipAdapter.notifyItemInserted(shortClipArrayList.size() - 1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // With 51 rows including the placeholder, removal leaves 50, so size()
                            // is the placeholder's former index 50.
                            shortClipArrayList.remove(shortClipArrayList.size() - 1);
                            shortClipAdapter.notifyItemRemoved(shortClipArrayList.size());
                            loadMoreListData();
                        }
                    }, 3000);

                } else {
                    Toast.makeText(ShortClipsActivity.this, "Loading data completed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loadMoreListData() {
        // pageToken continues from the previous response, and maxResults is the clamped loadItem.
        String url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet,status&playlistId=" +sortClipId+ "&maxResults=" + loadItem + "&key=" + "YOUR_YOUTUBE_API_KEY" + "&pageToken=" + mNextPageToken;
        StringRequest stringRequest = new StringRequest
                (Request.Method.GET, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JsonParser jsonParser = new JsonParser();
                            if (jsonParser.status(response)) {
                                //get List String Model data---------------------
                                mNextPageToken = jsonParser.getNextPageToken();
                                Log.e("nextPageToken", jsonParser.getNextPageToken() + "===");
                                JSONArray jsonArray = jsonParser.getItemArray();
                                for (int k = 0; k < jsonArray.length(); k++) {
                                    YoutubeModel model = new YoutubeModel();
                                    JSONObject item = jsonArray.getJSONObject(k);
                                    JSONObject jObjectSnippet = item.optJSONObject("snippet");
                                    if (JsonParser.isUnlisted(jObjectSnippet)) {
                                        // Skipped videos come out of the total too. Otherwise the
                                        // list could never reach mTotalItems and load-more would
                                        // keep requesting.
                                        mTotalItems--;
                                        continue;
                                    }
                                    JSONObject jResourceId = jObjectSnippet.getJSONObject("resourceId");
                                    model.setVideoUrl(jResourceId.optString("videoId"));
                                    model.setTitle(jObjectSnippet.optString("title"));
                                    // The lookup here is optional; a missing thumbnails object
                                    // fails on the has call and lands in the catch.
                                    JSONObject jObjectThumbnails = jObjectSnippet.optJSONObject("thumbnails");
                                    if (jObjectThumbnails.has("maxres")) {
                                        JSONObject jObjectMaxres = jObjectThumbnails.optJSONObject("maxres");
                                        model.setImage(jObjectMaxres.optString("url"));
                                    } else {
                                        JSONObject jObjectHigh = jObjectThumbnails.optJSONObject("high");
                                        model.setImage(jObjectHigh.optString("url"));
                                    }
                                    shortClipArrayList.add(model);
                                }
                                // Notifies the whole data set rather than the inserted range, then
                                // setLoaded lets the adapter trigger load-more again.
                                shortClipAdapter.notifyDataSetChanged();
                                shortClipAdapter.setLoaded();
                            } else {
                                // Even a response without a good status resets the loading flag,
                                // so scrolling can retry.
                                shortClipAdapter.setLoaded();
                            }
                        } catch (Exception e) {
                            // rows added before the failure are already in the list; the next
                            // scroll asks again
                            shortClipAdapter.notifyDataSetChanged();
                            shortClipAdapter.setLoaded();
                            e.printStackTrace();
                        }

                    }


                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error also resets the flag. The page token is unchanged, so
                        // the next scroll asks for the same page.
                        shortClipAdapter.setLoaded();
                        System.out.println("Something went wrong!");
                        error.printStackTrace();

                    }
                });

        RequestQueue queue = Volley.newRequestQueue(mContext);
        queue.add(stringRequest);
    }

}
