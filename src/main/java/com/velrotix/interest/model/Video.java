/*
 * Holds one video of a list with the texts its row and player read; the title also serves as name
 * and player title, the time length as subtitle, and the view count is only stored.
 */
package com.velrotix.interest.model;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class Video {

    private String id;
    private String title;
    private String cover;
    private String pathUrl;
    private String timeLength;
    private String publishedTxt;
    private String viewCountTxt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** 播放器标题与视频标题相同 */
    public String getName() {
        return title;
    }

    public String getPlayerTitle() {
        return title;
    }

    public String getCoverUrl() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * The path url from the API, handed out as the address the player loads.
     */
    public String getVideoUrl() {
        return pathUrl;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    /** 副标题显示视频时长 */
    public String getSubtitle() {
        return timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public String getDate() {
        return publishedTxt;
    }

    public void setPublishedTxt(String publishedTxt) {
        this.publishedTxt = publishedTxt;
    }

    public void setViewCountTxt(String viewCountTxt) {
        this.viewCountTxt = viewCountTxt;
    }

    /** 列表中的播放器 */
    public int getScreenType() {
        // Always the player's list layout constant, so every video from this class plays in the
        // list-style player.
        return JCVideoPlayer.SCREEN_LAYOUT_LIST;
    }
}
