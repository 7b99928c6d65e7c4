/*
 * Keeps four page fragments in an array indexed by tab position and runs one transaction per
 * switch: other pages are hidden, and the chosen one is added under tag "page" plus its index the
 * first time and shown after that. The tags let a recreated activity find restored fragments
 * instead of adding duplicates.
 */
package com.velrotix.interest.widget;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velrotix.interest.R;
import com.velrotix.interest.fragment.ImageListFragment;
import com.velrotix.interest.fragment.NewsFragment;
import com.velrotix.interest.fragment.UserFragment;
import com.velrotix.interest.fragment.VideoListFragment;

/**
 * 首页的四个页面：新闻、图片、视频、我的。底部的标签切换页面，页面创建后只隐藏不销毁。
 */
public class PageSwitcher implements TabLayout.OnTabSelectedListener {

    private final FragmentManager fragmentManager;
    private final TabLayout tabLayout;
    private final Fragment[] pages = new Fragment[4];
    private int current = -1;

    public PageSwitcher(FragmentActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
        tabLayout = (TabLayout) activity.findViewById(R.id.bottom_tabs);
        // 重建 Activity 时取回已恢复的页面
        for (int i = 0; i < pages.length; i++) {
            pages[i] = fragmentManager.findFragmentByTag("page" + i);
        }
        for (String name : activity.getResources().getStringArray(R.array.main_pages)) {
            // Tabs are added unselected and the listener is attached afterwards, so building them
            // fires no switch; switchTo(0) then selects the first.
            tabLayout.addTab(tabLayout.newTab().setText(name), false);
        }
        tabLayout.addOnTabSelectedListener(this);
        // The main_pages array needs an entry for every page index, because switchTo selects the
        // tab at that index.
        switchTo(0);
    }

    public void switchTo(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (i != index && pages[i] != null) {
                transaction.hide(pages[i]);
            }
        }
        if (pages[index] == null) {
            pages[index] = createPage(index);
            transaction.add(R.id.page_container, pages[index], "page" + index);
        } else {
            transaction.show(pages[index]);
        }
        // Lets a switch go through even after the activity's state was saved, though that change
        // is lost if the activity is restored.
        transaction.commitAllowingStateLoss();
        // current is set before select(): select calls onTabSelected, which calls switchTo again,
        // and that call returns at once because the index already matches.
        current = index;
        tabLayout.getTabAt(index).select();
    }

    private Fragment createPage(int index) {
        switch (index) {
            case 1:
                return ImageListFragment.newInstance(false);
            case 2:
                return VideoListFragment.newInstance(false);
            case 3:
                return new UserFragment();
            default:
                // Any index other than 1 to 3, including 0, gets the news page.
                return new NewsFragment();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switchTo(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
