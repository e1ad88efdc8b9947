/*
 * Loads the speaker list from the backend the first time the tab is shown and shows it in a
 * RecyclerView, with a progress dialog while the request runs. The Volley response is parsed into
 * YoutubeModel rows, which feed a new SpeakerListAdapter. The static searchListener sends search
 * text to that adapter's filter. The context is kept in a static field that newInstance and
 * onAttach both set, so every instance shares it.
 */
package com.lanvaria.iplustv953422.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.adapter.SpeakerListAdapter;
import com.lanvaria.iplustv953422.liteners.SearchListener;
import com.lanvaria.iplustv953422.model.YoutubeModel;
import com.lanvaria.iplustv953422.utility.DialogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen's speakers tab: the speaker list of Service/speakerList, as SpeakersActivity
 * shows it. The first load waits until the tab is shown (setUserVisibleHint), as in
 * PlayListFragment.
 */
public class SpeakerListFragment extends Fragment {
    /**
     * Static, so it holds the context of whichever instance was created or attached last.
     */
    private static Context mContext;
    /** Static hook the home screen forwards its search text to; it filters the latest list. */
    public static SearchListener searchListener;
    private ArrayList<YoutubeModel> speakerArrayList;
    /**
     * Rebuilt on every successful response; the search hook reads this field, so it always filters
     * the newest list.
     */
    SpeakerListAdapter speakerListAdapter;
    RecyclerView recyclerView;
    private Dialog dialog;
    /**
     * Becomes true only after a response parses, so a network error or bad JSON lets the next
     * showing of the tab try again.
     */
    private boolean isAlreadyLoad;

    public SpeakerListFragment() {
        // Required empty public constructor
    }

    public static SpeakerListFragment newInstance(Context context) {
        SpeakerListFragment fragment = new SpeakerListFragment();
        // Written before the fragment is attached, so setUserVisibleHint has a context even if it
        // is called early; onAttach later overwrites it.
        mContext = context;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.speaker_list_fragment, container, false);
        recyclerView = view.findViewById(R.id.rv_complete);
        // The rows never change the RecyclerView's own size, so a fresh adapter does not force a
        // full re-measure.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Replaced each time the view is created, so the static hook always points at the most
        // recent view of this fragment.
        searchListener = new SearchListener() {
            @Override
            public void searchData(String query) {
                // The query is lowercased before filtering; before the first load the adapter is
                // null and the query is dropped.
                if (speakerListAdapter != null) speakerListAdapter.getFilter().filter(query.toLowerCase());
            }
        };
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All three checks must pass: visible, a context is known, and nothing is loaded yet. A
        // hint that arrives before attach does nothing.
        if (isVisibleToUser && mContext != null && !isAlreadyLoad) {
            dialog = DialogUtils.createProgressDialog(mContext, 0);
            dialog.show();
            getSpeakerListData();
        }
    }

    /** POST with no body; the "response" array lists the speakers (id, speaker_name, image_url). */
    private void getSpeakerListData() {
        String mUrl = "http://api.example/iplus-admin/index.php/Service/speakerList";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, mUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed on both the success and the error path, so the
                        // spinner never stays open after a reply.
                        if (dialog != null) dialog.dismiss();
                        try {
                            JSONArray responseArray = new JSONObject(response).optJSONArray("response");
                            // Each response builds a new list instead of appending to the old one.
                            speakerArrayList = new ArrayList<>();
                            for (int i = 0; i < responseArray.length(); i++) {
                                YoutubeModel speaker = new YoutubeModel();
                                JSONObject speakerObject = responseArray.getJSONObject(i);
                                speaker.setId(speakerObject.optString("id"));
                                speaker.setSpeakerName(speakerObject.optString("speaker_name"));
                                speaker.setImage(speakerObject.optString("image_url"));
                                speakerArrayList.add(speaker);
                            }
                            speakerListAdapter = new SpeakerListAdapter(speakerArrayList, mContext, recyclerView);
                            recyclerView.setAdapter(speakerListAdapter);
                            // Set only after the adapter is in place, so a JSONException thrown
                            // while parsing leaves the flag false.
                            isAlreadyLoad = true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (dialog != null) dialog.dismiss();
                        Log.e("SpeakerListFragment", error.toString());
                    }
                });
        // A new request queue is made for each call instead of one shared queue.
        Volley.newRequestQueue(mContext).add(stringRequest);
    }
}
