/*
 * Close-button handler for ImagePagerActivity that finishes the activity, returning to the screen
 * that started it.
 */
package com.velrotix.interest.activity;

import android.view.View;

class ImagePagerCloseListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    ImagePagerCloseListener(ImagePagerActivity imagepageractivity) {
        activity = imagepageractivity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
