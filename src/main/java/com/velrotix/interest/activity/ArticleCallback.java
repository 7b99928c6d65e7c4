/*
 * Handles the article request for NewsDetailActivity: a failure message is shown as a short toast,
 * and a success body is parsed into the activity's articleDetail.
 */
package com.velrotix.interest.activity;

import android.widget.Toast;

import com.velrotix.interest.net.ResponseCallback;
import com.velrotix.interest.utils.JsonUtils;

class ArticleCallback implements ResponseCallback {
    final NewsDetailActivity activity;

    ArticleCallback(NewsDetailActivity newsDetailActivity) {
        activity = newsDetailActivity;
    }

    @Override
    public void onFailure(String s) {
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String s) {
        // articleDetail is stored before loadUrl so that ArticleWebViewClient.onPageFinished can
        // read it when filling the related list.
        activity.articleDetail = JsonUtils.parseArticle(s);
        activity.webView.loadUrl(activity.articleDetail.getUrl());
    }
}
