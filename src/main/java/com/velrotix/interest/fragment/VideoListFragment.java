/*
 * Shows a paged video list with pull-to-refresh and scroll-to-load-more on a LoadListView.
 * loadVideos sends the shared page counter to the video endpoint, and VideoListCallback applies
 * the result: it builds or extends adapter, advances page and hides shadeView. The top bar is
 * hidden when newInstance is given true, and videos are released when the fragment pauses.
 */
package com.velrotix.interest.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velrotix.interest.R;
import com.velrotix.interest.adapter.VideoAdapter2;
import com.velrotix.interest.base.BaseFragment;
import com.velrotix.interest.net.HttpClient;
import com.velrotix.interest.utils.ApiUrls;
import com.velrotix.interest.widget.LoadListView;
import com.velrotix.interest.widget.LoadMoreListener;
import com.velrotix.interest.widget.ShadeView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.HashMap;
import java.util.Map;

public class VideoListFragment extends BaseFragment implements OnRefreshListener,
        LoadMoreListener {

    /**
     * Package-visible, like adapter, shadeView, refreshLayout and page, because VideoListCallback
     * updates them directly.
     */
    LoadListView listView;
    VideoAdapter2 adapter;
    private RelativeLayout topBar;
    ShadeView shadeView;
    SwipeRefreshLayout refreshLayout;
    /**
     * Next page to request. onRefresh resets it to 1, and it advances after a successful refresh
     * from page 1 or a load-more that returns items.
     */
    int page = 1;
    private boolean hideTopBar;

    public static VideoListFragment newInstance(boolean isHideTopBar) {
        Bundle args = new Bundle();
        VideoListFragment fragment = new VideoListFragment();
        args.putBoolean("isHideTopBar", isHideTopBar);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadVideos(final boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("amount", "20");
        HttpClient.getInstance().request(ApiUrls.videoAllUrl, params, new VideoListCallback(this, isRefresh));
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_list, null);
        shadeView = (ShadeView) rootView.findViewById(R.id.shadeView);
        listView = (LoadListView) rootView.findViewById(R.id.load_listView);
        refreshLayout = (SwipeRefreshLayout) rootView
                .findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        listView.setOnILoadListener(this);
        topBar = (RelativeLayout) rootView.findViewById(R.id.top_bar);
        if (hideTopBar) {
            topBar.setVisibility(View.GONE);
        }
        // The first refresh is sent before the shade is shown; the shade then covers the list
        // until VideoListCallback hides it on success or failure.
        onRefresh();
        shadeView.setVisibility(View.VISIBLE);
        return rootView;
    }

    @Override
    public void onLoadMore() {
        loadVideos(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        hideTopBar = getArguments().getBoolean("isHideTopBar");
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases any playing video so playback does not go on while the fragment is
        // paused.
        JCVideoPlayer.releaseAllVideos();
        com.b.a.b_2.b("video_list");
    }


    @Override
    public void onRefresh() {
        page = 1;
        loadVideos(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.b.a.b_2.a("video_list");
    }

}
