/*
 * Handles the result of the feedback post for FeedbackActivity. On success it shows a confirmation
 * toast and closes the activity; on failure it shows the server's message and leaves the screen
 * open for another attempt.
 */
package com.velrotix.interest.activity;

import com.velrotix.interest.net.ResponseCallback;
import com.velrotix.interest.utils.ToastUtil;

class FeedbackRequestCallback implements ResponseCallback {
    final FeedbackActivity activity;

    FeedbackRequestCallback(FeedbackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    public void onSuccess(String s) {
        ToastUtil.showToast("发送成功");
        activity.finish();
    }

    public void onFailure(String message) {
        ToastUtil.showToast(message);
    }

}
