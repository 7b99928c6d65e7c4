/*
 * Drives what NewsDetailActivity shows around WebView loads. A finished page hides the shade view
 * and shows the WebView. Once the article has been parsed, it also fills commentList with the
 * other articles and adds a click handler that opens them. A load error hides both the shade and
 * the WebView and shows the offline view instead.
 */
package com.velrotix.interest.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrotix.interest.adapter.RelatedNewsAdapter;

class ArticleWebViewClient extends WebViewClient {
    final NewsDetailActivity activity;

    ArticleWebViewClient(NewsDetailActivity newsDetailActivity) {
        super();
        activity = newsDetailActivity;
    }

    @Override
    public void onPageFinished(WebView webview, String url) {
        // JavaScript is switched on at both page start and page finish, so each load in this
        // WebView runs with it set, whatever the settings were before.
        webview.getSettings().setJavaScriptEnabled(true);
        super.onPageFinished(webview, url);
        activity.shadeView.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
        // articleDetail stays null until ArticleCallback has parsed the article; in that case the
        // related list is left unfilled.
        if(activity.articleDetail != null) {
            RelatedNewsAdapter relatedNewsAdapter = new RelatedNewsAdapter(activity, activity.articleDetail.getOtherArticles());
            activity.commentList.setAdapter(relatedNewsAdapter);
            activity.commentList.setOnItemClickListener(new RelatedNewsClickListener(this));
        }
    }

    @Override
    public void onPageStarted(WebView webview, String url, Bitmap favicon) {
        webview.getSettings().setJavaScriptEnabled(true);
        super.onPageStarted(webview, url, favicon);
    }

    @Override
    public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        // Both content views are hidden so only the offline view remains on screen.
        activity.shadeView.setVisibility(View.GONE);
        activity.webView.setVisibility(View.GONE);
        activity.offlineView.setVisibility(View.VISIBLE);
        super.onReceivedError(webview, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        return super.shouldOverrideUrlLoading(webview, url);
    }
}
