/*
 * Checks the article screen opened with an "id" extra. When online, it loads the article's page
 * into its WebView and fills a related-news list whose items open another article screen. When
 * offline, or when the page fails to load, it shows an offline view. The shadow WebView never
 * really loads a page, so tests call the screen's own `WebViewClient` callbacks to mimic a
 * finished or failed load.
 */
package com.velrotix.interest.activity;

import static com.velrotix.interest.AppTestSupport.offline;
import static com.velrotix.interest.AppTestSupport.swipeFromLeftEdge;
import static com.velrotix.interest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.velrotix.interest.model.Article;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    private NewsDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheArticlePageThenFillsRelatedNewsWhichOpenTheirOwnPage() {
        NewsDetailActivity activity = open("104");
        // The URL is set only after the backend answers, so the test waits for it.
        waitFor(() -> shadowOf(activity.webView).getLastLoadedUrl() != null);
        assertNull(activity.getSupportActionBar());
        // The page address is built from the id: "104" gives ".../pages/104.html".
        assertEquals("http://app.example/pages/104.html", shadowOf(activity.webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // Finishing the load hides the shade, shows the WebView and fills the related list.
        client.onPageFinished(activity.webView, shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.shadeView.getVisibility());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertEquals(2, activity.commentList.getAdapter().getCount());

        Article related = (Article) activity.commentList.getAdapter().getItem(1);
        // Clicking row 1 starts a new article screen with that row's article id as its "id" extra.
        activity.commentList.performItemClick(activity.commentList.getChildAt(1), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(related.getId(), next.getStringExtra("id"));
    }

    @Test
    public void offlineShowsTheOfflineViewWithoutARequest() {
        offline();
        NewsDetailActivity offlineActivity = open("104");
        // With no network, the offline view is shown, the WebView stays hidden and no URL is ever
        // loaded.
        assertEquals(View.VISIBLE, offlineActivity.offlineView.getVisibility());
        assertEquals(View.GONE, offlineActivity.webView.getVisibility());
        assertEquals(null, shadowOf(offlineActivity.webView).getLastLoadedUrl());
    }

    @Test
    public void aLoadErrorShowsTheOfflineViewAndAnUnknownArticleToasts() {
        NewsDetailActivity activity = open("999");
        // Id "999" has no article on the backend, which the screen reports with a toast.
        waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals("文章不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A load error also hides the shade and shows the offline view, whatever the current
        // article state.
        shadowOf(activity.webView).getWebViewClient().onReceivedError(activity.webView, -2, "net error", "http://app.example/");
        assertEquals(View.VISIBLE, activity.offlineView.getVisibility());
        assertEquals(View.GONE, activity.shadeView.getVisibility());
    }

    @Test
    public void aSwipeFromTheLeftEdgeGoesBack() {
        // Offline keeps the test free of network work; the swipe closes the screen without any
        // page loaded.
        offline();
        NewsDetailActivity activity = open("104");
        assertFalse(activity.isFinishing());
        swipeFromLeftEdge(activity);
        assertTrue(activity.isFinishing());
    }
}
