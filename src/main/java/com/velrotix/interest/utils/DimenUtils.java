/*
 * Converts density-independent pixels to whole pixels using the application's display metrics.
 */
package com.velrotix.interest.utils;

import android.util.TypedValue;

import com.velrotix.interest.base.SexApplication;

public class DimenUtils {

    public static int dp2px(float dpVal)
    {
        // The cast truncates: 10.3dp at density 2.0 gives 20.6, which becomes 20.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, SexApplication.getAppContext().getResources().getDisplayMetrics());
    }
}
