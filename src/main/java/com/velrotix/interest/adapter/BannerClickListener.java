/*
 * Opens NewsDetailActivity for the banner tapped at the captured position. It first calls
 * com.b.a.b_2.a with the tag "banner_detail", then passes the entry's a(), d() and b() values as
 * extras.
 */
package com.velrotix.interest.adapter;

import android.content.Intent;
import android.view.View;

import com.velrotix.interest.activity.NewsDetailActivity;

class BannerClickListener implements android.view.View.OnClickListener {
    final BannerAdapter adapter;
    final int position;

    BannerClickListener(BannerAdapter bannerAdapter, int position) {
        adapter = bannerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        com.b.a.b_2.a(adapter.context, "banner_detail");
        Intent intent = new Intent(adapter.context, NewsDetailActivity.class);
        // a() is sent under both "news" and "id", matching the extras RelatedNewsClickListener
        // sends.
        intent.putExtra("news", ((com.jude.rollviewpager.a_2)adapter.banners.get(position)).a());
        intent.putExtra("url", ((com.jude.rollviewpager.a_2)adapter.banners.get(position)).d());
        intent.putExtra("title", ((com.jude.rollviewpager.a_2)adapter.banners.get(position)).b());
        intent.putExtra("id", ((com.jude.rollviewpager.a_2)adapter.banners.get(position)).a());
        adapter.context.startActivity(intent);
    }
}
