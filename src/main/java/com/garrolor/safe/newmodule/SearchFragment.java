package com.garrolor.safe.newmodule;

import android.net.Uri;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Search page of the part pickers; its host hears from it through OnFragmentInteractionListener.
 */
public class SearchFragment extends SupportFragment {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
