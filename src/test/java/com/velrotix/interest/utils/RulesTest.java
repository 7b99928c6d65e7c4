/*
 * Checks rules below the screens. It covers how JsonUtils.parseNewsList maps show_mode to feed
 * item types, and that a reused SingleImageViewHolder shows its picture again. It also checks that
 * the tab table works after creation and is emptied by a schema upgrade.
 */
package com.velrotix.interest.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.FrameLayout;

import com.velrotix.interest.base.SexApplication;
import com.velrotix.interest.db.NewsDaoMaster;
import com.velrotix.interest.db.UpgradeOpenHelper;
import com.velrotix.interest.model.CategoryTab;
import com.velrotix.interest.model.FeedItem;
import com.velrotix.interest.viewholder.SingleImageViewHolder;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Fields shared by the test articles. The trailing comma lets each item append its own
     * pic_count and pic. The cover is "c", which the assertions look for among the image urls.
     */
    private static final String ARTICLE = "\"id\":\"1\",\"title\":\"t\",\"cover\":\"c\",\"des\":\"d\",\"fav_count\":\"1\","
            + "\"praise_count\":\"1\",\"share_count\":\"1\",\"content_url\":\"u\",\"published_txt\":\"p\","
            + "\"view_count_txt\":\"v\",\"is_recommand\":1,";

    @Test
    public void newsListItemsFollowTheirShowModeButOnlyThreePicturesMakeAThreeImageArticle() {
        // The third item asks for mode 3 but has only one picture, and the album and video items
        // use their own key sets.
        List items = JsonUtils.parseNewsList("{\"articles\":["
                + "{\"show_mode\":2," + ARTICLE + "\"pic_count\":1,\"pic\":[\"a\"]},"
                + "{\"show_mode\":3," + ARTICLE + "\"pic_count\":3,\"pic\":[\"a\",\"b\",\"c\",\"d\"]},"
                + "{\"show_mode\":3," + ARTICLE + "\"pic_count\":1,\"pic\":[\"a\"]},"
                + "{\"show_mode\":4,\"id\":\"7\",\"title\":\"t\",\"cover_url\":\"c\",\"fav_count\":\"1\",\"praise_count\":\"1\","
                + "\"share_count\":\"1\",\"published_txt\":\"p\",\"view_count_txt\":\"v\"},"
                + "{\"show_mode\":5,\"id\":\"9\",\"title\":\"t\",\"cover\":\"c\",\"video_path_url\":\"m\",\"video_time_length\":\"3:00\","
                + "\"published_txt\":\"p\",\"view_count_txt\":\"v\"}]}");
        assertEquals(5, items.size());
        FeedItem single = (FeedItem) items.get(0);
        assertEquals(2, single.getType());
        // A single-image article keeps no url array. Its picture comes from cover and its link
        // from content_url.
        assertNull(single.getArticle().getImageUrls());
        assertEquals("c", single.getArticle().getImageUrl());
        assertEquals("u", single.getArticle().getUrl());
        // Four pictures with pic_count 3 give an array of just the first three, so index 2 is "c".
        assertEquals("c", ((FeedItem) items.get(1)).getArticle().getImageUrls()[2]);
        assertEquals(3, ((FeedItem) items.get(1)).getArticle().getImageUrls().length);
        assertEquals(3, ((FeedItem) items.get(1)).getType());
        // Mode 3 with only one picture falls back to type 2.
        assertEquals(2, ((FeedItem) items.get(2)).getType());
        assertEquals(4, ((FeedItem) items.get(3)).getType());
        assertEquals("7", ((FeedItem) items.get(3)).getAlbum().getId());
        assertEquals(5, ((FeedItem) items.get(4)).getType());
        assertEquals("m", ((FeedItem) items.get(4)).getVideo().getVideoUrl());
        // In the feed form, a video's path and length come from video_path_url and
        // video_time_length. The length becomes the subtitle.
        assertEquals("3:00", ((FeedItem) items.get(4)).getVideo().getSubtitle());
        // Text that is not JSON parses to an empty list instead of throwing.
        assertTrue(JsonUtils.parseNewsList("not json").isEmpty());
    }

    @Test
    public void aReusedSingleImageRowShowsThePictureOfTheNextArticle() {
        // Replacing "c" blanks only the first article's cover, since no other shared field has
        // that value; that article also has no pictures.
        List items = JsonUtils.parseNewsList("{\"articles\":[{\"show_mode\":2," + ARTICLE.replace("\"c\"", "\"\"")
                + "\"pic_count\":0,\"pic\":[]},{\"show_mode\":2," + ARTICLE + "\"pic_count\":1,\"pic\":[\"a\"]}]}");
        SingleImageViewHolder holder = new SingleImageViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()));
        // Binding the article without a picture hides the image. Rebinding the same holder to an
        // article with a picture must make the image visible again.
        holder.setData(items.get(0));
        assertEquals(View.INVISIBLE, holder.imageView.getVisibility());
        holder.setData(items.get(1));
        assertEquals(View.VISIBLE, holder.imageView.getVisibility());
    }

    @Test
    public void theDatabaseIsCreatedWithTheTabTableAndAnUpgradeEmptiesIt() {
        SexApplication.getInstance().getDaoSession().getNewsTabDao().insert(new CategoryTab("79", "情感"));
        assertEquals(1, SexApplication.getInstance().getDaoSession().getNewsTabDao().count());

        // A new helper on myDb is given a direct onUpgrade from 1 to 2. The tab table must then be
        // empty and still accept inserts.
        UpgradeOpenHelper helper = new UpgradeOpenHelper(SexApplication.getInstance(), "myDb", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.onUpgrade(db, 1, 2);
        assertEquals(0, new NewsDaoMaster(db).newSession().getNewsTabDao().count());
        new NewsDaoMaster(db).newSession().getNewsTabDao().insert(new CategoryTab("80", "婚姻"));
        assertEquals("婚姻", new NewsDaoMaster(db).newSession().getNewsTabDao().loadAll().get(0).getName());
    }
}
