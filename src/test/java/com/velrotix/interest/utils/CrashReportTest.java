/*
 * Checks the crash path from end to end. The default uncaught-exception handler stores a JSON
 * report under the crash preference and writes it to external storage. The next start uploads the
 * stored report to the backend and empties the preference. loadCrashes turns a missing or
 * malformed preference into an empty map.
 */
package com.velrotix.interest.utils;

import static com.velrotix.interest.AppTestSupport.backend;
import static com.velrotix.interest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.velrotix.interest.activity.NewsTabActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void anUncaughtExceptionSavesDeviceInfoAndTheStack() throws Exception {
        // Storage is marked mounted first, since the test afterwards reads crash/crash.txt from
        // external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The handler is called directly on the current thread. The saved report must hold both
        // the exception's message and its cause's.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("boom", new ArithmeticException("cause")));

        JSONObject saved = new JSONObject(PrefsHelper.getInstance().getString("crash", ""));
        assertEquals("1", saved.getString("version_code"));
        assertTrue(saved.has("mobile_type") && saved.has("crash_at") && saved.has("mac_address"));
        assertTrue(saved.getString("crash_info").contains("boom"));
        assertTrue(saved.getString("crash_info").contains("cause"));
        File file = new File(Environment.getExternalStorageDirectory(), "crash/crash.txt");
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("IllegalStateException: boom"));
        // The first line of crash_info is Throwable.toString of the exception,
        // "java.lang.IllegalStateException: boom". Removing the class prefix leaves just the
        // message.
        assertEquals("boom", ((String) CrashReporter.getInstance().loadCrashes().get("crash_info")).split("\n")[0].replace("java.lang.IllegalStateException: ", ""));
    }

    @Test
    public void theNextStartWithAConnectionUploadsTheReportAndClearsIt() {
        PrefsHelper.getInstance().saveString("crash", "{\"crash_info\":\"upload me\",\"version_code\":\"1\"}");
        // The backend's crash list may already hold reports from earlier tests, so the new upload
        // is read at index before.
        int before = backend.crashes().size();
        Robolectric.setupActivity(NewsTabActivity.class);
        // A finished upload leaves an empty string in the preference, not a missing key, so the
        // default null is never returned here.
        waitFor(() -> PrefsHelper.getInstance().getString("crash", null).isEmpty());
        Map<String, String> uploaded = backend.crashes().get(before);
        assertEquals("upload me", uploaded.get("crash_info"));
    }

    @Test
    public void nothingStoredLoadsAsNoCrashes() {
        assertTrue(CrashReporter.getInstance().loadCrashes().isEmpty());
        PrefsHelper.getInstance().saveString("crash", "not json");
        assertTrue(CrashReporter.getInstance().loadCrashes().isEmpty());
    }
}
