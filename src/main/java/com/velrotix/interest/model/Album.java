/*
 * Holds one photo album from the API with every value kept as text, and exposes it through the
 * getters a list row reads: title, image url, date and the author slot.
 */
package com.velrotix.interest.model;

public class Album {

    private String id;
    private String title;
    private String coverUrl;
    private String favCount;
    private String praiseCount;
    private String shareCount;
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

    /**
     * Returns the cover url, so the album's cover is what a row shows as its image.
     */
    public String getImageUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Fav, praise and share counts are only stored; no getter in this class reads them back.
     */
    public void setFavCount(String favCount) {
        this.favCount = favCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getDate() {
        return publishedTxt;
    }

    public void setPublishedTxt(String publishedTxt) {
        this.publishedTxt = publishedTxt;
    }

    /**
     * Returns the view-count text, so the author position of a row shows how often the album was
     * viewed.
     */
    public String getAuthor() {
        return viewCountTxt;
    }

    public void setViewCountTxt(String viewCountTxt) {
        this.viewCountTxt = viewCountTxt;
    }
}
