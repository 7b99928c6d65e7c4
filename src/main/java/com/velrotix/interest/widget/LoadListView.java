/*
 * Keeps two footers and two flags: loading blocks a new request until the caller reports back with
 * loadComplete or noMoreData, and noMore stops requests until setAdapter starts a new list.
 */
package com.velrotix.interest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velrotix.interest.R;

/**
 * 滑到最后一行时显示底部的“加载中”并请求下一页；没有更多数据时显示“没有更多了”。
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {

    private final View moreFooter;
    private final View noMoreFooter;
    private LoadMoreListener listener;
    private boolean loading;
    private boolean noMore;

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        moreFooter = LayoutInflater.from(context).inflate(R.layout.view_more, this, false);
        noMoreFooter = LayoutInflater.from(context).inflate(R.layout.view_nomore, this, false);
        // Added in the constructor so the footer exists before any adapter is set; it cannot be
        // selected.
        addFooterView(moreFooter, null, false);
        setOnScrollListener(this);
    }

    public void setOnILoadListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    /** 换了新的数据，列表从头开始：可以再加载，底部换回“加载中” */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (noMore) {
            noMore = false;
            removeFooterView(noMoreFooter);
            addFooterView(moreFooter, null, false);
        }
        loading = false;
        super.setAdapter(adapter);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires only when at least one data row exists, so an empty list asks for nothing.
        // Example: 20 rows and 1 footer give 21 items; with row 12 first and 9 visible, 12 + 9 =
        // 21 reaches the end and one request goes out.
        if (!loading && !noMore && listener != null && totalItemCount > getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            listener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void loadComplete() {
        loading = false;
    }

    public void noMoreData() {
        // Also clears loading, so the caller needs no separate loadComplete call.
        loading = false;
        noMore = true;
        removeFooterView(moreFooter);
        addFooterView(noMoreFooter, null, false);
    }
}
