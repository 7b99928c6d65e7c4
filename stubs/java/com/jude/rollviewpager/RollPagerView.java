// Stand-in for the RollViewPager banner view (not the real library), written from the app's callers.
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

/**
 * A looping banner pager with the current banner's title in a bar over its bottom. While attached
 * to a window it moves to the next page every setPlayDelay ms (not while the user drags it).
 */
public class RollPagerView extends RelativeLayout {
    private final ViewPager pager;
    private final TextView titleView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List banners;
    private int playDelay;
    private boolean attached;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int next = pager.getCurrentItem() + 1;
                if (next >= count) {
                    // Past the last copy: jump back to the middle, the same (first) real page.
                    pager.setCurrentItem(count / 2, false);
                } else {
                    pager.setCurrentItem(next, true);
                }
            }
            schedule();
        }
    };

    public RollPagerView(Context context) {
        super(context);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The library's view marks the current page with a hint view of page dots. This stub puts
        // a bar with the current banner's title there instead.
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setBackgroundColor(0x66000000);
        titleView.setTextColor(0xffffffff);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad / 2, pad, pad / 2);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(titleView, titleParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(advance);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    schedule();
                }
            }
        });
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /** Sets the padding of the title bar. */
    public void a(int left, int top, int right, int bottom) {
        titleView.setPadding(left, top, right, bottom);
    }

    /** Moves to the next page every {@code delay} ms; 0 or less stops it. */
    public void setPlayDelay(int delay) {
        playDelay = delay;
        schedule();
    }

    /** Sets the adapter and the banners whose titles are shown; starts on the first banner. */
    public void a(LoopPagerAdapter adapter, List bannerList) {
        banners = bannerList;
        pager.setAdapter(adapter);
        int count = adapter == null ? 0 : adapter.getCount();
        int start = count > 1 ? count / 2 : 0;
        pager.setCurrentItem(start, false);
        showTitle(start);
        schedule();
    }

    private void showTitle(int position) {
        int real = banners == null ? 0 : banners.size();
        Object banner = real > 0 ? banners.get(position % real) : null;
        String title = banner instanceof a_2 ? ((a_2) banner).b() : null;
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    private void schedule() {
        handler.removeCallbacks(advance);
        if (attached && playDelay > 0) {
            handler.postDelayed(advance, playDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
