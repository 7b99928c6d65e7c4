/*
 * Checks the main screen's four pages behind the bottom tabs and how the start page is chosen.
 * `open` builds the activity with an optional "default_page" extra. `shown` idles the main looper
 * so pending fragment changes are applied, then returns the single visible fragment. The remaining
 * tests cover switching pages through the bottom tabs and through a `ResultCode` posted on the
 * default `EventBus`, and leaving with back pressed twice.
 */
package com.velrotix.interest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.velrotix.interest.R;
import com.velrotix.interest.fragment.ImageListFragment;
import com.velrotix.interest.fragment.NewsFragment;
import com.velrotix.interest.fragment.UserFragment;
import com.velrotix.interest.fragment.VideoListFragment;
import com.velrotix.interest.model.ResultCode;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity open(Integer page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // A null page leaves the extra out entirely, which is different from passing 0.
        if (page != null) {
            intent.putExtra("default_page", page);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Fragment shown(MainActivity activity) {
        ShadowLooper.idleMainLooper();
        Fragment visible = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                // Fails if more than one fragment is visible at once; it returns null if none is.
                assertEquals(null, visible);
                visible = fragment;
            }
        }
        return visible;
    }

    @Test
    public void firstPageHoldsTheFixedNewsTabsAndTheBottomTabsSwitchPages() {
        MainActivity activity = open(null);
        assertTrue(shown(activity) instanceof NewsFragment);
        TabLayout newsTabs = activity.findViewById(R.id.tablayout);
        // The news page holds five fixed tabs, the last being "健康".
        assertEquals(5, newsTabs.getTabCount());
        assertEquals("健康", newsTabs.getTabAt(4).getText());

        TabLayout bottom = activity.findViewById(R.id.bottom_tabs);
        assertEquals("我的", bottom.getTabAt(3).getText());
        // Selecting bottom tab 1 shows the image list, so tab position maps straight to page.
        bottom.getTabAt(1).select();
        assertTrue(shown(activity) instanceof ImageListFragment);
    }

    @Test
    public void defaultPageExtraOutsideZeroToThreeGivesTheFirstPage() {
        // Pages 2 and 3 give the video and user pages, while 5 and -1 fall back to the news page.
        assertTrue(shown(open(2)) instanceof VideoListFragment);
        assertTrue(shown(open(3)) instanceof UserFragment);
        assertTrue(shown(open(5)) instanceof NewsFragment);
        assertTrue(shown(open(-1)) instanceof NewsFragment);
    }

    @Test
    public void aPostedResultCodeSwitchesToItsPage() {
        MainActivity activity = open(2);
        // A `ResultCode` made with its default constructor moves the screen from page 2 back to
        // the news page.
        EventBus.getDefault().post(new ResultCode());
        assertTrue(shown(activity) instanceof NewsFragment);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity activity = open(null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Both presses come within the same instant, well inside the two-second window. The first
        // only toasts, and the second finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(activity.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
