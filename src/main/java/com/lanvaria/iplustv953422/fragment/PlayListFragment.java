/*
 * Shows a vertical list of programs in a RecyclerView and loads it the first time the fragment
 * becomes visible with a context available, retrying on later visible hints until one load
 * succeeds. setUserVisibleHint opens a progress dialog and calls getProgramListData, whose POST
 * response replaces playListArrayList and sets a new PlayLitAdapter. A second path uses the
 * YouTube Data API: getPlaylist reads a first page of playlists, records the page token and total,
 * and arms loadAdapterItem, whose load-more callback pulls further pages through loadMoreListData
 * into the same list. The static searchListener forwards queries to the current adapter's filter.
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
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.androidquery.AQuery;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.adapter.PlayLitAdapter;
import com.lanvaria.iplustv953422.liteners.OnLoadMoreListener;
import com.lanvaria.iplustv953422.liteners.SearchListener;
import com.lanvaria.iplustv953422.model.YoutubeModel;
import com.lanvaria.iplustv953422.utility.DialogUtils;
import com.lanvaria.iplustv953422.utility.JsonParser;
import com.lanvaria.iplustv953422.utility.SharedPref;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayListFragment extends Fragment {
    private OnFragmentInteractionListener mListener;
    private ImageView imageView, imageView2, imageView3;
    private AQuery aQuery;
    PlayLitAdapter playLitAdapter;
    RecyclerView recyclerView;
    /**
     * Static, so newInstance can set it before any instance exists, and onAttach overwrites it
     * with the attaching context. The dialog, layout manager, adapters and request queues here are
     * all built from it.
     */
    private static Context mContext;
    /**
     * Public and static so outside code can reach the search hook. initViews replaces it each time
     * a view is created, so the most recent initViews call decides which instance receives
     * queries.
     */
    public static SearchListener searchListener;
    /**
     * Page size sent as maxResults by loadMoreListData. onLoadMore lowers it to the remaining
     * count near the end, and nothing raises it again.
     */
    int loadItem=20;
    /**
     * Total from pageInfo.totalResults in getPlaylist. onLoadMore compares it with the list size
     * to decide whether another page exists; getProgramListData leaves it unchanged.
     */
    int mTotalItems;
    /**
     * Page token from the latest getPlaylist or loadMoreListData response, sent as pageToken with
     * the next page request.
     */
    private String mNextPageToken;
    private Dialog dialog;
    /**
     * Set only after a successful parse, so a failed response lets the next visible hint load
     * again.
     */
    private boolean isAlreadyLoad;
    /**
     * getProgramListData creates this list anew, while getPlaylist and loadMoreListData only
     * append to it, so they need an existing list.
     */
    private ArrayList<YoutubeModel> playListArrayList;

    public PlayListFragment() {
        // Required empty public constructor
    }
    /**
     * Stores the context in the static field rather than in the instance; the fragment carries no
     * arguments.
     */
    public static PlayListFragment newInstance(Context context) {
        PlayListFragment fragment = new PlayListFragment();
        mContext=context;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.play_lit_fragment,container,false);
        // recyclerView must be set before initViews configures it, and before any response handler
        // sets an adapter on it.
        recyclerView=view.findViewById(R.id.rv_complete);
        initViews();
        return view;
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Configures only the layout and the search hook and sets no adapter, so the list stays empty
     * until a load response arrives.
     */
    private void initViews() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        searchListener=new SearchListener() {
            @Override
            public void searchData(String query) {
                Log.e("searchView",query+"===");
               // Queries are lowercased before filtering. A search made before any adapter exists
               // is ignored.
               if (playLitAdapter!=null) playLitAdapter.getFilter().filter(query.toLowerCase());
            }
        };

    }



    /**
     * Expects dialog to have been created, as setUserVisibleHint does, and playListArrayList to
     * exist, because items are appended to it. Each response item gives an id, a title and a
     * thumbnail url. The new adapter then receives the load-more hook from loadAdapterItem.
     */
    private void getPlaylist() {
        dialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://www.googleapis.com/youtube/v3/playlists?part=snippet&channelId=UCMrY03_3_WjnF67hcy_uIEQ&maxResults=20&key=YOUR_YOUTUBE_API_KEY",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JsonParser jsonParser=new JsonParser();
                            dialog.dismiss();
                            if (jsonParser.status(response)){
                                mNextPageToken=jsonParser.getNextPageToken();
                                JSONObject jsonObject=jsonParser.getJsonObject();
                                JSONObject pageJsonObject=jsonObject.optJSONObject("pageInfo");
                                // totalResults bounds paging: onLoadMore stops requesting once the
                                // list holds this many entries.
                                mTotalItems=pageJsonObject.optInt("totalResults");
                                Log.e("totalPlaylist item",mTotalItems+"==");
                                JSONArray jsonArray=jsonParser.getItemArray();
                                for (int i=0;i<jsonArray.length();i++){
                                    jsonObject=jsonArray.getJSONObject(i);
                                    YoutubeModel youtubeModel=new YoutubeModel();
                                    youtubeModel.setId(jsonObject.optString("id"));
                                    jsonObject=jsonObject.getJSONObject("snippet");
                                    youtubeModel.setTitle(jsonObject.optString("title"));
                                    jsonObject=jsonObject.getJSONObject("thumbnails");
                                    // Prefers the maxres thumbnail and falls back to high. If
                                    // neither exists, jsonObject becomes null, the next optString
                                    // call throws, and the catch drops the rest of this page along
                                    // with the adapter update.
                                    if (jsonObject.has("maxres"))
                                        jsonObject=jsonObject.optJSONObject("maxres");
                                    else
                                        jsonObject=jsonObject.optJSONObject("high");

                                    youtubeModel.setImage(jsonObject.optString("url"));
                                    playListArrayList.add(youtubeModel);
                                }
                                playLitAdapter=new PlayLitAdapter(playListArrayList,mContext,recyclerView);
                                recyclerView.setAdapter(playLitAdapter);
                                // The load-more listener is attached only after the adapter
                                // exists, because it is registered on that adapter instance.
                                loadAdapterItem();
                                isAlreadyLoad=true;

                            }

                        }catch (Exception e){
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
     * Registers the paging callback on the current adapter. Example with mTotalItems 45 and 40
     * items: 45 - 40 = 5 is below 20, so loadItem becomes 5. Since 40 < 45, a null entry is
     * appended at position 40; after 3000 ms it is removed and five more items are requested. With
     * 45 items a toast reports completion instead.
     */
    private void loadAdapterItem() {
        playLitAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("loadMore", playListArrayList.size()+"==="+mTotalItems);
                if (mTotalItems-playListArrayList.size()<loadItem){
                    loadItem=(mTotalItems-playListArrayList.size());
                }
                if (playListArrayList.size() < mTotalItems) {
                    // The null entry is appended and announced before the delay and removed before
                    // the fetch, so it never remains among the parsed items.
                    playListArrayList.add(null);
                    playLitAdapter.notifyItemInserted(playListArrayList.size() - 1);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playListArrayList.remove(playListArrayList.size() - 1);
                            // After the removal, size equals the removed entry's old position: for
                            // example, 41 entries drop to 40 and position 40 is reported.
                            playLitAdapter.notifyItemRemoved(playListArrayList.size());
                            //load data
                            loadMoreListData();
                        }
                    }, 3000);
                } else {
                    Toast.makeText(getActivity(), "Loading data completed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Requests loadItem results after mNextPageToken. It appends each item with its resourceId
     * videoId, title and thumbnail, then refreshes the adapter and calls setLoaded.
     */
    private void loadMoreListData() {
        String url="https://www.googleapis.com/youtube/v3/playlists?part=snippet&channelId=UC9TSqDQ-u9vAeX9nMOugb5g&maxResults="+loadItem +"&key=YOUR_YOUTUBE_API_KEY&pageToken="+mNextPageToken;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JsonParser jsonParser=new JsonParser();
                            Log.e("complete",response);
                            if (jsonParser.status(response)){
                                // The new token replaces the old one before items are added, so
                                // the next onLoadMore continues after this page.
                                mNextPageToken=jsonParser.getNextPageToken();
                                Log.e("nextPageToken",jsonParser.getNextPageToken()+"===");
                                JSONArray jsonArray=jsonParser.getItemArray();
                                for (int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                                    YoutubeModel youtubeModel=new YoutubeModel();
                                    JSONObject jsonObject1=jsonObject.optJSONObject("snippet");
                                    String videoUrl=jsonObject1.optJSONObject("resourceId").optString("videoId");
                                    youtubeModel.setVideoUrl(videoUrl);
                                    youtubeModel.setTitle(jsonObject1.optString("title"));
                                    jsonObject1=jsonObject1.optJSONObject("thumbnails");
                                    if (jsonObject1.has("maxres"))
                                        jsonObject1=jsonObject1.optJSONObject("maxres");
                                    else
                                        jsonObject1=jsonObject1.optJSONObject("high");
                                    youtubeModel.setImage(jsonObject1.optString("url"));
                                    playListArrayList.add(youtubeModel);
                                }
                                playLitAdapter.notifyDataSetChanged();
                                // setLoaded comes after notifyDataSetChanged, once the new items
                                // are in the list.
                                playLitAdapter.setLoaded();

                            }

                        }catch (Exception e){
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
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
    }

    /**
     * Loads when the fragment becomes visible, a context exists and no load has yet succeeded. A
     * hint that arrives before mContext is set does nothing, and the load waits for a later
     * visible hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && mContext!=null && !isAlreadyLoad) {
            // The dialog is created here and kept in the field, so the response handlers can
            // dismiss it.
            dialog=DialogUtils.createProgressDialog(mContext,0);
            dialog.show();
           getProgramListData();
        }
    }


    /**
     * Sends a POST with no body and reads a top-level response array whose items give id,
     * program_name and image_url. The list is replaced, not appended, and the new adapter gets no
     * load-more hook, so this path does not page. A JSONException before the adapter is set leaves
     * the adapter on screen unchanged and isAlreadyLoad false.
     */
    private void getProgramListData() {
        String url="http://backend.example/iplus-admin/index.php/Service/programNameList";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response",response);
                        try {
                          if (dialog!=null) dialog.dismiss();
                            JSONObject jsonObject=new JSONObject(response);
                            JSONArray jsonArray=jsonObject.getJSONArray("response");
                            // The list is replaced only after the response array has been read, so
                            // a response without that array keeps the old list.
                            playListArrayList=new ArrayList<>();
                            if (dialog!=null)
                                dialog.dismiss();

                            for (int i=0;i<jsonArray.length();i++){
                                YoutubeModel youtubeModel=new YoutubeModel();
                                jsonObject=jsonArray.getJSONObject(i);
                                youtubeModel.setId(jsonObject.optString("id"));
                                youtubeModel.setTitle(jsonObject.optString("program_name"));
                                youtubeModel.setImage(jsonObject.optString("image_url"));
                                playListArrayList.add(youtubeModel);
                            }
                            playLitAdapter=new PlayLitAdapter(playListArrayList,mContext,recyclerView);
                            recyclerView.setAdapter(playLitAdapter);
                            isAlreadyLoad=true;

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }



                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog is closed on a network failure. isAlreadyLoad stays false, so
                        // the next visible hint retries.
                        if (dialog!=null) dialog.dismiss();
                        System.out.println("Something went wrong!");
                        error.printStackTrace();

                    }
                });
        Volley.newRequestQueue(mContext).add(stringRequest);
    }

    /**
     * Builds the same list from playlist JSON stored through SharedPref rather than from the
     * network, using the same response array and keys as getProgramListData. The stored string is
     * trimmed before parsing, and a parse failure leaves isAlreadyLoad false.
     */
    private void getPlaylistDataUsingJson() {
        SharedPref sharedPref=new SharedPref();
        Log.e("playlist data",sharedPref.getPlayListData());
        try {
            JSONObject jsonObject=new JSONObject(sharedPref.getPlayListData().trim());
            JSONArray jsonArray=jsonObject.getJSONArray("response");
            playListArrayList=new ArrayList<>();
            if (dialog!=null)
                dialog.dismiss();

            for (int i=0;i<jsonArray.length();i++){
                YoutubeModel youtubeModel=new YoutubeModel();
                jsonObject=jsonArray.getJSONObject(i);
                youtubeModel.setId(jsonObject.optString("id"));
                youtubeModel.setTitle(jsonObject.optString("program_name"));
                youtubeModel.setImage(jsonObject.optString("image_url"));
                playListArrayList.add(youtubeModel);
            }
            playLitAdapter=new PlayLitAdapter(playListArrayList,mContext,recyclerView);
            recyclerView.setAdapter(playLitAdapter);
            isAlreadyLoad=true;

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
