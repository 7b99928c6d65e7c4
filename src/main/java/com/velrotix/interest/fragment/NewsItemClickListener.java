/*
 * Routes a click on a news-list row by the item's type. Types 2 and 3 open the article through
 * NewsListFragment.openItem, type 4 opens the item's album in ImagePagerActivity as the "albumId"
 * extra, and any other type does nothing.
 */
package com.velrotix.interest.fragment;

import android.content.Intent;

import com.velrotix.interest.activity.ImagePagerActivity;
import com.velrotix.interest.model.Album;
import com.velrotix.interest.model.FeedItem;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

class NewsItemClickListener implements RecyclerArrayAdapter.OnItemClickListener {
    final NewsListFragment fragment;

    NewsItemClickListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        com.b.a.b_2.a(fragment.getActivity(), "news_detail");
        FeedItem item = fragment.adapter.c(position);
        switch (item.getType()) {
            case 2:
            case 3:
                fragment.openItem(item);
                break;
            case 4:   //图集
                // A type-4 item must carry a non-null album.
                Album album = item.getAlbum();
                Intent intent = new Intent(fragment.getActivity(), ImagePagerActivity.class);
                intent.putExtra("albumId", album.getId());
                fragment.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
