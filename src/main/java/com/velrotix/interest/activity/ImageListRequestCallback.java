/*
 * Receives the album's photo list for ImagePagerActivity and stores the parsed list in the
 * activity's images field before calling setupPager, which reads that field. On failure it only
 * shows a short toast, so no pager is built.
 */
package com.velrotix.interest.activity;

import android.widget.Toast;

import com.velrotix.interest.net.ResponseCallback;
import com.velrotix.interest.utils.JsonUtils;

class ImageListRequestCallback  implements ResponseCallback {
    final ImagePagerActivity activity;

    ImageListRequestCallback(ImagePagerActivity imagepageractivity) {
        activity = imagepageractivity;
    }

    public void onSuccess(String json) {
        activity.images =  JsonUtils.parsePhotoList(json);
        activity.setupPager();
    }

    public void onFailure(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
