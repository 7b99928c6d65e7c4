/*
 * Shows a splash layout for one second, then opens NewsTabActivity and finishes itself so that
 * back does not return to the splash.
 */
package com.velrotix.interest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.velrotix.interest.R;

public class SplashActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        // OpenMainRunnable receives this activity so it can call openMain after the delay.
        new Handler().postDelayed(new OpenMainRunnable(this), 1000);
    }

    final void openMain() {
        startActivity(new Intent(this, NewsTabActivity.class));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        com.b.a.b_2.b(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.b.a.b_2.a(this);
    }
}
