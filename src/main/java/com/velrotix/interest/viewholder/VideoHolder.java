package com.velrotix.interest.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.e_2;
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
        context = parent.getContext();
        videoPlayer = $(R.id.video_player);
        titleView = $(R.id.textview_authour) ;
        subtitleView = $(R.id.textview_date) ;

    }


    public void bind(FeedItem feedItem) {
        titleView.setText(feedItem.getVideo().getTitle());
        subtitleView.setText(feedItem.getVideo().getDate());
        videoPlayer.O.setTextColor(context.getResources().getColor(R.color.accent)) ;


        if (videoPlayer.setUp(feedItem.getVideo().getVideoUrl(), feedItem.getVideo().getScreenType(), feedItem.getVideo().getPlayerTitle())) {
            e_2.b(context)
                    .a(feedItem.getVideo().getCoverUrl())
                    .a(R.mipmap.praised)
                    .b(R.mipmap.loading_placeholder)
                    .a()
                    .a(new VideoCoverTarget(this, videoPlayer.Q));
        }

    }


    @Override
    public void setData(Object data) {
        bind((FeedItem) data);
    }

}
