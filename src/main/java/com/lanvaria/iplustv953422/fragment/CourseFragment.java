/*
 * Loads one page of playlist items as JSON through Volley when the fragment is created, turns each
 * item into a Course (video id, title, best thumbnail) and shows them in a vertical RecyclerView
 * through a CourseAdapter. The first response also sets the next-page token and the total item
 * count. When the adapter asks for more, a null placeholder row is shown, and three seconds later
 * the next page is requested with that token and appended to the same list. Typing in the search
 * box swaps in an adapter holding only titles that contain the text, while the static
 * SearchListener filters through the page adapter's own filter.
 */
package com.lanvaria.iplustv953422.fragment;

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

import cc.cloudist.acplibrary.ACProgressFlower;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.adapter.CourseAdapter;
import com.lanvaria.iplustv953422.liteners.OnLoadMoreListener;
import com.lanvaria.iplustv953422.liteners.SearchListener;
import com.lanvaria.iplustv953422.model.Course;
import com.lanvaria.iplustv953422.utility.DialogUtils;
import com.lanvaria.iplustv953422.utility.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseFragment extends Fragment{
    private Context mContext;
    /**
     * Page token from the latest usable response. The load-more request appends it as pageToken,
     * and each new page replaces it.
     */
    private String mNextPageToken;
    /**
     * totalResults from the first response's pageInfo. Load-more stops asking once the list size
     * reaches it.
     */
    private int mTotalItems;
    RecyclerView recyclerView;
    private ACProgressFlower dialog;
    private EditText etSearch;
    /**
     * Backing list shared by the page adapter, both request handlers and the search watcher. A
     * null entry stands for the temporary loading row.
     */
    private ArrayList<Course> courseArrayList =new ArrayList<>();

    CourseAdapter courseAdapter;
    LinearLayoutManager linearLayoutManager;

    /**
     * Static, so it points at whichever instance last ran initViews. searchData needs
     * courseAdapter, which exists only after the first page has loaded.
     */
    public static SearchListener searchListener;


    /**
     * Keeps the given context for early use; onAttach replaces it with the context the fragment is
     * attached to.
     */
    public static CourseFragment newInstance(Context context) {
        CourseFragment fragment = new CourseFragment();
        fragment.mContext = context;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.e("Complete","initView");

        // Created before getPlaylist shows it, so every response path of either request can
        // dismiss it.
        dialog = DialogUtils.progressDialog(mContext, "");
        // The response handler sets an adapter on recyclerView, which is only found in
        // onCreateView, so this relies on the reply arriving after the view exists.
        getPlaylist();

        Log.e("CompleteFragment","onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //inflating layout for fragment view
        View rootView = inflater.inflate(R.layout.complete_lecture_fragment, container, false);

        recyclerView=rootView.findViewById(R.id.rv_complete);
        etSearch=rootView.findViewById(R.id.et_search);

        Log.e("CompleteFragment","oncreate view");

        // Must follow the two lookups above, because it configures recyclerView and attaches a
        // watcher to etSearch.
        initViews();


        return rootView;
    }
    private void initViews(){


        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        loadMoreListener();
        addTextListener();

        // Filtering here goes through the page adapter's own filter with lowercased text, unlike
        // the watcher below, which builds a new adapter.
        searchListener=new SearchListener() {
            @Override
            public void searchData(String text) {
                Log.e("searchView",text+"===");
                courseAdapter.getFilter().filter(text.toLowerCase());
            }
        };




    }

    private void loadMoreListener() {
    }

    private void getPlaylist() {
        // Requests 20 items per page with the snippet and status parts; loadMoreListData repeats
        // this query with a page token.
        String url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet,status" +
                "&playlistId=PLjc7oSoRGqpHWY1FBvC9NZ854dHxx3_rd" +
                "&maxResults=20" +
                "&key=YOUR_API_KEY";
        dialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JsonParser parser = new JsonParser();
                            Log.e("complete",response);
                            // When parser.status rejects the response, only the dialog is closed
                            // and no adapter is set.
                            if (parser.status(response)) {
                                //get videos

                                mNextPageToken =parser.getNextPageToken();
                                Log.e("nextPageToken",parser.getNextPageToken()+"===");

                                // If pageInfo is absent, optJSONObject returns null and the call
                                // below throws; the catch block then closes the dialog.
                                JSONObject pageInfo = parser.getJsonObject().optJSONObject("pageInfo");
                                mTotalItems = pageInfo.optInt("totalResults");

                                Log.e("total",mTotalItems +"===");
                                JSONArray items = parser.getItemArray();
                                for (int i = 0; i < items.length(); i++) {
                                    Course video = new Course();
                                    JSONObject item = items.getJSONObject(i);
                                    JSONObject snippet = item.optJSONObject("snippet");
                                    // The videoId under snippet.resourceId is stored as the video
                                    // URL. An item without resourceId throws, and the rest of the
                                    // page is skipped.
                                    video.setVideoUrl(
                                            snippet
                                                    .optJSONObject("resourceId")
                                                    .optString("videoId"));
                                    video.setTitle(snippet.optString("title"));

                                    // Prefers the maxres thumbnail and falls back to high. With no
                                    // thumbnails object, the empty object yields null and the
                                    // image stays unset.
                                    JSONObject thumbnailsObj = snippet.has("thumbnails") ? snippet.optJSONObject("thumbnails") : new JSONObject();
                                    JSONObject thumbnail;
                                    if (thumbnailsObj.has("maxres"))
                                        thumbnail = thumbnailsObj.optJSONObject("maxres");
                                    else
                                        thumbnail = thumbnailsObj.optJSONObject("high");
                                    if (thumbnail != null)
                                        video.setImage(thumbnail.optString("url"));
                                    courseArrayList.add(video);
                                }
                                if (dialog!=null){
                                    dialog.dismiss();
                                }


                                // The adapter is built only after the first page, and
                                // loadAdapterItem must follow because it registers the load-more
                                // listener on this adapter.
                                courseAdapter =new CourseAdapter(courseArrayList,mContext,recyclerView);
                                recyclerView.setAdapter(courseAdapter);
                                loadAdapterItem();



                            } else if (dialog!=null){
                                dialog.dismiss();
                            }
                        } catch (Exception e) {

                            // Items parsed before the failure stay in courseArrayList, but no
                            // adapter is set, so nothing is shown.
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

        // Each call creates a fresh request queue from mContext.
        Volley.newRequestQueue(mContext).add(stringRequest);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        Log.e("CompleteFragment","onAttach");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("CompleteFragment","ondetroy view");
    }
    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("CompleteFragment","on detach ");
    }

    public void addTextListener() {

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching is a case-insensitive substring test on titles: both the typed text and
                // each title are lowercased.
                String searchString= s.toString().toLowerCase();

                ArrayList<Course> templist = new ArrayList<>();

                for(int i=0;i<courseArrayList.size();i++){

                    // The null check skips the loading placeholder row, so it never appears in
                    // search results.
                    if(courseArrayList.get(i)!=null && courseArrayList.get(i).getTitle().toLowerCase().contains(searchString)){
                        templist.add(courseArrayList.get(i));
                    }
                }

                // Empty text puts the page adapter back, with its full list and load-more listener.
                CourseAdapter shownAdapter = searchString.isEmpty() && courseAdapter!=null ? courseAdapter : new CourseAdapter(templist,mContext,recyclerView);
                // Example: with 20 loaded courses, of which 3 titles contain "java", typing "Java"
                // shows those 3 in a new adapter with no load-more listener.
                recyclerView.setAdapter(shownAdapter);
                shownAdapter.notifyDataSetChanged();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }


    private void loadAdapterItem(){

        // Paging state lives in the adapter: it calls onLoadMore, and setLoaded in
        // loadMoreListData lets it call again.
        courseAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Example: with 45 total, sizes 20 and 40 trigger another page; at 45 or more the
                // toast is shown instead.
                if (courseArrayList.size() < mTotalItems) {
                    // A null row is appended and announced so the end of the list shows a loading
                    // row while the delay runs.
                    courseArrayList.add(null);
                    courseAdapter.notifyItemInserted(courseArrayList.size() - 1);

                    // The Handler binds to the calling thread's looper and runs the page request
                    // after 3000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //   remove progress item
                            courseArrayList.remove(courseArrayList.size() - 1);
                            courseAdapter.notifyItemRemoved(courseArrayList.size());
                            loadMoreListData();
                            int start = courseArrayList.size();
                            int end = start + 10;

                            for (int i = start + 1; i <= end; i++) {
                            }

                        }
                    }, 3000);
                } else {
                    // Shown once the list already holds mTotalItems or more courses.
                    Toast.makeText(getActivity(), "Loading data completed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loadMoreListData() {


        // Same query as getPlaylist, plus the token saved from the previous page.
        String url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet,status" +
                "&playlistId=PLjc7oSoRGqpHWY1FBvC9NZ854dHxx3_rd" +
                "&maxResults=20" +
                "&key=YOUR_API_KEY"+"&pageToken="+mNextPageToken;


        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JsonParser parser = new JsonParser();
                            Log.e("complete",response);
                            if (parser.status(response)) {
                                //get videos

                                mNextPageToken =parser.getNextPageToken();
                                Log.e("nextPageToken",parser.getNextPageToken()+"===");


                                JSONArray items = parser.getItemArray();
                                for (int i = 0; i < items.length(); i++) {
                                    Course video = new Course();
                                    JSONObject item = items.getJSONObject(i);
                                    JSONObject snippet = item.optJSONObject("snippet");
                                    video.setVideoUrl(
                                            snippet
                                                    .optJSONObject("resourceId")
                                                    .optString("videoId"));
                                    video.setTitle(snippet.optString("title"));

                                    JSONObject thumbnailsObj = snippet.has("thumbnails") ? snippet.optJSONObject("thumbnails") : new JSONObject();
                                    JSONObject thumbnail;
                                    if (thumbnailsObj.has("maxres"))
                                        thumbnail = thumbnailsObj.optJSONObject("maxres");
                                    else
                                        thumbnail = thumbnailsObj.optJSONObject("high");
                                    if (thumbnail != null)
                                        video.setImage(thumbnail.optString("url"));
                                    courseArrayList.add(video);
                                }


                                // The whole set is refreshed because items were appended at the
                                // end. setLoaded is called here and in the exception and error
                                // paths.
                                courseAdapter.notifyDataSetChanged();
                                courseAdapter.setLoaded();



                            }
                        } catch (Exception e) {

                            // Dismissing the first-load dialog again here is harmless, since it
                            // was already closed after the first page.
                            dialog.dismiss();
                            courseAdapter.setLoaded();
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                courseAdapter.setLoaded();

                System.out.println("Something went wrong!");
                error.printStackTrace();
            }
        });

        Volley.newRequestQueue(mContext).add(stringRequest);

    }


}
