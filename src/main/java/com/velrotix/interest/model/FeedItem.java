/*
 * Wraps one feed row around an article, album or video together with the row's own show mode.
 */
package com.velrotix.interest.model;

/**
 * One row of a news feed: its show mode and the article, album or video it carries.
 */
public class FeedItem {

    private int showMode;
    private Article article;
    private Album album;
    private Video video;

    /** 文章按解析时算出的显示方式，图集和视频按 show_mode */
    public int getType() {
        // Example: with an article whose show mode is 3 and an item show mode of 1 this returns 3;
        // without an article it returns 1, even when an album or video is set.
        return article != null ? article.getShowMode() : showMode;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public Album getAlbum() {
        return album;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }
}
