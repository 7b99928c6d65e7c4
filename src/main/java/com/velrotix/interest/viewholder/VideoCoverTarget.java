/*
 * Glide target that draws a loaded cover drawable into the video player's thumbnail ImageView.
 * onResourceReady hands each ready resource and its animation to the standard image view target.
 */
package com.velrotix.interest.viewholder;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

class VideoCoverTarget extends GlideDrawableImageViewTarget {
    final VideoHolder holder;

    VideoCoverTarget(VideoHolder holder, ImageView view) {
        super(view);
        this.holder = holder;
    }

    @Override
    public void onResourceReady(GlideDrawable resource,
                                                           GlideAnimation<? super GlideDrawable> anim) {

        super.onResourceReady(resource, anim);
    }
}
