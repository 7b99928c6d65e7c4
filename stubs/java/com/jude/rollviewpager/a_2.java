// Stand-in for the banner record of the RollViewPager library (not the real library), written from the app's callers.
package com.jude.rollviewpager;

/** One banner: a/b/c/d set and get id, title, cover and content_url. */
public class a_2 {
    private String id;
    private String title;
    private String cover;
    private String content_url;

    public void a(String id) {
        this.id = id;
    }

    public String a() {
        return id;
    }

    public void b(String title) {
        this.title = title;
    }

    public String b() {
        return title;
    }

    public void c(String cover) {
        this.cover = cover;
    }

    public String c() {
        return cover;
    }

    public void d(String contentUrl) {
        this.content_url = contentUrl;
    }

    public String d() {
        return content_url;
    }
}
