package com.velrotix.interest.activity;

import static com.velrotix.interest.AppTestSupport.launch;
import static com.velrotix.interest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.velrotix.interest.AppTestSupport;
import com.velrotix.interest.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static {
        AppTestSupport.backend.port();
    }

    @Test
    public void splashOpensTheCategoryTabsAfterOneSecond() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewsTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        NewsTabActivity tabs = launch(next);
        TabLayout tabLayout = tabs.findViewById(R.id.tab_layout);
        waitFor(() -> tabLayout.getTabCount() == 7);
        assertEquals("推荐", tabLayout.getTabAt(0).getText());
    }
}
