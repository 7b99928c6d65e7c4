/*
 * WebChromeClient for the article page in NewsDetailActivity; its progress callback hands each
 * update straight to the default WebChromeClient behavior.
 */
package com.velrotix.interest.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ArticleChromeClient extends WebChromeClient {
    final NewsDetailActivity activity;

    ArticleChromeClient(NewsDetailActivity newsDetailActivity) {
        super();
        activity = newsDetailActivity;
    }

    @Override
    public void onProgressChanged(WebView webview, int newProgress) {
        super.onProgressChanged(webview, newProgress);
    }
}
