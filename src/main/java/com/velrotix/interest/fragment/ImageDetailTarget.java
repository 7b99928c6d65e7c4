/*
 * Glide target that shows the loaded image in the detail PhotoView, then updates the owning
 * ImageDetailFragment's spinner and zoom attacher.
 */
package com.velrotix.interest.fragment;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

class ImageDetailTarget extends GlideDrawableImageViewTarget {
    final ImageDetailFragment fragment;

    ImageDetailTarget(ImageDetailFragment fragment, ImageView view) {
        super(view);
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        super.onResourceReady(resource, animation);
        fragment.progressBar.setVisibility(View.GONE);
        // The attacher recomputes its state from the new drawable, so zoom and pan use the loaded
        // image's size instead of the placeholder's.
        fragment.attacher.update();
    }
}
