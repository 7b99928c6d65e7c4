/*
 * Recycler view holder for an article shown with three thumbnails plus tag, title, author and
 * date, all filled from the FeedItem's article on each bind.
 */
package com.velrotix.interest.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrotix.interest.R;
import com.velrotix.interest.model.FeedItem;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class MultiImageViewHolder extends BaseViewHolder {
    public TextView tagView;
    public TextView titleView, authorView, dateView;
    public SimpleDraweeView imageView1, imageView2, imageView3;

    public MultiImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_image_multi);

        tagView = $(R.id.textview_tag);
        titleView = $(R.id.textview_title);
        authorView = $(R.id.textview_authour);
        dateView = $(R.id.textview_date);
        imageView1 = $(R.id.imageview_image1);
        imageView2 = $(R.id.imageview_image2);
        imageView3 = $(R.id.imageview_image3);
    }

    public void bind(FeedItem feedItem) {

        // Visibility is set in both branches because holders are reused: a tag shown for one item
        // must be hidden again for the next. Tag 0 means hidden.
        if(feedItem.getArticle().getTag() == 0){
            tagView.setVisibility(View.GONE);
        }else {
            tagView.setVisibility(View.VISIBLE);
        }
        titleView.setText(feedItem.getArticle().getTitle());
        authorView.setText(feedItem.getArticle().getAuthor());
        dateView.setText(feedItem.getArticle().getDate());
        // The article must supply at least three image URLs; fewer throws
        // ArrayIndexOutOfBoundsException.
        imageView1.setImageURI(feedItem.getArticle().getImageUrls()[0]);
        imageView2.setImageURI(feedItem.getArticle().getImageUrls()[1]);
        imageView3.setImageURI(feedItem.getArticle().getImageUrls()[2]);
    }


    @Override
    public void setData(Object data) {
        // Any data that is not a FeedItem throws ClassCastException here.
        bind((FeedItem) data);
    }

}
