/*
 * Row view cache for VideoAdapter2: the video player, title and subtitle views of one inflated
 * row.
 */
package com.velrotix.interest.adapter;

import android.widget.TextView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

class VideoItemHolder {
    JCVideoPlayerStandard player;
    TextView subtitleView;
    TextView titleView;
    final VideoAdapter2 adapter;

    VideoItemHolder(VideoAdapter2 videoadapter2) {
        adapter = videoadapter2;
    }
}
