/*
 * Covers the views beneath and, being clickable, takes their touches; a centered spinner is its
 * only child.
 */
package com.velrotix.interest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 加载遮罩：盖住内容，中间显示进度圈，加载完成后由调用者隐藏。
 */
public class ShadeView extends FrameLayout {

    public ShadeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
