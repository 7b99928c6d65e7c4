/*
 * Hosts one NewsListFragment per news category in a ViewPager with matching tabs. Category ids and
 * tab titles come from parallel arrays in TabConstants and are paired by index. They are
 * registered with a VpFragmentAdapter built on the child fragment manager, so the pages belong to
 * this fragment.
 */
package com.velrotix.interest.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrotix.interest.R;
import com.velrotix.interest.adapter.VpFragmentAdapter;
import com.velrotix.interest.base.BaseFragment;
import com.velrotix.interest.config.TabConstants;

public class NewsFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View rootView;
    private VpFragmentAdapter pagerAdapter;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_article, null);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tablayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // Keeps one page on each side of the current one alive, so neighbouring tabs keep their
        // loaded lists while the user swipes.
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new VpFragmentAdapter(getChildFragmentManager());

        // tabNames must be at least as long as tabIds because the same index reads both arrays.
        for (int i = 0; i < TabConstants.tabIds.length; i++) {
            NewsListFragment fragment = NewsListFragment.newInstance(TabConstants.tabIds[i]);
            pagerAdapter.addFragment(fragment, TabConstants.tabNames[i]);
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        com.b.a.b_2.b("news_list");
    }

    @Override
    public void onResume() {
        super.onResume();
        com.b.a.b_2.a("news_list");
    }

}
