/*
 * Checks the category tab screen and the job that fetches its categories. The screen builds one
 * tab and one page fragment from each row in the `NewsTabDao` table. `NewsTabsJob` fetches
 * categories from the backend, replaces the stored rows, posts a `NewsTabsEvent` on the default
 * `EventBus` and queues further work on the app's job manager. Each test starts with the fresh app
 * and database that the test application provides.
 */
package com.velrotix.interest.activity;

import static com.velrotix.interest.AppTestSupport.offline;
import static com.velrotix.interest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.path.android.jobqueue.Params;
import com.velrotix.interest.R;
import com.velrotix.interest.adapter.VpFragmentAdapter;
import com.velrotix.interest.base.SexApplication;
import com.velrotix.interest.db.NewsTabDao;
import com.velrotix.interest.fragment.ImageListFragment;
import com.velrotix.interest.fragment.NewsListFragment;
import com.velrotix.interest.fragment.VideoListFragment;
import com.velrotix.interest.job.NewsTabsJob;
import com.velrotix.interest.model.CategoryTab;
import com.velrotix.interest.model.NewsTabsEvent;
import com.velrotix.interest.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsTabActivityTest {

    public static class Events {
        final List<NewsTabsEvent> received = new ArrayList<>();

        @Subscribe
        public void onEvent(NewsTabsEvent event) {
            received.add(event);
        }
    }

    private NewsTabDao dao() {
        return SexApplication.getInstance().getDaoSession().getNewsTabDao();
    }

    @Test
    public void storedRowsGiveOneTabEachWithoutAConnection() {
        // Offline, so the screen uses only the three stored rows and queues no fetch, which the
        // final job count of 0 confirms.
        offline();
        dao().insert(new CategoryTab("79", "情感"));
        dao().insert(new CategoryTab("83", "图片"));
        dao().insert(new CategoryTab("92", "视频"));
        NewsTabActivity activity = Robolectric.setupActivity(NewsTabActivity.class);
        TabLayout tabLayout = activity.findViewById(R.id.tab_layout);
        VpFragmentAdapter adapter = (VpFragmentAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter();

        assertEquals(3, tabLayout.getTabCount());
        // Three tabs use fixed mode; the seven fetched below use scrollable mode.
        assertEquals(TabLayout.MODE_FIXED, tabLayout.getTabMode());
        assertEquals("图片", tabLayout.getTabAt(1).getText());
        // Each row gets a page of its own kind, here a news list, an image list and a video list,
        // in row order.
        assertTrue(adapter.getItem(0) instanceof NewsListFragment);
        assertTrue(adapter.getItem(1) instanceof ImageListFragment);
        assertTrue(adapter.getItem(2) instanceof VideoListFragment);
        assertEquals(0, SexApplication.getInstance().getJobManager().count());
    }

    @Test
    public void withAConnectionTheFetchedCategoriesAreStoredAndRebuildTheTabs() {
        NewsTabActivity activity = Robolectric.setupActivity(NewsTabActivity.class);
        TabLayout tabLayout = activity.findViewById(R.id.tab_layout);
        // The backend offers seven categories, so seven tabs mean the fetched list replaced the
        // empty table.
        waitFor(() -> tabLayout.getTabCount() == 7);
        assertEquals(TabLayout.MODE_SCROLLABLE, tabLayout.getTabMode());
        assertEquals("视频", tabLayout.getTabAt(6).getText());
        assertEquals(7, dao().loadAll().size());
    }

    @Test
    public void theJobKeepsTheStoredTabsWhileTheSignIsUnchangedAndStopsOnFailure() throws Throwable {
        Events events = new Events();
        EventBus.getDefault().register(events);
        // The old row is there to show that a successful fetch replaces the table rather than
        // adding to it: 1 row becomes 7.
        dao().insert(new CategoryTab("1", "旧"));

        // `onRun` is called directly on the test thread, so the event and stored rows can be
        // checked right after it returns.
        new NewsTabsJob(new Params(1)).onRun();
        assertTrue(events.received.get(0).isSuccess());
        assertEquals(7, events.received.get(0).getTabs().size());
        assertEquals(7, dao().loadAll().size());
        // Each run queues one more job on the manager, which counts 1 after the first run.
        waitFor(() -> SexApplication.getInstance().getJobManager().count() == 1);

        // A second run against unchanged server data posts an event that is not a success and
        // keeps the seven stored rows.
        new NewsTabsJob(new Params(1)).onRun();
        assertFalse(events.received.get(1).isSuccess());
        assertEquals(7, dao().loadAll().size());
        waitFor(() -> SexApplication.getInstance().getJobManager().count() == 2);

        // Clearing "sign" makes the next run request again, while the proxy port 1 makes that
        // request fail to connect.
        PrefsHelper.getInstance().saveString("sign", "");
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            new NewsTabsJob(new Params(1)).onRun();
        } finally {
            // The old port is restored in `finally` so later requests in this JVM reach the
            // backend again.
            System.setProperty("http.proxyPort", port);
        }
        // The failed run posts no event and, after the pause, has queued no further job.
        assertEquals(2, events.received.size());
        Thread.sleep(300);
        assertEquals(2, SexApplication.getInstance().getJobManager().count());
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsAndOnceToasts() {
        offline();
        NewsTabActivity activity = Robolectric.setupActivity(NewsTabActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // `onKeyDown` returns true, so the first back press is consumed and only toasts.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(activity.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
