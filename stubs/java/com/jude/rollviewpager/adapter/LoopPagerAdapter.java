// Stand-in for the RollViewPager looping adapter (not the real library), written from the app's callers.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

/**
 * Repeats the real pages many times so the pager can loop: page p shows real page p % a(). The
 * looping count is an even multiple of the real count, so its middle (where RollPagerView starts)
 * is real page 0.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    private static final int LOOPS = 1000;

    /**
     * The pager argument is ignored in this stub, whereas the real library's LoopPagerAdapter
     * keeps the RollPagerView and registers a data set observer so the pager refreshes when the
     * data changes.
     */
    public LoopPagerAdapter(RollPagerView pager) {
    }

    /** The real page count. */
    protected abstract int a();

    /** The view of real page {@code position}. */
    public abstract View a(ViewGroup container, int position);

    @Override
    public int getCount() {
        int real = a();
        return real > 1 ? real * LOOPS : real;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = a(container, position % a());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
