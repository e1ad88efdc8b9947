/*
 * Shows the items of one YouTube playlist, whose id comes from SharedPref, as a vertical list with
 * title search and paged loading. The first page is fetched once the fragment is made visible
 * through setUserVisibleHint. It is parsed into YoutubeModel items in completeLectureArrayList and
 * handed to a new CompleteLectureAdpater, whose load-more listener then fetches later pages with
 * the stored page token and appends them to the same list. The text field and the static
 * searchListener both filter by title: the first swaps in an adapter over a filtered copy, the
 * second goes through the adapter's Filter. A progress dialog covers the first load and is dropped
 * in onPause.
 */
package com.lanvaria.iplustv953422.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.lanvaria.iplustv953422.adapter.CompleteLectureAdpater;
import com.lanvaria.iplustv953422.liteners.OnLoadMoreListener;
import com.lanvaria.iplustv953422.liteners.SearchListener;
import com.lanvaria.iplustv953422.model.YoutubeModel;
import com.lanvaria.iplustv953422.utility.DialogUtils;
import com.lanvaria.iplustv953422.utility.JsonParser;
import com.lanvaria.iplustv953422.utility.SharedPref;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompleteLectureFragment extends Fragment {
    /**
     * Static and assigned only in newInstance, so every instance shares it and it stays null until
     * newInstance has run; the first load and every request queue depend on it.
     */
    private static Context mContext;
    /**
     * Token for the next page, replaced by each successful response and sent with the next
     * load-more request.
     */
    private String mNextPageToken;
    LinearLayoutManager linearLayoutManager;
    /**
     * Every loaded item in display order, created once per instance in the constructor; during a
     * load-more wait its last entry is a null placeholder.
     */
    private ArrayList<YoutubeModel> completeLectureArrayList;
    RecyclerView recyclerView;
    CompleteLectureAdpater completeLectureAdpater;
    /**
     * Static, so outside code can pass a query to whichever instance last ran initViews.
     */
    public static SearchListener searchListener;
    private EditText etSearch;
    /**
     * mTotalItems is the playlist's totalResults from the first page. loadItem is the page size
     * for load-more requests and is only ever lowered, to the number of items still missing.
     */
    int mTotalItems;
    int loadItem = 50;
    /**
     * Set once the first page has filled the list; it keeps setUserVisibleHint from starting
     * another first-page load and makes getPlaylist ignore any later first-page response.
     */
    private boolean isAlreadyLoad;
    /**
     * Progress dialog built in setUserVisibleHint and set to null in onPause, which is why every
     * callback checks it before dismissing.
     */
    Dialog dialog;
    String channelIdsUrl = "http://backend.example/iplus-admin/index.php/Service/channelIds";

    public CompleteLectureFragment() {
        isAlreadyLoad = false;
        completeLectureArrayList = new ArrayList<>();
    }

    /**
     * The context goes into the static mContext rather than into the new fragment, so it applies
     * to every other instance too.
     */
    public static CompleteLectureFragment newInstance(Context context) {
        CompleteLectureFragment completeFragment = new CompleteLectureFragment();
        mContext = context;
        return completeFragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing and dropping the dialog keeps it from outliving the paused screen; the next
        // visible hint builds a new one.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("Complete", "initView");
        Log.e("CompleteFragment", "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.complete_lecture_fragment, container, false);
        recyclerView = view.findViewById(R.id.rv_complete);
        etSearch = view.findViewById(R.id.et_search);
        Log.e("CompleteFragment", "oncreate view");
        // The views must be found before initViews, which configures the RecyclerView and the text
        // field.
        initViews();
        return view;
    }


    private void initViews() {
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        loadMoreListener();
        addTextListener();

        // This path filters through the page adapter's own Filter with the lower-cased query;
        // before the first page has loaded there is no adapter and the query is ignored.
        searchListener = new SearchListener() {
            @Override
            public void searchData(String query) {


                Log.e("searchView", query + "===");
                if (completeLectureAdpater != null) {

                    completeLectureAdpater.getFilter().filter(query.toLowerCase());
                }

            }
        };
    }

    /**
     * Fetches the first page, up to 50 items, and builds the adapter from it. It calls
     * dialog.show() at once, so the dialog must already exist; setUserVisibleHint creates it right
     * before calling.
     */
    private void getPlaylist() {
        dialog.show();
        SharedPref sharedPref = new SharedPref();
        String fullVideoId = sharedPref.getFullVideoId();

        String myUrl = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet,status,contentDetails&playlistId=" +
                fullVideoId + "&maxResults=50&key=YOUR_API_KEY";
        StringRequest playlistRequest = new StringRequest(Request.Method.GET, myUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JsonParser parser = new JsonParser();
                    // The parser receives the text only through status, so status runs before its
                    // getters. With isAlreadyLoad already true, for example when two first-page
                    // requests were in flight, the later response only closes the dialog and
                    // appends nothing.
                    if (!isAlreadyLoad && parser.status(response)) {
                        mNextPageToken = parser.getNextPageToken();

                        JSONObject jsonObject = parser.getJsonObject();

                        JSONObject pageInfoObject = jsonObject.optJSONObject("pageInfo");
                        // Load-more compares the list size against this total to decide whether to
                        // fetch again.
                        mTotalItems = pageInfoObject.optInt("totalResults");

                        JSONArray jsonArrayItems = parser.getItemArray();
                        for (int index = 0; index < jsonArrayItems.length(); index++) {
                            YoutubeModel video = new YoutubeModel();

                            JSONObject jsonObjectSnippet = jsonArrayItems.getJSONObject(index);
                            jsonObjectSnippet = jsonObjectSnippet.optJSONObject("snippet");
                            JSONObject resourceObject = jsonObjectSnippet.optJSONObject("resourceId");

                            video.setVideoUrl(resourceObject.optString("videoId"));
                            video.setTitle(jsonObjectSnippet.optString("title"));

                            // Thumbnail preference is maxres, then high, then medium. Items
                            // without a thumbnails object or any of these sizes get no image.
                            if (jsonObjectSnippet.has("thumbnails")) {

                                JSONObject thumbnailsObject = jsonObjectSnippet.optJSONObject("thumbnails");
                                JSONObject imageObj;
                                if (thumbnailsObject.has("maxres")) {
                                    imageObj = thumbnailsObject.optJSONObject("maxres");
                                } else if (thumbnailsObject.has("high")) {
                                    imageObj = thumbnailsObject.optJSONObject("high");
                                } else {
                                    imageObj = thumbnailsObject.optJSONObject("medium");
                                }
                                if (imageObj != null)
                                    video.setImage(imageObj.optString("url"));
                            }


                            completeLectureArrayList.add(video);
                        }
                        if (dialog != null) dialog.dismiss();
                        // The adapter is built only now, over the same list, so later appends and
                        // the null placeholder show through it; loadAdapterItem then attaches the
                        // paging listener to it.
                        completeLectureAdpater = new CompleteLectureAdpater(completeLectureArrayList, mContext, recyclerView);
                        recyclerView.setAdapter(completeLectureAdpater);
                        loadAdapterItem();
                        isAlreadyLoad = true;
                    } else if (dialog != null) {
                        dialog.dismiss();
                    }


                } catch (Exception e) {
                    // A parse error, like a false status, leaves isAlreadyLoad false, so the next
                    // visible hint starts the first-page load again.
                    if (dialog != null)
                        dialog.dismiss();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null)
                    dialog.dismiss();
                System.out.println("Something went wrong!");
                error.printStackTrace();
            }
        });
        // A new request queue is made for each request, on the static context.
        Volley.newRequestQueue(mContext).add(playlistRequest);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e("CompleteFragment", "onAttach");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("CompleteFragment", "ondetroy view");
    }

    @Override
    public void onDetach() {
        super.onDetach();

        Log.e("CompleteFragment", "on detach ");

    }

    /**
     * Only onTextChanged reacts; on every change it rebuilds the filtered list from the full list.
     */
    public void addTextListener() {

        etSearch.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // Case-insensitive substring match on titles, skipping the load-more placeholder. A
                // new adapter is shown over the filtered copy, so the full list is untouched; empty
                // text puts the page adapter back, with its full list and load-more listener.
                String text = s.toString().toLowerCase();
                ArrayList<YoutubeModel> temp = new ArrayList<>();
                for (int i = 0; i < completeLectureArrayList.size(); i++) {
                    if (completeLectureArrayList.get(i) == null) continue;
                    final String title = completeLectureArrayList.get(i).getTitle().toLowerCase();

                    if (title.contains(text)) {
                        temp.add(completeLectureArrayList.get(i));
                    }
                }

                CompleteLectureAdpater shownAdapter = text.isEmpty() && completeLectureAdpater != null
                        ? completeLectureAdpater : new CompleteLectureAdpater(temp, mContext, recyclerView);
                recyclerView.setAdapter(shownAdapter);

                // When the page adapter is put back, this also redraws items that were appended
                // while a filtered adapter was showing.
                shownAdapter.notifyDataSetChanged();


            }
        });
    }


    /**
     * Needs completeLectureAdpater to exist, so it runs only after the first page has built it.
     */
    private void loadAdapterItem() {
        completeLectureAdpater.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Example: with 120 items in the playlist and 100 loaded, remaining is 20, so
                // loadItem drops from 50 to 20 and the next request asks for 20.
                int remaining = mTotalItems - completeLectureArrayList.size();
                if (remaining < loadItem) {
                    loadItem = mTotalItems - completeLectureArrayList.size();
                }

                if (completeLectureArrayList.size() < mTotalItems) {
                    // A null entry is appended as a placeholder row, and the next page is
                    // requested only after a 3000 ms delay.
                    completeLectureArrayList.add(null);
                    completeLectureAdpater.notifyItemInserted(completeLectureArrayList.size() - 1);
                    //Load more data for reyclerview
                    Handler finishHandle = new Handler();
                    finishHandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //remove null item from list
                            completeLectureArrayList.remove(completeLectureArrayList.size() - 1);
                            // After removal the size equals the placeholder's former index, e.g.
                            // 51 entries with the null at 50 become 50, so notifyItemRemoved(50).
                            completeLectureAdpater.notifyItemRemoved(completeLectureArrayList.size());

                            //Call load data
                            loadMoreListData();


                        }
                    }, 3000);
                } else {
                    // Reached once the list holds at least mTotalItems entries; nothing is
                    // requested.
                    Toast.makeText(getActivity(), "Loading data completed", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Appends the next page to the list the page adapter shows; unlike the first request it does
     * not ask for contentDetails.
     */
    private void loadMoreListData() {


        // Uses the page token from the previous response and loadItem as maxResults, on the
        // playlist of the first page (from SharedPref).
        String myUrl = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet,status&playlistId=" +
                new SharedPref().getFullVideoId() + "&maxResults=" + loadItem + "&key=YOUR_API_KEY" + "&pageToken=" + mNextPageToken;
        StringRequest playlistRequest = new StringRequest(Request.Method.GET, myUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JsonParser parser = new JsonParser();
                    if (parser.status(response)) {
                        // Each response replaces the token, so the following load-more continues
                        // after this page.
                        mNextPageToken = parser.getNextPageToken();


                        JSONArray jsonArrayItems = parser.getItemArray();
                        for (int index = 0; index < jsonArrayItems.length(); index++) {
                            YoutubeModel video = new YoutubeModel();

                            JSONObject jsonObjectSnippet = jsonArrayItems.getJSONObject(index);
                            jsonObjectSnippet = jsonObjectSnippet.optJSONObject("snippet");
                            JSONObject resourceObject = jsonObjectSnippet.optJSONObject("resourceId");

                            video.setVideoUrl(resourceObject.optString("videoId"));
                            video.setTitle(jsonObjectSnippet.optString("title"));

                            // Only maxres or high are tried. An item without a thumbnails object
                            // or without these sizes gets no image.
                            JSONObject thumbnailsObject = jsonObjectSnippet.has("thumbnails") ? jsonObjectSnippet.optJSONObject("thumbnails") : new JSONObject();
                            JSONObject imageObj;
                            if (thumbnailsObject.has("maxres")) {
                                imageObj = thumbnailsObject.optJSONObject("maxres");
                            } else {
                                imageObj = thumbnailsObject.optJSONObject("high");
                            }
                            if (imageObj != null)
                                video.setImage(imageObj.optString("url"));

                            completeLectureArrayList.add(video);
                        }

                        // The whole list is redrawn, then setLoaded is called on the adapter, as
                        // the error paths also do.
                        completeLectureAdpater.notifyDataSetChanged();
                        completeLectureAdpater.setLoaded();
                    }


                } catch (Exception e) {
                    // Items parsed before the error stay appended but no redraw is requested; the
                    // adapter still gets setLoaded.
                    if (dialog != null)
                        dialog.dismiss();
                    completeLectureAdpater.setLoaded();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null)
                    dialog.dismiss();
                completeLectureAdpater.setLoaded();
                System.out.println("Something went wrong!");
                error.printStackTrace();
            }
        });
        Volley.newRequestQueue(mContext).add(playlistRequest);

    }

    /**
     * Posts to channelIdsUrl with no parameters. When the JSON status is true it stores
     * response.sort_video_id with setShortClipId and then starts the first-page load, which reads
     * its playlist id from getFullVideoId.
     */
    private void getChannelIds() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, channelIdsUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("response", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optBoolean("status")) {

                        JSONObject jsonObject = object.optJSONObject("response");
                        Log.e("response", jsonObject.optString("sort_video_id"));

                        SharedPref pref = new SharedPref();
                        pref.setShortClipId(jsonObject.optString("sort_video_id"));
                        getPlaylist();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                System.out.println("Something went wrong!");
                error.printStackTrace();
            }
        });


        Volley.newRequestQueue(mContext).add(stringRequest);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The first load starts only when the page becomes visible, newInstance has set the
        // context and no page has loaded yet; the dialog is created here because getPlaylist shows
        // it right away.
        if (isVisibleToUser && mContext != null && !isAlreadyLoad) {
            dialog = DialogUtils.createProgressDialog(mContext, 0);
            getPlaylist();
        }
    }

    private void loadMoreListener() {
    }


}
