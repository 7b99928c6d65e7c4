/*
 * Pager adapter whose pages and tab titles come from two lists filled by addFragment, so page i
 * shows fragments[i] under titles[i].
 */
package com.velrotix.interest.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VpFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public VpFragmentAdapter(FragmentManager fragmentmanager) {
        super(fragmentmanager);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    /**
     * Adding both in one call keeps the lists the same length, which getPageTitle needs for every
     * index getCount allows.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return titles.get(i);
    }
}
