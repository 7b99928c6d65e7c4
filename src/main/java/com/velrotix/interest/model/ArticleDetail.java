/*
 * Holds an article page's detail: the content url read through getUrl and the related articles,
 * while id, category, title and cover are only stored.
 */
package com.velrotix.interest.model;

import java.util.List;

public class ArticleDetail {

    private String id;
    private String cateId;
    private String title;
    private String cover;
    private String contentUrl;
    /**
     * A raw List, so any element type can be stored and a reader must cast the elements it takes
     * out.
     */
    private List otherArticles;

    public void setId(String id) {
        this.id = id;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    /** 相关文章 */
    public List getOtherArticles() {
        return otherArticles;
    }

    public void setOtherArticles(List otherArticles) {
        this.otherArticles = otherArticles;
    }
}
