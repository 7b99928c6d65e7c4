/*
 * Click handler for the feedback send button that forwards each click to the activity's
 * submitFeedback, so repeated taps send repeated requests.
 */
package com.velrotix.interest.activity;

import android.view.View;

class FeedbackSubmitListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity feedbackactivity) {
        activity = feedbackactivity;
    }

    public void onClick(View v) {
        activity.submitFeedback();
    }
}
