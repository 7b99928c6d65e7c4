/*
 * Recycler adapter for the mixed FeedItem feed. The first a picks a view type from the item's
 * getType(), and the second a builds the matching holder for that type.
 */
package com.velrotix.interest.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.velrotix.interest.model.FeedItem;
import com.velrotix.interest.viewholder.ImageViewHolder;
import com.velrotix.interest.viewholder.MultiImageViewHolder;
import com.velrotix.interest.viewholder.SingleImageViewHolder;
import com.velrotix.interest.viewholder.VideoHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class NewAdapter extends RecyclerArrayAdapter<FeedItem> {
    public NewAdapter(Context context) {
        super(context);
    }

    /**
     * Types 2, 3, 4 and 5 keep their value; any other type falls back to 2, so a type 7 item is
     * shown with SingleImageViewHolder.
     */
    @Override
    public int a(int position) {
        FeedItem item = c(position);
        if(item.getType() == 2) {
            return 2;
        }
        if(item.getType() == 3) {
            return 3;
        }
        if(item.getType() == 4) {
            return 4;
        }
        return item.getType() != 5 ? 2 : 5;
    }

    @Override
    public BaseViewHolder a(ViewGroup parent, int viewType) {
        BaseViewHolder baseviewholder;
        // Any viewType outside 2 to 5 also gets the single-image holder.
        switch(viewType) {
        case 2:
            baseviewholder = new SingleImageViewHolder(parent);
            break;

        case 3:
            baseviewholder = new MultiImageViewHolder(parent);
            break;

        case 5:
            baseviewholder = new VideoHolder(parent);
            break;

        case 4:
            baseviewholder = new ImageViewHolder(parent);
            break;

        default:
            baseviewholder = new SingleImageViewHolder(parent);
            break;
        }
        return baseviewholder;
    }
}
