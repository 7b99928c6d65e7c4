/*
 * Fetches a photo album by the albumId extra and pages through its images full screen. onCreate
 * requests the list, ImageListRequestCallback fills images and calls setupPager, and
 * ImagePageChangeListener then updates the indicator as pages change. The images and indexText
 * fields are package-visible because those helper classes read them directly.
 */
package com.velrotix.interest.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.velrotix.interest.R;
import com.velrotix.interest.net.HttpClient;
import com.velrotix.interest.model.ImageItem;
import com.velrotix.interest.utils.ApiUrls;
import com.velrotix.interest.widget.HackyViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nsu.edu.com.library.SwipeBackActivity;

public class ImagePagerActivity extends SwipeBackActivity {

    private String albumId;
    private HackyViewPager viewPager;
    TextView indexText;
    /**
     * Raw list of ImageItem objects that stays null until the album request succeeds, so
     * setupPager must not run before then.
     */
    List images;
    private ImagePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        albumId = getIntent().getStringExtra("albumId");
        viewPager = (HackyViewPager) findViewById(R.id.viewPager);
        indexText = (TextView) findViewById(R.id.indicator);

        findViewById(R.id.btn_close).setOnClickListener(new ImagePagerCloseListener(this));

        Map<String, String> params = new HashMap<>();
        params.put("album_id", albumId);

        HttpClient.getInstance().get(ApiUrls.albumEntryUrl,params, new ImageListRequestCallback(this));
    }

    final void setupPager() {
        pagerAdapter = new ImagePagerAdapter(this,getSupportFragmentManager(), images);
        viewPager.setAdapter(pagerAdapter);
        // For an empty album the indicator text is left unset, since index 0 would not exist.
        if (!images.isEmpty()) {
            indexText.setText("1/" + viewPager.getAdapter().getCount() + "    " + ((ImageItem) images.get(0)).getTitle());
        }

        // The listener is attached only after the first page's text is set, so it handles later
        // page changes rather than the initial one.
        viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        com.b.a.b_2.b(this);
        com.b.a.b_2.a("image_pager");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.b.a.b_2.a(this);
        com.b.a.b_2.b("image_pager");
    }
}
