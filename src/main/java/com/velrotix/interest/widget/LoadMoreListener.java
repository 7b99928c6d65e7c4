/*
 * Called by LoadListView when its end is reached and no load is running.
 */
package com.velrotix.interest.widget;

public interface LoadMoreListener {

    void onLoadMore();
}
