/*
 * Checks the recommended news feed: the first page with its banner, the row kinds, load-more, the
 * no-more footer and refresh, then where clicks on article, album and banner rows lead. It also
 * checks that a failed load toasts the backend's message. Position 0 is the banner row, so feed
 * item i sits at position i + 1. That is why row 1 is compared with c(0) and row 9 with c(8).
 */
package com.velrotix.interest.fragment;

import static com.velrotix.interest.AppTestSupport.firstTab;
import static com.velrotix.interest.AppTestSupport.openStoredTab;
import static com.velrotix.interest.AppTestSupport.visibleTexts;
import static com.velrotix.interest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.a_2;
import com.velrotix.interest.R;
import com.velrotix.interest.activity.ImagePagerActivity;
import com.velrotix.interest.activity.NewsDetailActivity;
import com.velrotix.interest.activity.NewsTabActivity;
import com.velrotix.interest.viewholder.ImageViewHolder;
import com.velrotix.interest.viewholder.MultiImageViewHolder;
import com.velrotix.interest.viewholder.SingleImageViewHolder;
import com.velrotix.interest.viewholder.VideoHolder;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsListFragmentTest {

    /**
     * Set by open so that the tests can read started intents and strings from the activity after
     * the fragment is found.
     */
    private NewsTabActivity activity;

    private NewsListFragment open(String categoryId) {
        activity = openStoredTab(categoryId, "推荐").get();
        return firstTab(activity);
    }

    /**
     * Scrolls first because RecyclerView binds holders only near the viewport.
     * findViewHolderForAdapterPosition gives null for an unbound position, hence the wait before
     * reading it.
     */
    private RecyclerView.ViewHolder row(NewsListFragment fragment, int position) {
        RecyclerView list = fragment.recyclerView.getRecyclerView();
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void firstPageOfTwentyWithBannerRowsByShowModeRefreshAndLoadMore() {
        NewsListFragment fragment = open("0");
        // There are 22 rows: the banner at 0, twenty items at 1 to 20, and one more row after
        // them. Page already points at the next page, 2.
        waitFor(() -> fragment.adapter.getItemCount() == 22);
        assertEquals(2, fragment.page);
        assertEquals(4, fragment.banners.size());
        assertTrue(visibleTexts(row(fragment, 0).itemView).contains("异地恋如何保持新鲜感"));

        Set<Class<?>> holders = new HashSet<>();
        // Binding each of the twenty item rows collects their holder classes. Exactly four
        // distinct classes must appear, the four named below.
        for (int i = 1; i <= 20; i++) {
            holders.add(row(fragment, i).getClass());
        }
        assertEquals(4, holders.size());
        assertTrue(holders.contains(SingleImageViewHolder.class) && holders.contains(MultiImageViewHolder.class)
                && holders.contains(ImageViewHolder.class) && holders.contains(VideoHolder.class));

        // Bringing position 21, the row after the last item, into view loads the next page. It
        // adds 16 rows (22 to 38) and moves page to 3.
        fragment.recyclerView.getRecyclerView().scrollToPosition(21);
        waitFor(() -> fragment.adapter.getItemCount() == 38);
        assertEquals(3, fragment.page);
        fragment.recyclerView.getRecyclerView().scrollToPosition(37);
        waitFor(() -> visibleTexts(fragment.recyclerView).contains(activity.getString(R.string.no_more_data)));

        // Refresh replaces the appended rows with the first page again: back to 22 rows and page
        // 2.
        fragment.onRefresh();
        waitFor(() -> fragment.adapter.getItemCount() == 22);
        assertEquals(2, fragment.page);
    }

    @Test
    public void articleRowAndBannerOpenTheArticleAndAlbumRowOpensThePager() {
        NewsListFragment fragment = open("0");
        waitFor(() -> fragment.adapter.getItemCount() == 22);

        row(fragment, 1).itemView.performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(fragment.adapter.c(0).getArticle().getId(), article.getStringExtra("id"));

        row(fragment, 9).itemView.performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(fragment.adapter.c(8).getAlbum().getId(), album.getStringExtra("albumId"));

        // The banner row is itself the RollPagerView, and its first child is the ViewPager.
        // Clicking the pager's first child view opens an article.
        RollPagerView banner = (RollPagerView) row(fragment, 0).itemView;
        ((ViewPager) banner.getChildAt(0)).getChildAt(0).performClick();
        Intent fromBanner = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), fromBanner.getComponent().getClassName());
        // The ViewPager's first child need not be the first banner, so any banner whose a() equals
        // the started id is accepted.
        assertTrue(fragment.banners.stream().anyMatch(b -> ((a_2) b).a().equals(fromBanner.getStringExtra("id"))));
    }

    @Test
    public void aFailedLoadToastsTheServersMessage() {
        // Category 999 is not in the backend's data, so the call fails with code 1 and the message
        // checked below. The fragment shows that message as a toast.
        open("999");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("分类不存在", ShadowToast.getTextOfLatestToast());
    }
}
