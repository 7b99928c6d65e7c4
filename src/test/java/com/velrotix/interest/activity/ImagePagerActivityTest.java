/*
 * Checks the full-screen photo pager opened for one album. `open` waits until the album's images
 * have arrived from the backend before any check. The first test covers the label for the current
 * page and shows that a left-edge swipe closes the screen only on the first page. The second test
 * feeds the request callback an empty album directly and checks the close button.
 */
package com.velrotix.interest.activity;

import static com.velrotix.interest.AppTestSupport.swipeFromLeftEdge;
import static com.velrotix.interest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.velrotix.interest.R;
import com.velrotix.interest.widget.HackyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

    private ImagePagerActivity open() {
        // "203" is the album the backend answers with five photos, as the label checks below show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class).putExtra("albumId", "203");
        ImagePagerActivity activity = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        // `images` is set when the album answer is handled, so it marks the end of loading.
        waitFor(() -> activity.images != null);
        return activity;
    }

    @Test
    public void labelFollowsThePageAndSwipeBackWorksOnlyOnTheFirstPage() {
        ImagePagerActivity activity = open();
        TextView label = activity.findViewById(R.id.indicator);
        assertNull(activity.getSupportActionBar());
        // The label is the 1-based page, a slash, the photo count, four spaces and the photo's
        // title; page index 2 gives "3/5    ".
        assertEquals("1/5    金色的海面", label.getText().toString());

        HackyViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(2);
        assertEquals("3/5    归航的渔船", label.getText().toString());
        swipeFromLeftEdge(activity);
        // On a later page the swipe is left to the pager, so the screen stays open.
        assertFalse(activity.isFinishing());

        pager.setCurrentItem(0);
        swipeFromLeftEdge(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyAlbumLeavesThePagerEmptyAndTheCloseButtonFinishes() {
        ImagePagerActivity activity = open();
        // Calling the callback directly replaces the loaded album with one that has no photos,
        // without another request.
        new ImageListRequestCallback(activity).onSuccess("{\"album\":{\"photos\":[]}}");
        assertEquals(0, ((HackyViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
