/*
 * Row view cache for RelatedNewsAdapter: the image and title views found when the row is inflated.
 */
package com.velrotix.interest.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class RelatedNewsHolder {
    public SimpleDraweeView imageView;
    public TextView titleView;
    final RelatedNewsAdapter adapter;

    public RelatedNewsHolder(RelatedNewsAdapter relatednewsadapter) {
        adapter = relatednewsadapter;
    }
}
