/*
 * Holds the shared helpers the Robolectric tests use to drive the app against the local backend.
 * Loading the class starts that backend and points HTTP traffic at it, so any reference to
 * `backend` must happen before the app makes its first request. The helpers cover several areas:
 * signing a number in over plain URL requests, seeding a stored category tab while offline, and
 * sending a left-edge swipe to a window. Others wait on the main looper while answers arrive,
 * launch an activity from an intent the app started, and collect the on-screen texts under a view.
 */
package com.velrotix.interest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import com.velrotix.interest.activity.NewsTabActivity;
import com.velrotix.interest.adapter.VpFragmentAdapter;
import com.velrotix.interest.base.SexApplication;
import com.velrotix.interest.model.CategoryTab;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared by the tests and the start command: one backend stand-in per JVM, reached through the
 * standard proxy setting, and a main looper that is idled while answers arrive.
 */
public final class AppTestSupport {

    /**
     * Created once, when the class is first initialised, so every test in that class loader shares
     * the same server and its log.
     */
    public static final BackendServer backend = startBackend();

    /**
     * Routes all plain `java.net` HTTP traffic to the server's port, so requests to any host name
     * reach it. The port comes from `server.port()` after `start(0)`, never from a fixed number.
     */
    private static BackendServer startBackend() {
        BackendServer server = BackendServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /** Signs a number in at the backend (the SMS code read from its log) and returns the token. */
    public static String signIn(String mobile) {
        // Two requests in order: the first makes the backend log a code for the number, and the
        // second sends that code back. Any network or JSON failure becomes an `AssertionError`, so
        // callers need no throws clause and the test fails at once.
        try {
            fetch("api/auth/user/valid-code?mobile=" + mobile);
            String code = lastSmsCode();
            return new JSONObject(fetch("api/auth/user/login?mobile=" + mobile + "&valid_code=" + code))
                    .getJSONObject("data").getString("token");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The code the backend last "sent", read from its log. */
    public static String lastSmsCode() {
        // Takes the newest log line, so it must run right after the request that logged the code.
        // An empty log throws an index exception.
        String line = backend.log().get(backend.log().size() - 1);
        // Returns the text after the last space; a line ending in " 4821" gives "4821", and a line
        // with no space is returned whole.
        return line.substring(line.lastIndexOf(' ') + 1);
    }

    /** The category tabs screen, offline, with one stored tab whose page is the first fragment. */
    public static ActivityController<NewsTabActivity> openStoredTab(String id, String name) {
        // The network is reported absent before the activity is built, so the screen is made only
        // from the one inserted row.
        offline();
        SexApplication.getInstance().getDaoSession().getNewsTabDao().insert(new CategoryTab(id, name));
        return Robolectric.buildActivity(NewsTabActivity.class).setup();
    }

    /**
     * The cast is unchecked; asking for the wrong fragment type fails with a `ClassCastException`
     * at the caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T firstTab(NewsTabActivity activity) {
        // The page comes straight from the adapter's `getItem(0)`, not from the fragment manager.
        return (T) ((VpFragmentAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter()).getItem(0);
    }

    /** A drag from the left edge of the window to the right, as a user swipes back. */
    public static void swipeFromLeftEdge(Activity activity) {
        // Events go to the decor view, so the whole window's touch handling sees them, not only
        // one child view.
        View decor = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // The drag starts 3 px from the left edge at y 200. Each move's event time is offset by
        // its x, so the 15 moves from 20 to 300 span 300 ms. The release at x 300 comes 400 ms
        // after the start.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 3, 200, 0));
        for (int x = 20; x <= 300; x += 20) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 300, 200, 0));
    }

    private static String fetch(String path) throws Exception {
        // The host is only a name: with the proxy properties set, the request is sent to the local
        // server, which gets the full URL.
        try (InputStream in = new URL("http://app.example/" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** No active network, as the system reports it without a connection. */
    public static void offline() {
        // The system service is the shadowed one, so the change lasts only for the current test's
        // application.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, code that checks `getActiveNetworkInfo()` before requesting
        // sees no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, while each pass advances looper time by 20 ms, so the
        // number of looper steps before failing is not fixed.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is idled before the first check, so even a condition that is already true
            // lets pending main-thread work run once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // The real-time pause gives background threads a chance to finish network work and
                // post their results before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Launches the activity the way the system does for that intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The class is taken from the intent's component name, so the intent must name an
            // explicit component, or `getComponent()` returns null.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // `setup()` runs create, start, resume and the rest of the start-up steps, as a real
            // launch would.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Texts of the shown TextViews below the view, in layout order. */
    public static List<String> visibleTexts(View view) {
        // The walk is depth-first and pre-order, so a parent's text comes before its children's
        // and siblings keep their child order.
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Skips the whole subtree when the view or an ancestor is hidden, or when it has no
        // on-screen area.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are left out, so blank labels do not appear in the result.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private AppTestSupport() {
    }
}
