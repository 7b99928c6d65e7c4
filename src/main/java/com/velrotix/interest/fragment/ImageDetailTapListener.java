package com.velrotix.interest.fragment;

import android.view.View;

import uk.co.senab.photoview.j;

/**
 * Registered on the photo attacher. It keeps the fragment but never uses it.
 */
class ImageDetailTapListener implements j {
    final ImageDetailFragment fragment;

    ImageDetailTapListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(View view, float x, float y) {
        // Taps on the image are ignored.
    }
}
