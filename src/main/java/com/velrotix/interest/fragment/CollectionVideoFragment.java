/*
 * Inflates the fragment_collection_three layout as a static view and loads no data; the root view
 * is stored in rootView and returned to the fragment manager.
 */
package com.velrotix.interest.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrotix.interest.R;

public class CollectionVideoFragment extends Fragment {

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collection_three, container, false);

        return rootView;
    }

}
