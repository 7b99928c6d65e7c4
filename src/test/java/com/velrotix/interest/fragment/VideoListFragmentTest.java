/*
 * Follows the video tab of a stored category from its first page through refresh, load-more and
 * the no-more state. It then checks that pausing the activity releases a playing player. A refresh
 * builds a new VideoAdapter2 rather than updating the old one, so the test waits for the adapter
 * reference to change. The player state is set by hand at the end, after all list checks.
 */
package com.velrotix.interest.fragment;

import static com.velrotix.interest.AppTestSupport.firstTab;
import static com.velrotix.interest.AppTestSupport.openStoredTab;
import static com.velrotix.interest.AppTestSupport.visibleTexts;
import static com.velrotix.interest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.velrotix.interest.R;
import com.velrotix.interest.activity.NewsTabActivity;
import com.velrotix.interest.adapter.VideoAdapter2;
import com.velrotix.interest.model.Video;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {

    @Test
    public void rowsFillRefreshReplacesLoadMoreAppendsThenNoMoreUntilARefreshAndPauseReleasesPlayers() {
        ActivityController<NewsTabActivity> controller = openStoredTab("92", "视频");
        NewsTabActivity activity = controller.get();
        VideoListFragment fragment = firstTab(activity);

        // The adapter stays null until the first page arrives. After that, the shade is hidden and
        // the list holds twenty videos.
        waitFor(() -> fragment.adapter != null);
        assertEquals(View.GONE, fragment.shadeView.getVisibility());
        assertEquals(20, fragment.adapter.getCount());
        Video first = (Video) fragment.adapter.getItem(0);
        // Row 0 shows the first video's title and subtitle and passes its title and url to the
        // embedded player.
        View row = fragment.listView.getChildAt(0);
        JCVideoPlayerStandard player = row.findViewById(R.id.jcvideoplayer);
        assertEquals(first.getTitle(), ((TextView) row.findViewById(R.id.news_title)).getText().toString());
        assertEquals(first.getSubtitle(), ((TextView) row.findViewById(R.id.news_sub_title)).getText().toString());
        assertEquals(first.getTitle(), player.titleTextView.getText().toString());
        assertEquals(first.getVideoUrl(), player.url);

        VideoAdapter2 before = fragment.adapter;
        fragment.onRefresh();
        waitFor(() -> fragment.adapter != before);
        assertEquals(20, fragment.adapter.getCount());

        // Selecting the last of the 20 rows loads the next page. It adds five videos (25 in all)
        // and advances page to 3.
        fragment.listView.setSelection(19);
        waitFor(() -> fragment.adapter.getCount() == 25);
        assertEquals(3, fragment.page);
        // Reaching row 24 triggers another load. It shows the no-more text and leaves page at 3.
        fragment.listView.setSelection(24);
        waitFor(() -> visibleTexts(fragment.listView).contains(activity.getString(R.string.no_more_data)));
        assertEquals(3, fragment.page);

        VideoAdapter2 ended = fragment.adapter;
        // Refresh must clear the no-more state: afterwards, loading the second page again gives 25
        // rows without the no-more text.
        fragment.onRefresh();
        waitFor(() -> fragment.adapter != ended);
        fragment.listView.setSelection(19);
        waitFor(() -> fragment.adapter.getCount() == 25);
        assertFalse(visibleTexts(fragment.listView).contains(activity.getString(R.string.no_more_data)));

        // The player is marked playing and registered as the library's first-floor player. Pausing
        // the activity must reset it to normal and empty that slot.
        player.currentState = JCVideoPlayer.CURRENT_STATE_PLAYING;
        JCVideoPlayerManager.setFirstFloor(player);
        controller.pause();
        assertNull(JCVideoPlayerManager.getFirstFloor());
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
    }
}
