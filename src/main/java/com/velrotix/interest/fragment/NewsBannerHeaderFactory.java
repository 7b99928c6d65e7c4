/*
 * Builds the auto-playing banner header at the top of NewsListFragment's list from that fragment's
 * banners field.
 */
package com.velrotix.interest.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velrotix.interest.R;
import com.velrotix.interest.adapter.BannerAdapter;
import com.velrotix.interest.utils.DimenUtils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.rollviewpager.RollPagerView;

class NewsBannerHeaderFactory implements RecyclerArrayAdapter.ItemView {
    final NewsListFragment fragment;

    NewsBannerHeaderFactory(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reads fragment.banners when the header is created. Banners that arrive later need a new
     * header.
     */
    @Override
    public View onCreateView(ViewGroup parent) {
        RollPagerView rollPagerView = new RollPagerView(fragment.getActivity());
        rollPagerView.setTitleColor(fragment.getResources().getColor(R.color.white));
        rollPagerView.a(0, 0, 0, DimenUtils.dp2px(5.0F));
        // Switches slides every 3000 ms. The view is 180 dp tall and fills the list's width, with
        // sizes converted to pixels through DimenUtils.dp2px.
        rollPagerView.setPlayDelay(3000);
        rollPagerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(180.0F)));
        rollPagerView.a(new BannerAdapter(rollPagerView, fragment.getActivity(), fragment.banners), fragment.banners);
        return rollPagerView;
    }

    /**
     * Left empty because all content is set when the view is created.
     */
    @Override
    public void onBindView(View headerView) {
    }
}
