/*
 * Drives the album tab of a stored category through its first load, the no-more footer, a refresh,
 * a row click and a failure that arrives after the screen is gone. Each step waits for the adapter
 * state it needs before asserting. The fragment keeps its own next-page counter, and the test
 * reads it directly as fragment.page.
 */
package com.velrotix.interest.fragment;

import static com.velrotix.interest.AppTestSupport.firstTab;
import static com.velrotix.interest.AppTestSupport.openStoredTab;
import static com.velrotix.interest.AppTestSupport.visibleTexts;
import static com.velrotix.interest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.velrotix.interest.R;
import com.velrotix.interest.activity.ImagePagerActivity;
import com.velrotix.interest.activity.NewsTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageListFragmentTest {

    @Test
    public void albumsPageInMarkNoMoreRefreshARowOpensThePagerAndAFailureAfterLeavingIsDropped() {
        ActivityController<NewsTabActivity> screen = openStoredTab("83", "图片");
        NewsTabActivity activity = screen.get();
        ImageListFragment fragment = firstTab(activity);
        // The album tab hides the top bar.
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.top_bar).getVisibility());
        EasyRecyclerView list = fragment.getView().findViewById(R.id.recycler_view);

        waitFor(() -> fragment.adapter.getItemCount() == 4);
        assertTrue(visibleTexts(list).contains("春日花海"));
        list.getRecyclerView().scrollToPosition(3);
        // Scrolling to the last row makes the list load again. Once the no-more text shows, page
        // has advanced to 3.
        waitFor(() -> visibleTexts(list).contains(activity.getString(R.string.no_more_data)));
        assertEquals(3, fragment.page);

        fragment.onRefresh();
        // A refresh starts from the first page again, so page drops back to 2 and the four rows
        // are replaced, not appended.
        waitFor(() -> fragment.page == 2 && fragment.adapter.getItemCount() == 4);

        RecyclerView rows = list.getRecyclerView();
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        // This list has no header row, so row 1 is adapter item 1. The pager must get that album's
        // id as the albumId extra.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(fragment.adapter.c(1).getAlbum().getId(), intent.getStringExtra("albumId"));

        // After destroy, a failure delivered to a callback built for the fragment must not toast,
        // so the latest toast stays null.
        screen.destroy();
        new ImageListCallback(fragment, false).onFailure("网络错误");
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
