package com.velrotix.interest.viewholder;

import android.widget.ImageView;

import com.bumptech.glide.g.a.d;
import com.bumptech.glide.g.b.b_2;

class VideoCoverTarget extends b_2 {
    final VideoHolder holder;

    VideoCoverTarget(VideoHolder holder, ImageView view) {
        super(view);
        this.holder = holder;
    }

    @Override
    public void a(com.bumptech.glide.d.d.b.b_2 resource,
                                                           d anim) {

        super.a(resource, anim);
    }
}
