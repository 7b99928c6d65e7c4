/*
 * Covers start-up from the application to the first real screen. It checks what the application's
 * setup leaves behind: Fresco, the HTTP client, the crash handler, day mode and the job manager.
 * The splash screen is then driven through its one-second delay, and the category tab screen it
 * starts is launched from the recorded intent.
 */
package com.velrotix.interest.activity;

import static com.velrotix.interest.AppTestSupport.launch;
import static com.velrotix.interest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatDelegate;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.velrotix.interest.R;
import com.velrotix.interest.base.SexApplication;
import com.velrotix.interest.net.HttpClient;
import com.velrotix.interest.utils.CrashHandler;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationSetsUpAndSplashOpensTheCategoryTabsAfterOneSecond() {
        assertTrue(Fresco.hasBeenInitialized());
        assertNotNull(HttpClient.getInstance());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertNotNull(SexApplication.getInstance().getJobManager());

        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // At 900 ms of looper time nothing has started, and the next 100 ms bring the delay to
        // exactly one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        // `peekNextStartedActivity` leaves the record in place; the later `getNextStartedActivity`
        // consumes it.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewsTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The recorded intent is only a record, so `launch` builds the activity it names, with the
        // network available.
        NewsTabActivity tabs = launch(next);
        TabLayout tabLayout = tabs.findViewById(R.id.tab_layout);
        // Online, the seven fetched categories replace the empty table, and the first one is "推荐".
        waitFor(() -> tabLayout.getTabCount() == 7);
        assertEquals("推荐", tabLayout.getTabAt(0).getText());
    }
}
