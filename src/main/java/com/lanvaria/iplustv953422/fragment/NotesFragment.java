/*
 * Inflates the same list layout used by the course screen and gives its RecyclerView a
 * LinearLayoutManager. No adapter is attached here, so the list shows no rows. onButtonPressed
 * forwards a Uri to mListener only when mListener is non-null.
 */
package com.lanvaria.iplustv953422.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lanvaria.iplustv953422.R;
import com.lanvaria.iplustv953422.adapter.CompleteLectureAdpater;
import com.lanvaria.iplustv953422.model.YoutubeModel;

import java.util.ArrayList;

public class NotesFragment extends Fragment {
    /**
     * Static, so every newInstance call overwrites it for all instances; initViews builds the
     * layout manager from it.
     */
    private static Context mContext;
    RecyclerView recyclerView;

    private OnFragmentInteractionListener mListener;

    CompleteLectureAdpater completeLectureAdpater;

    private AQuery aQuery;
    private ImageView imageView,imageView2,imageView3;

    /**
     * Static, so one list is shared by all instances for the life of the process.
     */
    private static ArrayList<YoutubeModel> completeLectureArrayList =new ArrayList<>();


    public NotesFragment() {
        // Required empty public constructor
    }

    public static NotesFragment newInstance(Context context) {
        NotesFragment fragment = new NotesFragment();
        mContext = context;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //inflating layout for fragment view
        View rootView = inflater.inflate(R.layout.complete_lecture_fragment, container, false);

        // initViews below needs this view, since it configures it directly.
        recyclerView=rootView.findViewById(R.id.rv_complete);






        initViews();



         return rootView;
    }


    public void onButtonPressed(Uri uri) {
        // The null check makes the call a no-op when no listener is set.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    private void initViews(){

        recyclerView.setHasFixedSize(true);
        // A LinearLayoutManager built without an orientation lays rows out vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
    }


    /**
     * Interface for listening a fragment interaction.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }



}
