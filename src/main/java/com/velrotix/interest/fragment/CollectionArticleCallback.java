/*
 * Handles the favourite-articles response for CollectionArticleFragment: a successful request
 * shows a fixed toast, and a failure shows the error text passed in by the network layer.
 */
package com.velrotix.interest.fragment;

import com.velrotix.interest.net.ResponseCallback;
import com.velrotix.interest.utils.ToastUtil;

class CollectionArticleCallback implements ResponseCallback {
    final CollectionArticleFragment fragment;

    CollectionArticleCallback(CollectionArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        ToastUtil.showToast("请求数据成功");
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}
