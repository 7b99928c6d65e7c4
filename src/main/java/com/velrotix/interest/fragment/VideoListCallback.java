/*
 * Applies a video-list response to VideoListFragment and hides its loading shade on both success
 * and failure. A refresh replaces the whole adapter with one that holds only the new items and
 * stops the pull-to-refresh spinner. A load-more appends items and advances page.
 */
package com.velrotix.interest.fragment;

import android.view.View;
import android.widget.Toast;

import com.velrotix.interest.adapter.VideoAdapter2;
import com.velrotix.interest.model.FeedItem;
import com.velrotix.interest.net.ResponseCallback;
import com.velrotix.interest.utils.JsonUtils;

import java.util.List;

class VideoListCallback implements ResponseCallback {
    final VideoListFragment fragment;
    final boolean isRefresh;

    VideoListCallback(VideoListFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(String response) {
        fragment.shadeView.setVisibility(View.GONE);
        List<FeedItem> items = JsonUtils.parseVideoList(response);
        if (isRefresh) {
            if (fragment.page == 1) {
                fragment.page++;
            }
            fragment.adapter = new VideoAdapter2(fragment.getActivity(), items);
            fragment.listView.setAdapter(fragment.adapter);
            fragment.refreshLayout.setRefreshing(false);
        } else {
            // An empty page marks the list as having no more data and leaves page unchanged, so a
            // later load-more would ask for the same page again.
            if (items.size() == 0) {
                fragment.listView.noMoreData();
            } else {
                fragment.page++;
                fragment.adapter.addItems(items);
                fragment.listView.loadComplete();
            }

        }
    }


    @Override
    public void onFailure(String errorMsg) {
        fragment.shadeView.setVisibility(View.GONE);
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
