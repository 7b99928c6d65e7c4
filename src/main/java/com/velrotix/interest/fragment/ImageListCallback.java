/*
 * Applies an album-list response to ImageListFragment: it parses the items, advances the shared
 * page counter and passes the items to the fragment's adapter. A failure shows a toast only while
 * the fragment is attached.
 */
package com.velrotix.interest.fragment;

import android.widget.Toast;

import com.velrotix.interest.model.FeedItem;
import com.velrotix.interest.net.ResponseCallback;
import com.velrotix.interest.utils.JsonUtils;

import java.util.List;

class ImageListCallback implements ResponseCallback {
    final ImageListFragment fragment;
    final boolean isRefresh;

    ImageListCallback(ImageListFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onSuccess(String response) {
        List<FeedItem> items = JsonUtils.parseAlbumList(response);
        if (isRefresh) {
            fragment.adapter.e();
            // Example: onRefresh set page to 1 and requested page 1. On success page becomes 2, so
            // the next load-more requests page 2 and moves it to 3.
            if (fragment.page == 1) {
                fragment.page++;
            }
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
