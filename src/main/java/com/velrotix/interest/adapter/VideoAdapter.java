/*
 * Recycler adapter that makes a VideoHolder for every row, built with a null context passed to its
 * base class.
 */
package com.velrotix.interest.adapter;

import android.view.ViewGroup;

import com.velrotix.interest.viewholder.VideoHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class VideoAdapter extends RecyclerArrayAdapter {
    protected VideoAdapter() {
        super(null);
    }

    @Override
    public BaseViewHolder a(ViewGroup parent, int viewType) {
        return new VideoHolder(parent);
    }
}
