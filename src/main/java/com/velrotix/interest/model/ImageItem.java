/*
 * Holds one album photo with its description, its url and an id that no getter returns.
 */
package com.velrotix.interest.model;

/**
 * One photo of an album.
 */
public class ImageItem {

    private String id;
    private String des;
    private String url;

    public void setId(String id) {
        this.id = id;
    }

    /** 图片的描述作为标题显示 */
    public String getTitle() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
