/*
 * List adapter for the related articles under a news page. Each row is inflated once from
 * related_news_item, with its title and image views cached in a RelatedNewsHolder stored as the
 * view's tag. Recycled rows reuse that holder and are refilled from the Article at the same index.
 */
package com.velrotix.interest.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrotix.interest.R;
import com.velrotix.interest.model.Article;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class RelatedNewsAdapter extends BaseAdapter {
    private Context context;
    private List articles;

    public RelatedNewsAdapter(Context context, List articles) {
        this.context = context;
        this.articles = articles;
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int i) {
        return articles.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are simply row positions, the same index RelatedNewsClickListener uses to look
        // up the article.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        RelatedNewsHolder relatednewsholder;
        if(view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.related_news_item, null);
            relatednewsholder = new RelatedNewsHolder(this);
            relatednewsholder.titleView = (TextView)view. findViewById(R.id.article_title);
            relatednewsholder.imageView = (SimpleDraweeView)view. findViewById(R.id.article_image);
            view.setTag(relatednewsholder);
        } else {
            relatednewsholder = (RelatedNewsHolder)view.getTag();
        }
        relatednewsholder.titleView.setText(((Article)articles.get(i)).getTitle());
        // An empty or null image URL hides the image with INVISIBLE, so the row keeps the space
        // the image would take.
        if(TextUtils.isEmpty(((Article)articles.get(i)).getImageUrl())) {
            relatednewsholder. imageView.setVisibility(View.INVISIBLE);
        } else {
            // a recycled row may have had its image hidden
            relatednewsholder. imageView.setVisibility(View.VISIBLE);
            relatednewsholder. imageView.setImageURI(((Article)articles.get(i)).getImageUrl());
        }
        return view;
    }
}
