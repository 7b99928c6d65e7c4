/*
 * Shows the user layout and nothing more; no views are wired up and there is no title bar
 * configuration.
 */
package com.velrotix.interest.activity;

import android.os.Bundle;

import com.velrotix.interest.R;
import com.velrotix.interest.base.BaseActivity;

public class UserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
    }
}
