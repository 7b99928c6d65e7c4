// Stand-in for the push service SDK's PushManager (not the real library), written from the app's callers.
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

/** Logs each change of push work under the tag "push". */
public final class PushManager {
    private static final String TAG = "push";

    private PushManager() {
    }

    /**
     * Only logs and ignores the context, unlike the real push SDK's resumeWork, which restarts its
     * push service.
     */
    public static void resumeWork(Context context) {
        Log.d(TAG, "push work resumed");
    }

    public static void stopWork(Context context) {
        Log.d(TAG, "push work stopped");
    }
}
