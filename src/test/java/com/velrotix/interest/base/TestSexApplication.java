/*
 * Runs before the real application start-up, and the steps come in a fixed order. The backend is
 * touched first so its proxy settings exist before any request. Next come the uncaught-exception
 * handler and the reset of cached singletons and the session token. Fresco's native library
 * loading is then switched to test mode, and only after that does `super.onCreate` run.
 */
package com.velrotix.interest.base;

import com.facebook.soloader.SoLoader;
import com.velrotix.interest.AppTestSupport;

import java.lang.reflect.Field;

/**
 * Robolectric's host part: it starts the app as a fresh process would (singletons of an earlier
 * test cleared) and lets Fresco start without native libraries.
 */
public class TestSexApplication extends SexApplication {

    /** Stands for the runtime's own handler, which would end the process. */
    private static final Thread.UncaughtExceptionHandler processHandler = (thread, ex) -> ex.printStackTrace();

    /**
     * Runs once per test, because Robolectric creates the application again for each one.
     */
    @Override
    public void onCreate() {
        // Reading the port forces `AppTestSupport` to load, which starts the server and sets the
        // proxy properties before `super.onCreate` can make a request.
        AppTestSupport.backend.port();
        // Installed before `super.onCreate`, which replaces the default handler with a
        // `CrashHandler`; `StartTest` checks for that.
        Thread.setDefaultUncaughtExceptionHandler(processHandler);
        clear("com.velrotix.interest.utils.PrefsHelper", "instance");
        clear("com.velrotix.interest.utils.CrashReporter", "instance");
        clear("com.velrotix.interest.utils.UpdateChecker", "instance");
        // A null token makes the session read it again from the newly cleared preferences.
        clear("com.velrotix.interest.model.UserSession", "token");
        // Without this reset, subscribers from an earlier test's activities would still receive
        // events.
        clear("de.greenrobot.event.EventBus", "defaultInstance");
        // Must run before `super.onCreate` initialises Fresco, so no native libraries are loaded.
        SoLoader.setInTestMode();
        super.onCreate();
    }

    /**
     * Only static fields can be reset this way, since `set(null, ...)` has no instance to write
     * to. A missing class or field stops the app from starting with an `IllegalStateException`.
     */
    private static void clear(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
