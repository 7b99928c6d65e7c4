// Stand-in for the analytics SDK's agent (not the real library), written from the app's callers.
package com.b.a;

import android.content.Context;
import android.util.Log;

/** Analytics calls that only log, under the tag "analytics". */
public final class b_2 {
    private static final String TAG = "analytics";

    private b_2() {
    }

    /** A screen resumed. */
    public static void b(Context context) {
        Log.d(TAG, "resume " + name(context));
    }

    /** A screen paused. */
    public static void a(Context context) {
        Log.d(TAG, "pause " + name(context));
    }

    public static void a(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void b(String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void a(boolean debug) {
        Log.d(TAG, "debug mode " + debug);
    }

    public static void a(Context context, c scenario) {
        Log.d(TAG, "scenario " + scenario);
    }

    public static void a(Context context, String event) {
        Log.d(TAG, "event " + event);
    }

    private static String name(Context context) {
        return context == null ? "null" : context.getClass().getSimpleName();
    }
}
