/*
 * Supplies one ImageDetailFragment per image URL to the album pager. As a state adapter it may
 * drop fragments for pages far from the current one and rebuild them later through getItem.
 */
package com.velrotix.interest.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.velrotix.interest.fragment.ImageDetailFragment;
import com.velrotix.interest.model.ImageItem;

import java.util.List;

class ImagePagerAdapter extends FragmentStatePagerAdapter {
    public List images;
    final ImagePagerActivity activity;

    public ImagePagerAdapter(ImagePagerActivity imagepageractivity, FragmentManager fragmentmanager, List list) {
        super(fragmentmanager);
        activity = imagepageractivity;
        images = list;
    }
    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return images == null ? 0 : images.size();
    }

    @Override
    public Fragment getItem(int position) {
        String url = ((ImageItem) images.get(position)).getUrl();
        return ImageDetailFragment.newInstance(url);
    }
}
