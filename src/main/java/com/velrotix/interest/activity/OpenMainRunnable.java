/*
 * Posted work that calls SplashActivity.openMain() when run.
 */
package com.velrotix.interest.activity;

class OpenMainRunnable implements Runnable {
    final SplashActivity activity;

    OpenMainRunnable(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        activity.openMain();
    }
}
