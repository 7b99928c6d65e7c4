/*
 * Shows one article in a WebView with left-edge swipe-back. onCreate finds the views and
 * configures the WebView, then fetches the article by the id intent extra when the device is
 * online, or shows an offline panel otherwise. ArticleCallback, ArticleChromeClient and
 * ArticleWebViewClient each receive this activity, which is why the view and articleDetail fields
 * are package-visible.
 */
package com.velrotix.interest.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.velrotix.interest.R;
import com.velrotix.interest.net.HttpClient;
import com.velrotix.interest.model.ArticleDetail;
import com.velrotix.interest.utils.ApiUrls;
import com.velrotix.interest.utils.NetworkUtils;
import com.velrotix.interest.widget.CTitleBar;
import com.velrotix.interest.widget.ListViewForScrollView;
import com.velrotix.interest.widget.ShadeView;
import com.velrotix.interest.widget.TitleBarConfigurable;

import java.util.HashMap;
import java.util.Map;

import nsu.edu.com.library.SwipeBackActivity;
import nsu.edu.com.library.SwipeBackLayout;

public class NewsDetailActivity extends SwipeBackActivity implements View.OnClickListener, TitleBarConfigurable {

    WebView webView;
    ShadeView shadeView;
    LinearLayout offlineView;
    ListViewForScrollView commentList;
    /**
     * Never assigned in this class, so it stays null unless another class in the package sets it.
     */
    ArticleDetail articleDetail;
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        swipeBackLayout = a();
        // Only a drag that starts at the left edge begins the swipe gesture.
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        // initViews must run before setupWebView and the network check, because both use the views
        // it finds.
        initViews();
        setupWebView();

        if (NetworkUtils.isConnected()) {
            loadArticle();
        } else {
            offlineView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            shadeView.setVisibility(View.GONE);
        }
    }

    private void loadArticle() {
        Map<String, String> params = new HashMap<>();
        // If the id extra is missing, a null value goes into the parameter map.
        params.put("article_id", getIntent().getStringExtra("id"));

        HttpClient.getInstance().get(ApiUrls.entryUrl, params, new ArticleCallback(this));
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // A single directory under the app's private files folder serves as both the database path
        // and the application cache path.
        String cacheUrl=getFilesDir().getAbsolutePath() + "/webcache";
        // LOAD_DEFAULT uses a cached page while it is still valid and goes to the network
        // otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(cacheUrl);
        settings.setAppCachePath(cacheUrl);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);

        webView.setBackgroundResource(R.color.news_detail_bg);

        webView.setWebChromeClient(new ArticleChromeClient(this));
        webView.setWebViewClient(new ArticleWebViewClient(this));

    }

    private void initViews() {
        webView = (WebView) findViewById(R.id.web_view);
        shadeView = (ShadeView) findViewById(R.id.shade_view);
        offlineView = (LinearLayout) findViewById(R.id.offline_view);
        commentList = (ListViewForScrollView) findViewById(R.id.comment_list);

        // The offline panel starts hidden and is shown only when onCreate finds no connection.
        offlineView.setVisibility(View.GONE);

        offlineView.setOnClickListener(this);

    }

    @Override
    public void configureTitleBar(CTitleBar titleBar) {
        titleBar.setBackground(getResources().getColor(R.color.title_bar_bg_deep));

        titleBar.setRightButtonImage(R.drawable.icon_action_more);
        titleBar.setLeftButtonImage(R.mipmap.ic_return);
        // The more-actions image is set, but the button is hidden, so it stays out of view until
        // something makes it visible.
        titleBar.getRightButton().setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        com.b.a.b_2.b(this);
        com.b.a.b_2.a("news detail");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.b.a.b_2.a(this);
        com.b.a.b_2.b("news detail");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean status;
        switch (item.getItemId()) {
            // The home button acts like the back key, which goes through the default back
            // handling.
            case android.R.id.home:
                onBackPressed();
                status = true;
                break;
            default:
                status = super.onOptionsItemSelected(item);
                break;

        }
        return status;
    }
}
