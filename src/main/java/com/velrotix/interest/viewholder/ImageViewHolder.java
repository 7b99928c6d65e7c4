/*
 * Recycler view holder for an album entry shown with a single image. It looks up the title, image,
 * count, author and date views once in the constructor and fills them from the FeedItem's album on
 * each bind.
 */
package com.velrotix.interest.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.velrotix.interest.R;
import com.velrotix.interest.model.FeedItem;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ImageViewHolder extends BaseViewHolder {
    public TextView titleView ;
    public SimpleDraweeView imageView ;
    public TextView imageCountView ;
    public TextView authorView ;
    public TextView dateView ;

    public ImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_image_single);
        titleView = $(R.id.textview_title);
        imageView = $(R.id.imageview_image);
        imageCountView = $(R.id.textview_counts);
        authorView = $(R.id.textview_authour);
        dateView = $(R.id.textview_date);

    }

    public void bind(FeedItem feedItem) {
        titleView.setText(feedItem.getAlbum().getTitle());
        authorView.setText(feedItem.getAlbum().getAuthor());
        dateView.setText(feedItem.getAlbum().getDate());
        imageView.setImageURI(feedItem.getAlbum().getImageUrl());
        imageCountView.setText("8图");
    }

    @Override
    public void setData(Object data) {
        // The adapter must pass a FeedItem, or this cast throws ClassCastException; a null album
        // would throw NullPointerException in bind.
        bind((FeedItem) data);
    }

}
