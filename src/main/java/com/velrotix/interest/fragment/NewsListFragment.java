/*
 * Shows the paged news feed for one category, with a banner header, pull-to-refresh and load-more.
 * The category id arrives in newInstance's "type" argument, and loadNews sends it as cate_id.
 * NewsListCallback parses each response, stores banners, calls setupBannerHeader and advances
 * page. NewsItemClickListener calls openItem for article-type rows, which is why the fields these
 * helpers use are package-visible.
 */
package com.velrotix.interest.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrotix.interest.R;
import com.velrotix.interest.activity.NewsDetailActivity;
import com.velrotix.interest.adapter.NewAdapter;
import com.velrotix.interest.base.BaseFragment;
import com.velrotix.interest.model.FeedItem;
import com.velrotix.interest.net.HttpClient;
import com.velrotix.interest.utils.ApiUrls;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsListFragment extends BaseFragment implements OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {

    EasyRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    NewAdapter adapter;
    /**
     * Raw banner list from the latest successful response; null until the first response arrives.
     */
    List banners;
    private View rootView;
    /**
     * Next page to request; onRefresh resets it to 1 and NewsListCallback advances it after each
     * success.
     */
    int page = 1;
    private String categoryId;

    public static NewsListFragment newInstance(String id) {
        Bundle args = new Bundle();
        NewsListFragment fragment = new NewsListFragment();
        args.putString("type", id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the article id twice, as both "news" and "id", along with its url and title; the item
     * must hold a non-null article.
     */
    void openItem(FeedItem item) {
        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
        intent.putExtra("news", item.getArticle().getId());
        intent.putExtra("url", item.getArticle().getUrl());
        intent.putExtra("title", item.getArticle().getTitle());
        intent.putExtra("id", item.getArticle().getId());
        startActivity(intent);
    }

    private void loadNews(final boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("amount", "20");
        params.put("page", "" + page);
        params.put("cate_id", categoryId);
        HttpClient.getInstance().request(ApiUrls.allEntryUrl, params, new NewsListCallback(this, isRefresh));
    }

    /**
     * banners must be set first, as NewsListCallback does just before calling this. An empty list
     * leaves any existing header untouched.
     */
    final void setupBannerHeader() {
        if (banners.size() != 0) {
            adapter.a();
            adapter.a(new NewsBannerHeaderFactory(this));
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_article_list, null);
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NewAdapter(getActivity());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
        adapter.a(this, R.layout.view_more);
        adapter.b(R.layout.view_nomore);
        adapter.a(new NewsItemClickListener(this));
        // The adapter and listeners must exist before the first refresh because the callback
        // writes directly into adapter.
        onRefresh();
        return rootView;
    }

    @Override
    public void onLoadMore() {
        loadNews(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = getArguments().getString("type");
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadNews(true);
    }

}
