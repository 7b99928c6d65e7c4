package com.velrotix.interest.fragment;

import static com.velrotix.interest.AppTestSupport.offline;
import static com.velrotix.interest.AppTestSupport.visibleTexts;
import static com.velrotix.interest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.velrotix.interest.R;
import com.velrotix.interest.activity.NewsTabActivity;
import com.velrotix.interest.adapter.VideoAdapter2;
import com.velrotix.interest.adapter.VpFragmentAdapter;
import com.velrotix.interest.base.SexApplication;
import com.velrotix.interest.model.CategoryTab;
import com.velrotix.interest.model.Video;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {

    @Test
    public void rowsFillRefreshReplacesLoadMoreAppendsThenNoMoreAndPauseReleasesPlayers() {
        offline();
        SexApplication.getInstance().getDaoSession().getNewsTabDao().insert(new CategoryTab("92", "视频"));
        ActivityController<NewsTabActivity> controller = Robolectric.buildActivity(NewsTabActivity.class).setup();
        NewsTabActivity activity = controller.get();
        VideoListFragment fragment = (VideoListFragment) ((VpFragmentAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter()).getItem(0);

        waitFor(() -> fragment.adapter != null);
        assertEquals(View.GONE, fragment.shadeView.getVisibility());
        assertEquals(20, fragment.adapter.getCount());
        Video first = (Video) fragment.adapter.getItem(0);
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

        fragment.listView.setSelection(19);
        waitFor(() -> fragment.adapter.getCount() == 25);
        assertEquals(3, fragment.page);
        fragment.listView.setSelection(24);
        waitFor(() -> visibleTexts(fragment.listView).contains(activity.getString(R.string.no_more_data)));
        assertEquals(3, fragment.page);

        player.currentState = JCVideoPlayer.CURRENT_STATE_PLAYING;
        JCVideoPlayerManager.setFirstFloor(player);
        controller.pause();
        assertNull(JCVideoPlayerManager.getFirstFloor());
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
    }
}
