/*
 * Shows a searchable vertical list of speakers fetched from a remote service. onCreate binds the
 * views, sets up the RecyclerView and a static search hook, shows a progress dialog and queues a
 * Volley POST. Its success listener parses the "response" array into YoutubeModel entries, builds
 * a SpeakerListAdapter and dismisses the dialog, and the toolbar search box then filters that
 * adapter as the text changes. Separate paths parse YouTube playlist JSON and page through further
 * results, sharing mNextPageToken, mTotalItems and loadItem between requests. The paging listener
 * needs speakerListAdapter and playListArrayList to exist before it is installed.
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.adapter.ShortClipAdapter;
import com.lanvaria.iplustv953422.adapter.SpeakerListAdapter;
import com.lanvaria.iplustv953422.fragment.ShortClipFragment;
import com.lanvaria.iplustv953422.liteners.OnLoadMoreListener;
import com.lanvaria.iplustv953422.liteners.SearchListener;
import com.lanvaria.iplustv953422.model.YoutubeModel;
import com.lanvaria.iplustv953422.utility.DialogUtils;
import com.lanvaria.iplustv953422.utility.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeakersActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitleToolbar;
    private AQuery aQuery;
    Context context;
    private Context mContext;
    /**
     * Set true once a response has filled a list and its adapter is attached.
     */
    private boolean isAlreadyLoad;
    private ImageView imageView, imageView2, imageView3;
    /**
     * Created anew by getProgramListData's success listener, so it stays null until that response
     * arrives; both the paging listener and loadMoreListData append to it.
     */
    private ArrayList<YoutubeModel> playListArrayList;
    private Dialog dialog;
    Dialog dialogCircle;
    RecyclerView recyclerView;
    private ArrayList<YoutubeModel> shortClipArrayList = new ArrayList<>();
    /**
     * Total count taken from a playlist response's pageInfo.totalResults, compared with
     * playListArrayList's size to decide whether another page remains.
     */
    int mTotalItems;
    /**
     * Token from the last parsed page, sent as pageToken so the next request continues after it.
     */
    private String mNextPageToken;
    SpeakerListAdapter speakerListAdapter;
    ShortClipAdapter shortClipAdapter;
    private boolean _hasLoadedOnce= false;
    /**
     * Page size sent as maxResults by loadMoreListData; it starts at 50 and shrinks to the
     * remaining count near the end, e.g. 120 total with 100 loaded gives 20.
     */
    int loadItem = 50;

    private String url = "http://api.example/iplus-admin/index.php/Service/channelIds";

    String sortClipId = "PLsF39TzFrYcUkqi3rmJJsSbRQN7CNHTkH";
    private ShortClipFragment.OnFragmentInteractionListener mListener;
    /**
     * Static so other classes can reach this instance's filter; each initViews call replaces it,
     * and it filters shortClipAdapter rather than the speaker adapter.
     */
    public static SearchListener searchListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_vieos);
        // Must run before tvTitleToolbar is used on the next lines, since binding fills the
        // annotated fields and attaches the back-button click.
        ButterKnife.bind(this);
        context = this;
        mContext= this;
        // Created before the request so both listeners of getProgramListData can dismiss it.
        dialog = DialogUtils.createProgressDialog(SpeakersActivity.this, 0);
        tvTitleToolbar.setText("Speakers");
        recyclerView = findViewById(R.id.rv_complete);
        // The layout manager is set here, before any response can attach an adapter to the list.
        initViews();
        // Shown before the request is queued; the success and error listeners dismiss it.
        dialog.show();
        getProgramListData();
        initToolbar();

    }
    private void initToolbar() {
        // Initializing Toolbar and setting it as the actionbar
        Toolbar toolbar = findViewById(R.id.toolbar_menu);
        setSupportActionBar(toolbar);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu to add items to action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);

        MenuItem myActionMenuItem = menu.findItem(R.id.search);
        // The search item's action view is cast to the AppCompat SearchView, so the menu resource
        // has to declare that class or the cast fails.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Covers typing before the speaker response has built the adapter; the text is
                // lowercased before it reaches the filter.
                if (speakerListAdapter != null) {
                    speakerListAdapter.getFilter().filter(newText.toLowerCase());
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to the SearchView's default handling;
                // filtering already happened on each text change.
                return false;
            }
        });
        return true;
    }


    private void initViews() {
        // Lets the RecyclerView skip re-measuring itself when items are inserted or removed.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        Log.e("ShortClipFragment","Called");
        // Replaces any earlier static listener with one bound to this instance.
        searchListener = new SearchListener() {
            @Override
            public void searchData(String key) {
                Log.e("searchView",key+"===");
                if(shortClipAdapter!=null) {
                    shortClipAdapter.getFilter().filter(key.toLowerCase());
                }
            }
        };
    }

    /**
     * Wired by the binding class to clicks on iv_back; closes the activity.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Requests up to 50 items of the playlist sortClipId, turns each into a YoutubeModel, attaches
     * a ShortClipAdapter, then installs paging on the speaker adapter.
     */
    private void getPlaylist() {

        String url = " https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+ sortClipId +"&maxResults=50&key=YOUR_API_KEY";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialogCircle.dismiss();

                        try {
                            JsonParser jsonParser= new JsonParser();
                            Log.e("shortClipFragment",response);
                            if (jsonParser.status(response)) {
                                mNextPageToken=jsonParser.getNextPageToken();
                                JSONObject mPageInfoObject= jsonParser.getJsonObject().optJSONObject("pageInfo");
                                // If pageInfo is missing, mPageInfoObject is null and the
                                // NullPointerException is caught below before any item is parsed.
                                mTotalItems= mPageInfoObject.optInt("totalResults");
                                Log.e("ShortClip-nextPageToken",jsonParser.getNextPageToken()+"==="+mTotalItems);

                                JSONArray jsonArray = jsonParser.getItemArray();

                                for(int i=0;i<jsonArray.length();i++) {
                                    YoutubeModel youtubeModel = new YoutubeModel();
                                    JSONObject objSnippet= jsonArray.getJSONObject(i).optJSONObject("snippet");
                                    JSONObject objResource= objSnippet.getJSONObject("resourceId");
                                    youtubeModel.setVideoUrl(objResource.optString("videoId"));
                                    youtubeModel.setTitle(objSnippet.optString("title"));
                                    JSONObject objThumb = objSnippet.getJSONObject("thumbnails");
                                    JSONObject thumbnail;
                                    // Prefers the maxres thumbnail and falls back to high; if
                                    // neither exists, thumbnail is null, the catch below ends the
                                    // loop, and items already added stay in shortClipArrayList
                                    // without an adapter being set.
                                    if(objThumb.has("maxres")){
                                        thumbnail= objThumb.optJSONObject("maxres");
                                    }
                                    else{
                                        thumbnail= objThumb.optJSONObject("high");
                                    }
                                    youtubeModel.setImage(thumbnail.optString("url"));
                                    shortClipArrayList.add(youtubeModel);
                                }
                                // Each response builds a new adapter over the same list, which
                                // keeps growing across calls.
                                shortClipAdapter = new ShortClipAdapter(shortClipArrayList, context, recyclerView);
                                recyclerView.setAdapter(shortClipAdapter);
                                // loadAdapterItem dereferences speakerListAdapter, so the speaker
                                // response must already have built it.
                                loadAdapterItem();
                                isAlreadyLoad = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("Something went wrong!");
                        error.printStackTrace();
                    }
                });
        Volley.newRequestQueue(context).add(stringRequest);
    }

    /**
     * Registers the speaker adapter's load-more callback: clamp loadItem to what remains, show a
     * placeholder row, wait three seconds, remove it, then fetch the next page.
     */
    private void loadAdapterItem() {
        speakerListAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("loadMore",playListArrayList.size()+"==="+mTotalItems);

                // Clamps the page size, e.g. mTotalItems 120 and 100 loaded gives loadItem 20; it
                // is never raised again afterwards.
                if (mTotalItems - playListArrayList.size()<loadItem) {
                    loadItem= mTotalItems-playListArrayList.size();
                }

                // Once the list holds mTotalItems entries, a toast replaces the request.
                if(playListArrayList.size()<(mTotalItems)) {
                    // A null entry is the loading row; notifying its position lets the adapter
                    // draw it at the end.
                    playListArrayList.add(null);
                    speakerListAdapter.notifyItemInserted(playListArrayList.size() - 1);
                    //Load more data for reyclerview
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //Remove loading item
                            playListArrayList.remove(playListArrayList.size() - 1);
                            speakerListAdapter.notifyItemRemoved(playListArrayList.size());
                            //Load data
                            loadMoreListData();
                        }
                    }, 3000);
                }
                else{
                    Toast.makeText(SpeakersActivity.this, "Loading data completed", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Requests the next page using loadItem and mNextPageToken, appends the parsed entries to
     * playListArrayList, then refreshes the speaker adapter.
     */
    private void loadMoreListData(){
        String nextUrl ="https://www.googleapis.com/youtube/v3/playlists?part=snippet&channelId=UC9TSqDQ-u9vAeX9nMOugb5g&maxResults=" + loadItem + "&key=YOUR_API_KEY&pageToken=" + mNextPageToken;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, nextUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JsonParser jsonParser= new JsonParser();
                            Log.e("complete",response);
                            if (jsonParser.status(response)) {
                                // The token is updated before the items are parsed, so the
                                // following call continues after this page even if a later item
                                // throws.
                                mNextPageToken=jsonParser.getNextPageToken();
                                Log.e("nextPageToken",jsonParser.getNextPageToken()+"===");
                                JSONArray jsonArray = jsonParser.getItemArray();
                                for(int i=0;i<jsonArray.length();i++) {
                                    YoutubeModel youtubeModel= new YoutubeModel();
                                    JSONObject objSnippet= jsonArray.getJSONObject(i).optJSONObject("snippet");
                                    // A missing resourceId yields null here and the next line
                                    // throws, ending the loop through the catch below.
                                    JSONObject objResource= objSnippet.optJSONObject("resourceId");
                                    youtubeModel.setVideoUrl(objResource.optString("videoId"));
                                    youtubeModel.setTitle(objSnippet.optString("title"));
                                    JSONObject objThumb = objSnippet.optJSONObject("thumbnails");
                                    JSONObject thumbnail;
                                    if(objThumb.has("maxres")){
                                        thumbnail= objThumb.optJSONObject("maxres");
                                    }
                                    else{
                                        thumbnail= objThumb.optJSONObject("high");
                                    }
                                    youtubeModel.setImage(thumbnail.optString("url"));
                                    playListArrayList.add(youtubeModel);
                                }
                                speakerListAdapter.notifyDataSetChanged();
                                // Reached only when a response is parsed; on an error or exception
                                // the adapter is not told loading finished.
                                speakerListAdapter.setLoaded();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("Something went wrong!");
                        error.printStackTrace();
                    }
                });
        Volley.newRequestQueue(mContext).add(stringRequest);
    }


    /**
     * Posts to the speaker-list service without parameters, fills playListArrayList and attaches a
     * new SpeakerListAdapter.
     */
    private void getProgramListData() {
        String mUrl = "http://api.example/iplus-admin/index.php/Service/speakerList";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, mUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response",response);
                        try {
                            // Dismissing before parsing means a malformed response still closes
                            // the progress dialog.
                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            JSONObject jsonObject = new JSONObject(response);

                            // An answer without the array (no speakers) throws JSONException,
                            // caught below.
                            JSONArray mResponseArray = jsonObject.getJSONArray("response");
                            // A new list on each response, so earlier paging appends are discarded
                            // with the old one.
                            playListArrayList = new ArrayList<>();

                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            for (int i = 0; i < mResponseArray.length(); i++) {
                                YoutubeModel speaker = new YoutubeModel();
                                JSONObject speakerJson = mResponseArray.getJSONObject(i);
                                // optString returns an empty string for a missing key, so absent
                                // fields give blank text rather than an exception.
                                speaker.setId(speakerJson.optString("id"));
                                speaker.setSpeakerName(speakerJson.optString("speaker_name"));
                                speaker.setImage(speakerJson.optString("image_url"));

                                playListArrayList.add(speaker);
                            }
                            // Built after the loop, so the adapter starts with every speaker from
                            // this response.
                            speakerListAdapter = new SpeakerListAdapter(playListArrayList, mContext,recyclerView);
                            recyclerView.setAdapter(speakerListAdapter);
                            isAlreadyLoad= true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // No null check is needed because onCreate assigns dialog before queueing
                        // the request.
                        dialog.dismiss();
                        System.out.println("Something went wrong!");
                        error.printStackTrace();
                    }
                });

        Volley.newRequestQueue(mContext).add(stringRequest);

    }

    /**
     * Callback contract carrying a Uri; the activity's mListener field is typed as
     * ShortClipFragment's interface, not this one.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


}
