/*
 * Receives taps on the detail image's PhotoViewAttacher and keeps a reference to the owning
 * ImageDetailFragment.
 */
package com.velrotix.interest.fragment;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class ImageDetailTapListener implements PhotoViewAttacher.OnViewTapListener {
    final ImageDetailFragment fragment;

    ImageDetailTapListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // Taps on the image are ignored.
    }
}
