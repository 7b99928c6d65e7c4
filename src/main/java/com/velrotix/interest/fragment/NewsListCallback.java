package com.velrotix.interest.fragment;

import android.widget.Toast;

import com.velrotix.interest.model.FeedItem;
import com.velrotix.interest.net.ResponseCallback;
import com.velrotix.interest.utils.JsonUtils;

import java.util.List;

/**
 * Applies a news-list response to NewsListFragment, parsing both the feed items and the banner
 * list from the same body.
 */
class NewsListCallback implements ResponseCallback {
    final NewsListFragment fragment;
    final boolean isRefresh;

    NewsListCallback(NewsListFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(String response) {
        List<FeedItem> items = JsonUtils.parseNewsList(response);
        // Banners and the header are rebuilt on every success, load-more included, so the header
        // follows the latest response.
        fragment.banners = JsonUtils.parseBannerList(response);
        fragment.setupBannerHeader();
        if (isRefresh) {
            if (fragment.page == 1) {
                fragment.page++;
            }
            fragment.adapter.e();
            // After a refresh the list jumps back to the top so the reloaded first page is
            // visible.
            fragment.recyclerView.getRecyclerView().scrollToPosition(0);
        } else {
            fragment.page++;
        }
        fragment.adapter.a(items);
    }

    @Override
    public void onFailure(String errorMsg) {
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
