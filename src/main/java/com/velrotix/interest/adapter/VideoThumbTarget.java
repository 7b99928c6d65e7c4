package com.velrotix.interest.adapter;

import android.widget.ImageView;

/**
 * Only forwards the loaded result to the superclass and adds no behaviour of its own.
 */
class VideoThumbTarget extends com.bumptech.glide.g.b.b_2 {
    final VideoAdapter2 adapter;

    VideoThumbTarget(VideoAdapter2 videoadapter2, ImageView imageview) {
        super(imageview);
        adapter = videoadapter2;
    }

    @Override
    public void a(com.bumptech.glide.d.d.b.b_2 drawable, com.bumptech.glide.g.a.d animation) {
        super.a(drawable, animation);
    }
}
