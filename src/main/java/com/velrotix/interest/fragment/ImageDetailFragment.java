/*
 * Shows one remote image in a zoomable PhotoView with a loading spinner. newInstance puts the URL
 * in the arguments bundle, and onCreate reads it back. onActivityCreated then loads the URL, after
 * onCreateView has built photoView and its attacher. ImageDetailTarget receives the loaded
 * drawable and uses the package-visible progressBar and attacher fields to hide the spinner and
 * refresh the zoom state.
 */
package com.velrotix.interest.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.velrotix.interest.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {

    private String imageUrl;
    private PhotoView photoView;
    ProgressBar progressBar;
    PhotoViewAttacher attacher;

    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Glide
                .with(getActivity())
                .load(imageUrl)
                .placeholder(R.drawable.loading_bg)
                .crossFade()
                .into(new ImageDetailTarget(this, photoView));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without arguments leaves imageUrl null instead of failing here.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_image_detail, container, false);
        photoView = (PhotoView) v.findViewById(R.id.iv_photo);
        attacher = new PhotoViewAttacher(photoView);
        // Asks the parent not to intercept touch events, so pinch and drag gestures reach the
        // photo view instead of a scrolling container.
        photoView.getParent().requestDisallowInterceptTouchEvent(true);
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        attacher.setOnViewTapListener(new ImageDetailTapListener(this));

        return v;
    }

}
