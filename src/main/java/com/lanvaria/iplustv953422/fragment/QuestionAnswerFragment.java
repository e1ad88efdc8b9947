/*
 * Shows YouTube playlist items as a vertical list, loading the first page the first time the
 * fragment becomes visible with a context and then paging as the adapter asks for more.
 * setUserVisibleHint builds a progress dialog and calls getPlaylist, which parses the items into
 * questionAnswerArrayList, sets a QuestionAnswerAdapter and arms loadAdapterItem. Each load-more
 * callback waits 3000 ms behind a null entry, then calls loadMoreListData to append the next page.
 * mNextPageToken, mTotalItems and loadItem carry paging state between these calls, and the static
 * searchListener forwards lowercased queries to the adapter's filter.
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
import com.lanvaria.iplustv953422.adapter.QuestionAnswerAdapter;
import com.lanvaria.iplustv953422.liteners.OnLoadMoreListener;
import com.lanvaria.iplustv953422.liteners.SearchListener;
import com.lanvaria.iplustv953422.model.YoutubeModel;
import com.lanvaria.iplustv953422.utility.DialogUtils;
import com.lanvaria.iplustv953422.utility.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionAnswerFragment extends Fragment {
    private OnFragmentInteractionListener mListener;
    private ImageView imageView, imageView2, imageView3;
    private AQuery aQuery;
    /**
     * This instance's list; being retained, the instance keeps it across rotation. getPlaylist
     * and loadMoreListData only ever append to it.
     */
    private ArrayList<YoutubeModel> questionAnswerArrayList=new ArrayList<>();
    QuestionAnswerAdapter questionAnswerAdapter;
    RecyclerView recyclerView;
    /**
     * Static and set only by newInstance, so setUserVisibleHint loads nothing until newInstance
     * has been called. The dialog, layout manager, adapters and request queues here are all built
     * from it.
     */
    private static Context mContext;
    private boolean _hasLoadedOnce = false;
    /**
     * Replaced by every initViews call, so the instance that last created its view receives search
     * queries.
     */
    public static SearchListener searchListener;
    /**
     * Sent as maxResults by loadMoreListData. onLoadMore lowers it to the remaining count near the
     * end, and it is not raised again.
     */
    int loadItem=20;
    /**
     * Set from pageInfo.totalResults in getPlaylist and compared with the list size in onLoadMore.
     */
    int mTotalItems;
    /**
     * Page token from the latest response, sent as pageToken with the next loadMoreListData
     * request.
     */
    private String mNextPageToken;
    private Dialog dialog;
    /**
     * Set only when getPlaylist finishes a page. As a field of a retained instance, it keeps a
     * recreated view from loading the first page again.
     */
    private boolean isAlreadyLoad;

    public QuestionAnswerFragment() {
        // Required empty public constructor
    }

    /**
     * Keeps the context in the static field; nothing is stored in the instance.
     */
    public static QuestionAnswerFragment newInstance(Context context) {
        QuestionAnswerFragment fragment = new QuestionAnswerFragment();
        mContext=context;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained, so fields such as isAlreadyLoad and the list outlive each
        // view. onCreateView still builds a new RecyclerView, and initViews sets a new search
        // listener and gives a loaded list a new adapter on it.
        setRetainInstance(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.quetion_anwer_fragment,container,false);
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
     * Runs for each new view. The adapter rebuild needs an adapter from an earlier load, so on the
     * first view the list stays empty until getPlaylist responds.
     */
    private void initViews() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        Log.e("ShortClipFragment","Called");
        if (questionAnswerAdapter!=null) {
            questionAnswerAdapter=new QuestionAnswerAdapter(questionAnswerArrayList,mContext,recyclerView);
            recyclerView.setAdapter(questionAnswerAdapter);
            // The paging callback is tied to an adapter instance, so it must be registered again
            // on the new one.
            loadAdapterItem();
        }
        searchListener=new SearchListener() {
            @Override
            public void searchData(String query) {
                Log.e("searchView",query+"===");
                if (questionAnswerAdapter!=null) questionAnswerAdapter.getFilter().filter(query.toLowerCase());
            }
        };


    }

    /**
     * Expects dialog to have been set by setUserVisibleHint, since it is shown and dismissed here
     * directly. Items are appended to the existing list; then a new adapter replaces any earlier
     * one and receives the paging callback.
     */
    private void getPlaylist() {
        String url=" https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=PLjc7oSoRGqpEht8Dl1ixpRbEsv3TjXuxR&maxResults=20&key=YOUR_YOUTUBE_API_KEY";
        dialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            dialog.dismiss();
                            JsonParser jsonParser=new JsonParser();
                          if (jsonParser.status(response)){
                              mNextPageToken=jsonParser.getNextPageToken();
                              JSONObject jsonObject=jsonParser.getJsonObject();
                              JSONObject pageJsonObject=jsonObject.optJSONObject("pageInfo");
                              // A response without pageInfo makes this line throw, and the catch
                              // skips the whole page.
                              mTotalItems=pageJsonObject.optInt("totalResults");
                              Log.e("ShortClip-nextPageToken",jsonParser.getNextPageToken()+"==="+mTotalItems);
                              JSONArray jsonArray=jsonParser.getItemArray();
                              for (int i=0;i<jsonArray.length();i++){
                                  JSONObject jsonObject1=jsonArray.getJSONObject(i);
                                  YoutubeModel youtubeModel=new YoutubeModel();
                                  JSONObject jsonObject2=jsonObject1.getJSONObject("snippet");
                                  // This request uses getJSONObject, so an item without snippet or
                                  // resourceId throws. The catch below then skips the rest of the
                                  // page. An item without thumbnails gets no image.
                                  String videoUrl=jsonObject2.getJSONObject("resourceId").optString("videoId");
                                  youtubeModel.setVideoUrl(videoUrl);
                                  youtubeModel.setTitle(jsonObject2.optString("title"));
                                  jsonObject2=jsonObject2.has("thumbnails") ? jsonObject2.getJSONObject("thumbnails") : new JSONObject();
                                  // Prefers maxres and falls back to high. When an item's
                                  // thumbnails hold neither key, the null check below leaves the
                                  // image unset.
                                  if (jsonObject2.has("maxres"))
                                      jsonObject2=jsonObject2.optJSONObject("maxres");
                                  else
                                      jsonObject2=jsonObject2.optJSONObject("high");
                                  if (jsonObject2!=null) youtubeModel.setImage(jsonObject2.optString("url"));
                                  questionAnswerArrayList.add(youtubeModel);
                              }
                              questionAnswerAdapter=new QuestionAnswerAdapter(questionAnswerArrayList,mContext,recyclerView);
                              recyclerView.setAdapter(questionAnswerAdapter);
                              loadAdapterItem();
                              // Set only after the adapter and its callback are in place. An
                              // earlier exception leaves it false, so the next visible hint
                              // retries.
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
                        // Closes the dialog. isAlreadyLoad stays false, so becoming visible again
                        // retries the request.
                        dialog.dismiss();
                        System.out.println("Something went wrong!");
                        error.printStackTrace();

                    }
                });
        Volley.newRequestQueue(mContext).add(stringRequest);
    }

    /**
     * Only logs, then returns the superclass value.
     */
    @Override
    public boolean getUserVisibleHint() {
        Log.e("ShortClipFragment","Called");
        return super.getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Requires a context from newInstance and no earlier successful load. The dialog is
        // created here but shown by getPlaylist.
        if (isVisibleToUser && mContext!=null && !isAlreadyLoad) {
            dialog=DialogUtils.createProgressDialog(mContext,0);
           getPlaylist();
        }
    }

    /**
     * Example with mTotalItems 47 and 40 items: 47 - 40 = 7 is below 20, so loadItem becomes 7.
     * Since 40 < 47, a null entry is added at position 40; after 3000 ms it is removed and 7 more
     * items are requested. Once the list reaches mTotalItems, the callback does nothing.
     */
    private void loadAdapterItem() {
        questionAnswerAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("loadMore", questionAnswerArrayList.size()+"==="+mTotalItems);
                if (mTotalItems-questionAnswerArrayList.size()<loadItem){
                    loadItem=(mTotalItems-questionAnswerArrayList.size());
                }
                if (questionAnswerArrayList.size() < mTotalItems) {
                    questionAnswerArrayList.add(null);
                    questionAnswerAdapter.notifyItemInserted(questionAnswerArrayList.size() - 1);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The null entry is removed before the fetch, so only parsed items
                            // stay in the list. notifyItemRemoved receives the new size, which is
                            // the removed entry's old position.
                            questionAnswerArrayList.remove(questionAnswerArrayList.size() - 1);
                            questionAnswerAdapter.notifyItemRemoved(questionAnswerArrayList.size());
                            //load data
                            loadMoreListData();
                        }
                    }, 3000);
                }
            }
        });
    }

    /**
     * Fetches loadItem items after mNextPageToken and appends them. A missing snippet or
     * resourceId makes the chained call throw, and the catch ends the page.
     */
    private void loadMoreListData() {
        String url="https://www.googleapis.com/youtube/v3/playlistItems?part=snippet,status&playlistId=PLjc7oSoRGqpEht8Dl1ixpRbEsv3TjXuxR&maxResults="+loadItem +"&key=YOUR_YOUTUBE_API_KEY&pageToken="+mNextPageToken;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JsonParser jsonParser=new JsonParser();
                            Log.e("complete",response);
                            if (jsonParser.status(response)){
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
                                    // An item without thumbnails gets an empty object here, so the
                                    // maxres/high choice yields null and the image stays unset.
                                    jsonObject1=jsonObject1.has("thumbnails") ? jsonObject1.optJSONObject("thumbnails") : new JSONObject();
                                    if (jsonObject1.has("maxres"))
                                        jsonObject1=jsonObject1.optJSONObject("maxres");
                                    else
                                        jsonObject1=jsonObject1.optJSONObject("high");
                                    if (jsonObject1!=null) youtubeModel.setImage(jsonObject1.optString("url"));
                                    questionAnswerArrayList.add(youtubeModel);
                                }
                                questionAnswerAdapter.notifyDataSetChanged();
                                questionAnswerAdapter.setLoaded();

                            }

                        }catch (Exception e){
                            // setLoaded runs after success, after an exception and after a network
                            // error, so every outcome of a load-more request ends with it.
                            questionAnswerAdapter.setLoaded();
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        questionAnswerAdapter.setLoaded();
                        System.out.println("Something went wrong!");
                        error.printStackTrace();

                    }
                });
        Volley.newRequestQueue(mContext).add(stringRequest);
    }
}
