/*
 * Catches IllegalArgumentException from ViewPager's touch interception and reports the event as
 * not intercepted, so the child view keeps the gesture.
 */
package com.velrotix.interest.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片浏览的 ViewPager：缩放手势中途切换页面时 ViewPager 会抛出 IllegalArgumentException，这里忽略它。
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
