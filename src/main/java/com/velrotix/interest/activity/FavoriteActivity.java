/*
 * Builds a three-tab favorites screen: a ViewPager fed by a fragment adapter holding article,
 * picture and video fragments, with a TabLayout that mirrors the pager's pages and titles.
 */
package com.velrotix.interest.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.velrotix.interest.R;
import com.velrotix.interest.adapter.VpFragmentAdapter;
import com.velrotix.interest.base.BaseActivity;
import com.velrotix.interest.fragment.CollectionAlbumFragment;
import com.velrotix.interest.fragment.CollectionArticleFragment;
import com.velrotix.interest.fragment.CollectionVideoFragment;

public class FavoriteActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private VpFragmentAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // With exactly three pages, an offscreen limit of 2 keeps every page within range of
        // whichever tab is selected, so the other two fragments keep their views while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);

        pagerAdapter = new VpFragmentAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new CollectionArticleFragment(), "文章");
        pagerAdapter.addFragment(new CollectionAlbumFragment(), "图片");
        pagerAdapter.addFragment(new CollectionVideoFragment(), "视频");

        // The adapter must be attached before setupWithViewPager, because the tab layout builds
        // its tabs from the adapter's page titles at that call.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }
    @Override
    public void onResume() {
        super.onResume();
        com.b.a.b_2.b(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.b.a.b_2.a(this);
    }
}
