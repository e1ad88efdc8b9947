package com.lanvaria.iplustv953422.fragment;

import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * The home screen's short-clips tab. The video screens name only its interaction listener type
 * (as the type of an unused field); the tab itself comes with the home screen's parts.
 */
public class ShortClipFragment extends Fragment {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
