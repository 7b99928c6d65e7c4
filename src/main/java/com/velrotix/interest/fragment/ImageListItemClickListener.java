/*
 * Opens ImagePagerActivity for the album behind a clicked image-list row, passing its id as the
 * "albumId" extra; the clicked item must carry a non-null album.
 */
package com.velrotix.interest.fragment;

import android.content.Intent;

import com.velrotix.interest.activity.ImagePagerActivity;
import com.velrotix.interest.model.FeedItem;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

class ImageListItemClickListener implements RecyclerArrayAdapter.OnItemClickListener {
    final ImageListFragment fragment;

    ImageListItemClickListener(ImageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        com.b.a.b_2.a(fragment.getActivity(), "image_detail");
        FeedItem item = fragment.adapter.c(position);
        Intent intent = new Intent(fragment.getActivity(), ImagePagerActivity.class);
        intent.putExtra("albumId", item.getAlbum().getId());
        fragment.startActivity(intent);
    }
}
