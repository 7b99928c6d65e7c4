/*
 * Job queue logger that writes to Android Log under tag JOBS, formatting each message with
 * String.format.
 */
package com.velrotix.interest.base;

import android.util.Log;

import com.path.android.jobqueue.log.CustomLogger;

class JobLogger implements CustomLogger {

    final SexApplication application;

    JobLogger(SexApplication application) {
        this.application = application;
    }

    @Override
    public void d(String text, Object... args) {
        Log.d("JOBS", String.format(text, args));
    }

    @Override
    public void e(Throwable t, String text, Object... args) {
        // Passes the throwable so its stack trace is logged too.
        Log.e("JOBS", String.format(text, args), t);
    }

    @Override
    public boolean isDebugEnabled() {
        // Always true, so debug-level messages are never filtered out.
        return true;
    }

    @Override
    public void e(String text, Object... args) {
        Log.e("JOBS", String.format(text, args));
    }
}
