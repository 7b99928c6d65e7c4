/*
 * Shows a paged list of image albums with pull-to-refresh and load-more. Both gestures go through
 * loadImages, which sends the shared page counter to the album endpoint. ImageListCallback then
 * advances page and fills the adapter, and ImageListItemClickListener opens the clicked album in
 * ImagePagerActivity. The top bar is hidden when newInstance is given true.
 */
package com.velrotix.interest.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velrotix.interest.R;
import com.velrotix.interest.adapter.ImageAdapter;
import com.velrotix.interest.base.BaseFragment;
import com.velrotix.interest.net.HttpClient;
import com.velrotix.interest.utils.ApiUrls;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

public class ImageListFragment extends BaseFragment implements OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {

    private EasyRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    ImageAdapter adapter;
    private boolean hideTopBar;
    private View rootView;
    /**
     * Next page to request, starting at 1; onRefresh resets it and ImageListCallback increments it
     * after each successful load.
     */
    int page = 1;
    private RelativeLayout topBar;

    public static ImageListFragment newInstance(boolean isHideTopBar) {
        Bundle args = new Bundle();
        ImageListFragment fragment = new ImageListFragment();
        args.putBoolean("isHideTopBar", isHideTopBar);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each request asks for 20 albums of the current page; the page number is sent as text because
     * the parameter map holds only strings.
     */
    private void loadImages(final boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("amount", "20");
        HttpClient.getInstance().request(ApiUrls.albumAllUrl, params, new ImageListCallback(this, isRefresh));
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_photo_list, container, false);
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recycler_view);
        topBar = (RelativeLayout) rootView.findViewById(R.id.top_bar);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The flag comes from the "isHideTopBar" argument read in onCreate.
        if (hideTopBar) {
            topBar.setVisibility(View.GONE);
        }
        adapter = new ImageAdapter(getActivity());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
        adapter.a(this, R.layout.view_more);
        adapter.b(R.layout.view_nomore);
        adapter.a(new ImageListItemClickListener(this));
        // The adapter and its listeners are set up before this first refresh because the callback
        // writes results straight into adapter.
        onRefresh();
        return rootView;
    }

    @Override
    public void onLoadMore() {
        loadImages(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so this fragment must be created through
        // newInstance or given an arguments bundle.
        hideTopBar = getArguments().getBoolean("isHideTopBar");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.b.a.b_2.b("image_list");
    }


    @Override
    public void onRefresh() {
        page = 1;
        loadImages(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.b.a.b_2.a("image_list");
    }
}
