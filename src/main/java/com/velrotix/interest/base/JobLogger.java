package com.velrotix.interest.base;

import android.util.Log;

/**
 * Sends job messages to logcat under the tag JOBS. The error variants use Log.e.
 */
class JobLogger implements com.a.a.a.e.a_2 {

    final SexApplication application;

    JobLogger(SexApplication application) {
        this.application = application;
    }

    @Override
    public void a(String text, Object... args) {
        // String.format throws if the placeholders in text do not match args.
        Log.d("JOBS", String.format(text, args));
    }

    @Override
    public void a(Throwable t, String text, Object... args) {
        Log.e("JOBS", String.format(text, args), t);
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public void b(String text, Object... args) {
        Log.e("JOBS", String.format(text, args));
    }
}
