/*
 * Carries one article of a feed: texts from the API plus a show mode that FeedItem.getType prefers
 * over the item's own. The getters are named for the list row that shows the article, so cover,
 * content url, view count and the recommend flag come back as image url, url, author and tag.
 */
package com.velrotix.interest.model;

public class Article {

    private String id;
    private String title;
    private String cover;
    /**
     * Description, fav, praise and share counts and the picture count are only written; no getter
     * in this class returns them.
     */
    private String des;
    private String favCount;
    private String praiseCount;
    private String shareCount;
    private String contentUrl;
    private String publishedTxt;
    private String viewCountTxt;
    private String picCount;
    /**
     * Kept as an int rather than a boolean and returned unchanged by getTag.
     */
    private int isRecommand;
    /**
     * Picture urls returned by getImageUrls; they stay null until setPics runs.
     */
    private String[] pics;
    /**
     * Defaults to 0 until setShowMode runs, and FeedItem then reports that 0 as the row type of
     * this article.
     */
    private int showMode;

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

    /** 封面图 */
    public String getImageUrl() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setFavCount(String favCount) {
        this.favCount = favCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    /** 文章内容地址 */
    public String getUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getDate() {
        return publishedTxt;
    }

    public void setPublishedTxt(String publishedTxt) {
        this.publishedTxt = publishedTxt;
    }

    /** 列表中作者位置显示的是浏览次数 */
    public String getAuthor() {
        return viewCountTxt;
    }

    public void setViewCountTxt(String viewCountTxt) {
        this.viewCountTxt = viewCountTxt;
    }

    public void setPicCount(String picCount) {
        this.picCount = picCount;
    }

    /** 是否推荐，0 为不推荐 */
    public int getTag() {
        return isRecommand;
    }

    public void setIsRecommand(int isRecommand) {
        this.isRecommand = isRecommand;
    }

    public String[] getImageUrls() {
        return pics;
    }

    public void setPics(String[] pics) {
        this.pics = pics;
    }

    public int getShowMode() {
        return showMode;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }
}
