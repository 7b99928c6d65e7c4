/*
 * Recycler view holder for an article with one image on the right, filled from the FeedItem's
 * article on each bind.
 */
package com.velrotix.interest.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrotix.interest.R;
import com.velrotix.interest.model.FeedItem;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class SingleImageViewHolder extends BaseViewHolder {
    public TextView tagView;
    public TextView titleView, authorView, dateView;
    public SimpleDraweeView imageView;

    public SingleImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_image_right_single);

        tagView = $(R.id.textview_tag);
        titleView = $(R.id.textview_title);
        authorView = $(R.id.textview_authour);
        dateView = $(R.id.textview_date);
        imageView = $(R.id.imageview_image_right);
    }

    public void bind(FeedItem feedItem){
        // Tag 0 hides the tag label; setting both branches keeps a recycled holder from showing
        // the previous item's state.
        if(feedItem.getArticle().getTag() == 0){
            tagView.setVisibility(View.GONE);
        }else {
            tagView.setVisibility(View.VISIBLE);
        }

        titleView.setText(feedItem.getArticle().getTitle());
        authorView.setText(feedItem.getArticle().getAuthor());
        dateView.setText(feedItem.getArticle().getDate());
        // With no image URL the view becomes INVISIBLE rather than GONE, so it keeps its space and
        // the text lines up the same as in rows with an image.
        if(TextUtils.isEmpty(feedItem.getArticle().getImageUrl())){
            imageView.setVisibility(View.INVISIBLE);
        }else {
            // Made visible again because a recycled holder may have hidden it for an earlier item.
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageURI(feedItem.getArticle().getImageUrl());
        }

    }


    @Override
    public void setData(Object data) {
        bind((FeedItem) data);
    }
}
