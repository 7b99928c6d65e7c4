// Stand-in for the push service SDK's PushManager (not the real library), written from the app's callers.
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

/** Keeps whether push work runs, and logs each change under the tag "push". */
public final class PushManager {
    private static final String TAG = "push";
    private static boolean working;

    private PushManager() {
    }

    public static void resumeWork(Context context) {
        working = true;
        Log.d(TAG, "push work resumed");
    }

    public static void stopWork(Context context) {
        working = false;
        Log.d(TAG, "push work stopped");
    }
}
