/*
 * List adapter for video rows. Each row is inflated once from video_item, and its player, title
 * and subtitle views are cached in a VideoItemHolder tag. Every bind fills the texts, sets up the
 * player with the video's URL, screen type and name, and loads the cover through Glide.
 */
package com.velrotix.interest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrotix.interest.R;
import com.velrotix.interest.model.Video;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class VideoAdapter2 extends BaseAdapter {
    private Context context;
    private List videos;

    public VideoAdapter2(Context context, List videos) {
        this.context = context;
        this.videos = videos;
    }

    /**
     * Appends to the same list passed to the constructor and refreshes the rows; an empty list
     * changes nothing but still triggers the refresh.
     */
    public void addItems(List list) {
        videos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int i) {
        return videos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        VideoItemHolder videoitemholder;
        if(view == null) {
            videoitemholder = new VideoItemHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.video_item, null);
            videoitemholder.player = (JCVideoPlayerStandard)view. findViewById(R.id.jcvideoplayer);
            videoitemholder.titleView = (TextView)view. findViewById(R.id.news_title);
            videoitemholder.subtitleView = (TextView)view. findViewById(R.id.news_sub_title);
            view.setTag(videoitemholder);
        } else {
            videoitemholder = (VideoItemHolder)view.getTag();
        }
        videoitemholder.titleView.setText(((Video)videos.get(i)).getTitle());
        videoitemholder.subtitleView.setText(((Video)videos.get(i)).getSubtitle());
        // The cover is loaded through VideoThumbTarget once the player is set up.
        videoitemholder.player.setUp(((Video)videos.get(i)).getVideoUrl(), ((Video)videos.get(i)).getScreenType(), ((Video)videos.get(i)).getName());
        // The placeholder shows while the cover loads, and the praised image replaces it if the
        // load fails.
        Glide.with(context).load(((Video)videos.get(i)).getCoverUrl()).error(R.mipmap.praised).placeholder(R.mipmap.loading_placeholder).crossFade().into(new VideoThumbTarget(this, videoitemholder.player.thumbImageView));
        return view;
    }
}
