/*
 * Recycler adapter for FeedItem lists that creates an ImageViewHolder for every row, so whatever
 * viewType is passed in, all items share one holder type.
 */
package com.velrotix.interest.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.velrotix.interest.model.FeedItem;
import com.velrotix.interest.viewholder.ImageViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ImageAdapter extends RecyclerArrayAdapter<FeedItem> {
    public ImageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder a(ViewGroup parent, int viewType) {
        return new ImageViewHolder(parent);
    }
}
