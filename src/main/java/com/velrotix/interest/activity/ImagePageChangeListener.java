/*
 * Keeps ImagePagerActivity's position indicator in step with the pager, and enables the activity's
 * edge gesture only while the first image is shown.
 */
package com.velrotix.interest.activity;

import android.support.v4.view.ViewPager;

import com.velrotix.interest.model.ImageItem;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagePagerActivity activity;

    ImagePageChangeListener(ImagePagerActivity imagepageractivity) {
        activity = imagepageractivity;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Example: position 2 of 5 images gives "3/5" followed by four spaces and that image's title.
     * The gesture is enabled at position 0 and disabled at every later position.
     */
    public void onPageSelected(int position) {
        activity.indexText.setText((position + 1) + "/" + activity.images.size() + "    " + ((ImageItem) activity.images.get(position)).getTitle());
        if (position == 0) {
            activity.a().setEnableGesture(true);
        } else {
            activity.a().setEnableGesture(false);
        }
    }

    public void onPageScrollStateChanged(int state) {
    }
}
