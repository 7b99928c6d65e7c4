/*
 * Glide target that draws a loaded video cover into the player's thumbnail image view. Its ready
 * callback defers to GlideDrawableImageViewTarget, which places the drawable in that view.
 */
package com.velrotix.interest.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

class VideoThumbTarget extends GlideDrawableImageViewTarget {
    final VideoAdapter2 adapter;

    VideoThumbTarget(VideoAdapter2 videoadapter2, ImageView imageview) {
        super(imageview);
        adapter = videoadapter2;
    }

    @Override
    public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> animation) {
        super.onResourceReady(drawable, animation);
    }
}
