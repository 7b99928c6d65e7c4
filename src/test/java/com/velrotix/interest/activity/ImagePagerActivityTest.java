package com.velrotix.interest.activity;

import static com.velrotix.interest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velrotix.interest.R;
import com.velrotix.interest.widget.HackyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

    private ImagePagerActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class).putExtra("albumId", "203");
        ImagePagerActivity activity = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        waitFor(() -> activity.images != null);
        return activity;
    }

    private static void swipeFromLeftEdge(ImagePagerActivity activity) {
        View decor = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 3, 200, 0));
        for (int x = 20; x <= 300; x += 20) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 300, 200, 0));
    }

    @Test
    public void labelFollowsThePageAndSwipeBackWorksOnlyOnTheFirstPage() {
        ImagePagerActivity activity = open();
        TextView label = activity.findViewById(R.id.indicator);
        assertEquals("1/5    金色的海面", label.getText().toString());

        HackyViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(2);
        assertEquals("3/5    归航的渔船", label.getText().toString());
        swipeFromLeftEdge(activity);
        assertFalse(activity.isFinishing());

        pager.setCurrentItem(0);
        swipeFromLeftEdge(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCloseButtonFinishes() {
        ImagePagerActivity activity = open();
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
