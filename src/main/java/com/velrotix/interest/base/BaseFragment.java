/*
 * Fragment base that builds its view once through createContentView and returns that same view on
 * every later onCreateView.
 */
package com.velrotix.interest.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    private View rootView = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView is never cleared, so returning from the back stack reuses the view instead of
        // rebuilding it.
        if (rootView == null) {
            rootView = createContentView(inflater, container, savedInstanceState);
        }

        return rootView;
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
