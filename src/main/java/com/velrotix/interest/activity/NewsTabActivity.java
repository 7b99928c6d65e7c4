/*
 * Main tab screen that builds one page per category tab stored in the local database. Two special
 * tab ids get image and video list fragments, and every other tab gets a news list fragment. When
 * online it also checks for updates, uploads crash reports and queues a NewsTabsJob in the
 * background. A successful NewsTabsEvent, delivered on the main thread, rebuilds the pages from
 * the database, and a back press must be repeated within two seconds to exit.
 */
package com.velrotix.interest.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.velrotix.interest.R;
import com.velrotix.interest.adapter.VpFragmentAdapter;
import com.velrotix.interest.base.BaseActivity;
import com.velrotix.interest.base.SexApplication;
import com.velrotix.interest.config.DelayConstants;
import com.velrotix.interest.config.TabConstants;
import com.velrotix.interest.model.NewsTabsEvent;
import com.velrotix.interest.fragment.ImageListFragment;
import com.velrotix.interest.fragment.NewsListFragment;
import com.velrotix.interest.fragment.VideoListFragment;
import com.velrotix.interest.job.NewsTabsJob;
import com.velrotix.interest.model.CategoryTab;
import com.velrotix.interest.utils.CrashReporter;
import com.velrotix.interest.utils.LogUtil;
import com.velrotix.interest.utils.NetworkUtils;
import com.velrotix.interest.utils.UpdateChecker;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class NewsTabActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private VpFragmentAdapter pagerAdapter;
    private long lastBackPressTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_tab);

        // Registered before the job is queued, so a result posted by that job finds a subscriber.
        EventBus.getDefault().register(this);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(2);

        loadChannels();

        com.b.a.b_2.a(false);
        com.b.a.b_2.a(this, com.b.a.c.E_UM_NORMAL);
        if (NetworkUtils.isConnected()) {
            UpdateChecker.getInstance(this).checkUpdate();
            CrashReporter.getInstance().uploadCrashes();
            NewsTabsJob updateNewsTabs=new NewsTabsJob(new Params(DelayConstants.maxDelay).requireNetwork());
            SexApplication.getInstance().getJobManager().addJobInBackground(updateNewsTabs);
        }
    }

    private void loadChannels() {
        // Reads every stored tab on each call; if the table is empty, the pager gets no pages.
        List<CategoryTab> tabs = SexApplication.getInstance().getDaoSession().getNewsTabDao().loadAll();

        // Example: six tabs use scrollable mode, while five or fewer share the width in fixed
        // mode.
        if (tabs.size() > 5) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        pagerAdapter = new VpFragmentAdapter(getSupportFragmentManager());

        for (int i = 0; i < tabs.size(); i++) {
            // Entries 1 and 2 of extraTabIds select the image and video fragments. Entry 0 is not
            // tested here, so such a tab gets a news list like any other.
            if (tabs.get(i).getId().equals(TabConstants.extraTabIds[1])) {
                pagerAdapter.addFragment(ImageListFragment.newInstance(true), tabs.get(i).getName());
            } else if (tabs.get(i).getId().equals(TabConstants.extraTabIds[2])) {
                pagerAdapter.addFragment(VideoListFragment.newInstance(true), tabs.get(i).getName());
            } else {
                pagerAdapter.addFragment(NewsListFragment.newInstance(tabs.get(i).getId()), tabs.get(i).getName());
            }
        }

        // Each call attaches a fresh adapter in place of the old one, and setupWithViewPager then
        // rebuilds the tabs from its titles.
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventUpdate(NewsTabsEvent tabsEvent) {
        // The tab count is read only on success; a failure logs false followed by an empty string.
        LogUtil.debug("devlog","update info -->"+  tabsEvent.isSuccess() +(tabsEvent.isSuccess()? tabsEvent.getTabs().size():""));
        if (tabsEvent.isSuccess()) {
            // The old tabs are cleared before loadChannels rebuilds them from the database.
            tabLayout.removeAllTabs();
            loadChannels();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean status;
        // Same two-second double-press rule as the main screen: the first press only shows a
        // toast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long time = System.currentTimeMillis();
            if (time - lastBackPressTime > 2000) {
                Toast.makeText(this, R.string.press_again_exit, Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            status = true;
        } else {
            status = super.onKeyDown(keyCode, event);
        }
        return status;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Wrapped in try so that a failed unregister is only logged and does not crash the
        // finishing activity.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable e) {
            LogUtil.debug("devlog", "event not register");
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        com.b.a.b_2.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.b.a.b_2.a(this);
    }
}
