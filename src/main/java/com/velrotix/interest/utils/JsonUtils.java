/*
 * Turns JSON response bodies into model objects for the feed, article detail, video list, album
 * list, photos, banners and category tabs. Each parser builds its result as it reads and catches
 * every exception in one block, logging it and returning whatever was built so far. A missing key
 * partway through an array therefore truncates the list at that element. A failure in parseArticle
 * leaves the detail partly filled. All parsers return raw Lists, so callers cast elements to the
 * model type each parser adds.
 */
package com.velrotix.interest.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.velrotix.interest.model.Album;
import com.velrotix.interest.model.Article;
import com.velrotix.interest.model.ArticleDetail;
import com.velrotix.interest.model.CategoryTab;
import com.velrotix.interest.model.FeedItem;
import com.velrotix.interest.model.ImageItem;
import com.velrotix.interest.model.Video;
import com.jude.rollviewpager.a_2;

public class JsonUtils {


    /**
     * Branches on show_mode: 2 or 3 builds an Article, 4 an Album, 5 a Video. Any other value
     * still adds a FeedItem that carries only its showMode.
     */
    public static List parseNewsList(String body) {
        List items = new ArrayList();
        FeedItem item;
        try {
            JSONObject json = new JSONObject(body);
            JSONArray arrays = json.getJSONArray("articles");
            for (int i = 0; i < arrays.length(); i++) {
                item = new FeedItem();
                JSONObject tmp = arrays.getJSONObject(i);
                int type = tmp.getInt("show_mode");
                item.setShowMode(type);
                // The article's own showMode is recomputed from pic_count while the item keeps the
                // server value; for example, show_mode 2 with pic_count 5 gives an item with mode
                // 2 holding an article with mode 3.
                if (type == 2 || type == 3) {
                    Article article = new Article();
                    article.setId(tmp.getString("id"));
                    article.setTitle(tmp.getString("title"));
                    article.setCover(tmp.getString("cover"));
                    article.setDes(tmp.getString("des"));
                    article.setFavCount(tmp.getString("fav_count"));
                    article.setPraiseCount(tmp.getString("praise_count"));
                    article.setShareCount(tmp.getString("share_count"));
                    article.setContentUrl(tmp.getString("content_url"));
                    article.setPublishedTxt(tmp.getString("published_txt"));
                    article.setViewCountTxt(tmp.getString("view_count_txt"));
                    article.setPicCount(tmp.getString("pic_count"));
                    article.setIsRecommand(tmp.getInt("is_recommand"));
                    // getInt also accepts a numeric string, so pic_count "4" stored as text above
                    // is read here as 4.
                    if(tmp.getInt("pic_count")>=3){
                        String url[] = new String[3];
                        JSONArray pics = tmp.getJSONArray("pic");
                        // Takes only the first three pictures. If "pic" has fewer than three
                        // entries, getString throws, and the parse stops with the items added
                        // before this one.
                        for (int j = 0; j < 3; j++) {
                            url[j] = pics.getString(j);
                        }
                        article.setPics(url);
                        article.setShowMode(3);
                    }else{
                        article.setShowMode(2);
                    }
                    item.setArticle(article);
                } else if (type == 4) {
                    Album album = new Album();
                    album.setId(tmp.getString("id"));
                    album.setTitle(tmp.getString("title"));
                    album.setCoverUrl(tmp.getString("cover_url"));
                    album.setFavCount(tmp.getString("fav_count"));
                    album.setPraiseCount(tmp.getString("praise_count"));
                    album.setShareCount(tmp.getString("share_count"));
                    album.setPublishedTxt(tmp.getString("published_txt"));
                    album.setViewCountTxt(tmp.getString("view_count_txt"));
                    item.setAlbum(album);
                } else if (type  == 5) {
                    Video video = new Video();
                    video.setId(tmp.getString("id"));
                    video.setTitle(tmp.getString("title"));
                    video.setCover(tmp.getString("cover"));
                    video.setPathUrl(tmp.getString("video_path_url"));
                    video.setTimeLength(tmp.getString("video_time_length"));
                    video.setPublishedTxt(tmp.getString("published_txt"));
                    video.setViewCountTxt(tmp.getString("view_count_txt"));
                    item.setVideo(video);
                }
                // Added for every show_mode, including values not handled above.
                items.add(item);
            }
        } catch (Exception e) {
            LogUtil.error("JsonUtils", "readJsonNewsBeans error", e);
        }

        return items;
    }

    /**
     * Fills the main article's fields, then a list of related articles. Those related articles get
     * neither pics nor a showMode.
     */
    public static ArticleDetail parseArticle(String body) {
        ArticleDetail articleDetail = new ArticleDetail();
        try {
            JSONObject json = new JSONObject(body);
            JSONObject tmp = json.getJSONObject("article");
            articleDetail.setId(tmp.getString("id"));
            articleDetail.setCateId(tmp.getString("cate_id"));
            articleDetail.setTitle(tmp.getString("title"));
            articleDetail.setCover(tmp.getString("cover"));
            articleDetail.setContentUrl(tmp.getString("content_url"));
            // If other_articles is missing, the fields set above stay, but setOtherArticles is
            // never called.
            JSONArray arrays = json.getJSONArray("other_articles");
            List list=new ArrayList();
            for (int i = 0; i < arrays.length(); i++) {
                JSONObject tmpArticle = arrays.getJSONObject(i);
                Article article = new Article();
                article.setId(tmpArticle.getString("id"));
                article.setTitle(tmpArticle.getString("title"));
                article.setCover(tmpArticle.getString("cover"));
                article.setDes(tmpArticle.getString("des"));
                article.setFavCount(tmpArticle.getString("fav_count"));
                article.setPraiseCount(tmpArticle.getString("praise_count"));
                article.setShareCount(tmpArticle.getString("share_count"));
                article.setContentUrl(tmpArticle.getString("content_url"));
                article.setPublishedTxt(tmpArticle.getString("published_txt"));
                article.setViewCountTxt(tmpArticle.getString("view_count_txt"));
                article.setPicCount(tmpArticle.getString("pic_count"));
                article.setIsRecommand(tmpArticle.getInt("is_recommand"));
                list.add(article);
            }
            articleDetail.setOtherArticles(list);
        } catch (Exception e) {
            LogUtil.error("JsonUtils", "readJsonNewsBeans error", e);
        }

        return articleDetail;
    }



    /**
     * The video keys here are path_url and time_length, not the video_path_url and
     * video_time_length used for show_mode 5 in parseNewsList.
     */
    public static List parseVideoList(String body) {
        List videos = new ArrayList();
        Video video;
        try {
            JSONObject json = new JSONObject(body);
            JSONArray arrays = json.getJSONArray("videos");
            for (int i = 0; i < arrays.length(); i++) {
                video = new Video();
                JSONObject tmp = arrays.getJSONObject(i);
                video.setId(tmp.getString("id"));
                video.setTitle(tmp.getString("title"));
                video.setCover(tmp.getString("cover"));
                video.setPathUrl(tmp.getString("path_url"));
                video.setTimeLength(tmp.getString("time_length"));
                video.setPublishedTxt(tmp.getString("published_txt"));
                video.setViewCountTxt(tmp.getString("view_count_txt"));
                videos.add(video);
            }
        } catch (Exception e) {
            LogUtil.error("JsonUtils", "readJsonNewsBeans error", e);
        }

        return videos;
    }

    /**
     * Wraps each album in a FeedItem, as parseNewsList does, but never sets a showMode on it.
     */
    public static List parseAlbumList(String body) {
        List imageItems = new ArrayList<FeedItem>();
        FeedItem imageItem;
        try {
            JSONObject json = new JSONObject(body);
            JSONArray arrays = json.getJSONArray("albums");
            for (int i = 0; i < arrays.length(); i++) {
                imageItem = new FeedItem();
                JSONObject tmp = arrays.getJSONObject(i);
                Album  album=new Album();
                album.setId(tmp.getString("id"));
                album.setTitle(tmp.getString("title"));
                album.setCoverUrl(tmp.getString("cover_url"));
                album.setFavCount(tmp.getString("fav_count"));
                album.setPraiseCount(tmp.getString("praise_count"));
                album.setShareCount(tmp.getString("share_count"));
                album.setPublishedTxt(tmp.getString("published_txt"));
                album.setViewCountTxt(tmp.getString("view_count_txt"));
                imageItem.setAlbum(album);
                imageItems.add(imageItem);
            }
        } catch (Exception e) {
            LogUtil.error("JsonUtils", "readJsonImageBeans error", e);
        }

        return imageItems;
    }

    /**
     * Photos are read from the "photos" array inside the "album" object, not from the top level.
     */
    public static List parsePhotoList(String body) {
        List imageItems = new ArrayList<ImageItem>();
        ImageItem imageItem;
        try {
            JSONObject json = new JSONObject(body);

            JSONObject album = json.getJSONObject("album");
            JSONArray arrays = album.getJSONArray("photos");
            for (int i = 0; i < arrays.length(); i++) {
                JSONObject tmp = arrays.getJSONObject(i);
                imageItem = new ImageItem();
                imageItem.setId(tmp.getString("id"));
                imageItem.setDes(tmp.getString("des"));
                imageItem.setUrl(tmp.getString("url"));
                imageItems.add(imageItem);
            }
        } catch (Exception e) {
            LogUtil.error("JsonUtils", "readJsonImageBeans error", e);
        }

        return imageItems;
    }

    /**
     * Each banner is built by passing id, title, cover and content_url to a, b, c and d, in that
     * order.
     */
    public static List parseBannerList(String body) {
        List banners = new ArrayList();
        a_2 banner;
        try {
            JSONObject json = new JSONObject(body);
            JSONArray arrays = json.getJSONArray("banner");
            for (int i = 0; i < arrays.length(); i++) {
                JSONObject tmp = arrays.getJSONObject(i);
                banner = new a_2();
                banner.a(tmp.getString("id"));
                banner.b(tmp.getString("title"));
                banner.c(tmp.getString("cover"));
                banner.d(tmp.getString("content_url"));
                banners.add(banner);
            }
        } catch (Exception e) {
            LogUtil.error("JsonUtils", "readJsonBannerBeans error", e);
        }

        return banners;
    }

    /**
     * Returns an empty list both when sign matches the stored one and on any parse error. The new
     * sign is saved before cate_list is read, so it is recorded even if the list below fails to
     * parse.
     */
    public static List parseNewsTabList(String body) {
        List tabs = new ArrayList();
        CategoryTab tab;
        try {
            JSONObject json = new JSONObject(body);
            String sign=json.getString("sign");
            if(sign.equals(PrefsHelper.getInstance().getString("sign",""))){
                return tabs;
            }
            PrefsHelper.getInstance().saveString("sign", sign);
            JSONArray arrays = json.getJSONArray("cate_list");
            for (int i = 0; i < arrays.length(); i++) {
                JSONObject tmp = arrays.getJSONObject(i);
                tab = new CategoryTab();
                tab.setId(tmp.getString("id"));
                tab.setName(tmp.getString("name"));
                tabs.add(tab);
            }
        } catch (Exception e) {
            LogUtil.error("JsonUtils", "readJsonNewsTabBeans error", e);
        }

        return tabs;
    }


}
