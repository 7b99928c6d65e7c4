/*
 * Opens a related article from the list that ArticleWebViewClient fills. A tap calls com.b.a.b_2.a
 * with the tag "recommend_news", then starts a new NewsDetailActivity with the chosen article's
 * id, URL and title.
 */
package com.velrotix.interest.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velrotix.interest.model.Article;

class RelatedNewsClickListener implements AdapterView.OnItemClickListener {
    final ArticleWebViewClient client;

    RelatedNewsClickListener(ArticleWebViewClient webViewClient) {
        client = webViewClient;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // articleDetail was non-null when ArticleWebViewClient attached this listener.
        com.b.a.b_2.a(client.activity, "recommend_news");
        // The position indexes the list of other articles that RelatedNewsAdapter was built from.
        Article article = (Article)client.activity.articleDetail.getOtherArticles().get(position);
        Intent intent = new Intent(client.activity, NewsDetailActivity.class);
        // The id goes into both "news" and "id", the same extras that BannerClickListener sends.
        intent.putExtra("news", article.getId());
        intent.putExtra("url", article.getUrl());
        intent.putExtra("title", article.getTitle());
        intent.putExtra("id", article.getId());
        client.activity.startActivity(intent);
    }
}
