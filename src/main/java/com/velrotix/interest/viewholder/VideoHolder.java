/*
 * Recycler view holder for a video entry. It shows the title and date and prepares the embedded
 * player with the video URL, screen type and player title. It also loads the cover image into the
 * player's thumbnail through Glide.
 */
package com.velrotix.interest.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrotix.interest.R;
import com.velrotix.interest.model.FeedItem;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoHolder extends BaseViewHolder {

    private JCVideoPlayerStandard videoPlayer;
    private TextView titleView,subtitleView ;
    Context context ;

    public VideoHolder(ViewGroup parent) {
        super(parent,R.layout.item_video);
        // The parent's context is kept for the color lookup and for the Glide requests in bind.
        context = parent.getContext();
        videoPlayer = $(R.id.video_player);
        titleView = $(R.id.textview_authour) ;
        subtitleView = $(R.id.textview_date) ;

    }


    public void bind(FeedItem feedItem) {
        titleView.setText(feedItem.getVideo().getTitle());
        subtitleView.setText(feedItem.getVideo().getDate());
        videoPlayer.titleTextView.setTextColor(context.getResources().getColor(R.color.accent)) ;


        videoPlayer.setUp(feedItem.getVideo().getVideoUrl(), feedItem.getVideo().getScreenType(), feedItem.getVideo().getPlayerTitle());
        // The placeholder shows while loading, the error drawable replaces it if the load fails,
        // and a successful result cross-fades in.
        Glide.with(context)
                .load(feedItem.getVideo().getCoverUrl())
                .error(R.mipmap.praised)
                .placeholder(R.mipmap.loading_placeholder)
                .crossFade()
                .into(new VideoCoverTarget(this, videoPlayer.thumbImageView));

    }


    @Override
    public void setData(Object data) {
        bind((FeedItem) data);
    }

}
