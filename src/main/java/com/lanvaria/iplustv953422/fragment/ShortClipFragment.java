/*
 * Pages through a YouTube playlist with the Data API playlistItems endpoint and shows the videos
 * in a ShortClipAdapter. setUserVisibleHint starts the first request behind a progress dialog.
 * Each response appends its parsed items to shortClipArrayList, and the first response also
 * records the total, creates the adapter and installs the load-more listener. Load-more adds a
 * null loading row, waits three seconds, removes it and requests the next page with the saved page
 * token. This repeats until the list holds the total.
 */
package com.lanvaria.iplustv953422.fragment;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.adapter.ShortClipAdapter;
import com.lanvaria.iplustv953422.liteners.OnLoadMoreListener;
import com.lanvaria.iplustv953422.liteners.SearchListener;
import com.lanvaria.iplustv953422.model.YoutubeModel;
import com.lanvaria.iplustv953422.utility.DialogUtils;
import com.lanvaria.iplustv953422.utility.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The home screen's short-clips tab: the items of the short-clip playlist, as ShortClipsActivity
 * lists them (first page of 50, then load-more paging). The first load waits until the tab is
 * shown (setUserVisibleHint), as in PlayListFragment.
 */
public class ShortClipFragment extends Fragment {
    /**
     * Static, so every instance shares it. newInstance sets it, and onAttach sets it again to the
     * attached context.
     */
    private static Context mContext;
    /** Static hook the home screen forwards its search text to; it filters the latest list. */
    public static SearchListener searchListener;
    /**
     * The adapter holds this same list, so items appended here show up after a notify; null
     * entries are loading rows.
     */
    private ArrayList<YoutubeModel> shortClipArrayList = new ArrayList<>();
    ShortClipAdapter shortClipAdapter;
    RecyclerView recyclerView;
    /**
     * The page size requested on load-more. It is lowered once fewer items remain and is never
     * raised again.
     */
    int loadItem = 50;
    /**
     * Taken from pageInfo.totalResults on the first page; load-more stops once the list reaches
     * it.
     */
    int mTotalItems;
    /**
     * The token from the latest response, sent as pageToken for the next page.
     */
    private String mNextPageToken;
    private Dialog dialog;
    /**
     * Set only after the first page has been parsed and the adapter created.
     */
    private boolean isAlreadyLoad;
    String shortClipPlaylistId = "PLsF39TzFrYcUkqi3rmJJsSbRQN7CNHTkH";

    public ShortClipFragment() {
        // Required empty public constructor
    }

    public static ShortClipFragment newInstance(Context context) {
        ShortClipFragment fragment = new ShortClipFragment();
        mContext = context;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.short_clip_fragment, container, false);
        recyclerView = view.findViewById(R.id.rv_complete);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Replaced on each view creation, so the static hook reaches the newest view's adapter.
        // Before the first page arrives the adapter is null and the search is dropped.
        searchListener = new SearchListener() {
            @Override
            public void searchData(String query) {
                if (shortClipAdapter != null) shortClipAdapter.getFilter().filter(query.toLowerCase());
            }
        };
        return view;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Refreshes the shared context, so requests and the layout manager use the attached one.
        mContext = context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Needs a context and no completed first load. isAlreadyLoad turns true only once the
        // first page is in, so another visible hint before then starts another dialog and request.
        if (isVisibleToUser && mContext != null && !isAlreadyLoad) {
            dialog = DialogUtils.createProgressDialog(mContext, 0);
            dialog.show();
            // The first page asks for 50 items with snippet data only.
            getPlaylist("https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + shortClipPlaylistId + "&maxResults=50&key=YOUR_YOUTUBE_API_KEY");
        }
    }

    /** Loads one page; the first page creates the adapter, later ones are appended to it. */
    private void getPlaylist(String url) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is closed first, whether or not the body parses.
                        if (dialog != null) dialog.dismiss();
                        try {
                            JsonParser jsonParser = new JsonParser();
                            // Items are added only when JsonParser reports a good status;
                            // otherwise the response is dropped without notice.
                            if (jsonParser.status(response)) {
                                mNextPageToken = jsonParser.getNextPageToken();
                                if (shortClipAdapter == null) {
                                    // Read only on the first page, while no adapter exists yet.
                                    mTotalItems = jsonParser.getJsonObject().optJSONObject("pageInfo").optInt("totalResults");
                                }
                                JSONArray jsonArray = jsonParser.getItemArray();
                                for (int k = 0; k < jsonArray.length(); k++) {
                                    YoutubeModel model = new YoutubeModel();
                                    JSONObject jObjectSnippet = jsonArray.getJSONObject(k).optJSONObject("snippet");
                                    model.setVideoUrl(jObjectSnippet.getJSONObject("resourceId").optString("videoId"));
                                    model.setTitle(jObjectSnippet.optString("title"));
                                    JSONObject jObjectThumbnails = jObjectSnippet.getJSONObject("thumbnails");
                                    // Prefers the maxres thumbnail and falls back to high when a
                                    // video has none.
                                    if (jObjectThumbnails.has("maxres"))
                                        model.setImage(jObjectThumbnails.optJSONObject("maxres").optString("url"));
                                    else
                                        model.setImage(jObjectThumbnails.optJSONObject("high").optString("url"));
                                    shortClipArrayList.add(model);
                                }
                                // The first page creates the adapter and the load-more listener.
                                // Later pages only refresh the adapter and clear its loading flag,
                                // so load-more can fire again.
                                if (shortClipAdapter == null) {
                                    shortClipAdapter = new ShortClipAdapter(shortClipArrayList, mContext, recyclerView);
                                    recyclerView.setAdapter(shortClipAdapter);
                                    loadAdapterItem();
                                    isAlreadyLoad = true;
                                } else {
                                    shortClipAdapter.notifyDataSetChanged();
                                    shortClipAdapter.setLoaded();
                                }
                            }
                        } catch (Exception e) {
                            // A parse error stops at the failing item. Items added before it stay
                            // in the list, and on later pages setLoaded is not reached.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors only close the dialog and log; nothing is retried.
                        if (dialog != null) dialog.dismiss();
                        Log.e("ShortClipFragment", error.toString());
                    }
                });
        // A new request queue is created for each page.
        Volley.newRequestQueue(mContext).add(stringRequest);
    }

    /** Next pages: at most what remains, after a null loading row shown for 3000 ms. */
    private void loadAdapterItem() {
        shortClipAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Caps the page at what remains: with a total of 120 and 100 loaded, loadItem
                // becomes 20 instead of 50.
                if (mTotalItems - shortClipArrayList.size() < loadItem) {
                    loadItem = mTotalItems - shortClipArrayList.size();
                }
                if (shortClipArrayList.size() < mTotalItems) {
                    // The null entry shows as the loading row at the end of the list.
                    shortClipArrayList.add(null);
                    shortClipAdapter.notifyItemInserted(shortClipArrayList.size() - 1);
                    // The Handler uses the current thread's looper, which is the main thread where
                    // the scroll callbacks run.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Removes the loading row first, so the next page is appended after
                            // the real items. With 50 items the null sat at index 50, and after
                            // removal the size, 50, is the index reported as removed.
                            shortClipArrayList.remove(shortClipArrayList.size() - 1);
                            shortClipAdapter.notifyItemRemoved(shortClipArrayList.size());
                            getPlaylist("https://www.googleapis.com/youtube/v3/playlistItems?part=snippet,status&playlistId=" + shortClipPlaylistId + "&maxResults=" + loadItem + "&key=YOUR_YOUTUBE_API_KEY&pageToken=" + mNextPageToken);
                        }
                    }, 3000);
                } else {
                    // Reached once the list already holds the total.
                    Toast.makeText(getActivity(), "Loading data completed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
