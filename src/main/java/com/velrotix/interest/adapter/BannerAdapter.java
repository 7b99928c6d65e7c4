/*
 * Pager adapter for the looping banner in a RollPagerView. Each page is a new full-size,
 * center-cropped SimpleDraweeView whose image comes from the entry's c() via
 * SexApplication.loadImage, with a click listener bound to that page's position.
 */
package com.velrotix.interest.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrotix.interest.base.SexApplication;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

public class BannerAdapter extends LoopPagerAdapter {
    Context context;
    List banners;

    public BannerAdapter(RollPagerView rollPagerView, Context context, List banners) {
        super(rollPagerView);
        this.context = context;
        this.banners = banners;
    }

    /**
     * Returns the number of banner entries; an empty list gives zero pages.
     */
    @Override
    protected int a() {
        return banners.size();
    }

    @Override
    public View a(ViewGroup container, int position) {
        SimpleDraweeView simpledraweeview = new SimpleDraweeView(context);
        simpledraweeview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        simpledraweeview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        SexApplication.loadImage(simpledraweeview, ((com.jude.rollviewpager.a_2)banners.get(position)).c());
        simpledraweeview.setOnClickListener(new BannerClickListener(this, position));
        return simpledraweeview;
    }
}
