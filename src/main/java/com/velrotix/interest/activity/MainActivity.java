/*
 * Hosts a PageSwitcher and lets other components change its page by posting a ResultCode on the
 * default EventBus. An optional default_page intent extra picks the starting page, and a back
 * press must be repeated within two seconds to exit.
 */
package com.velrotix.interest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.velrotix.interest.R;
import com.velrotix.interest.base.BaseActivity;
import com.velrotix.interest.model.ResultCode;
import com.velrotix.interest.widget.PageSwitcher;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class MainActivity extends BaseActivity {

    private long lastBackPressTime;
    private PageSwitcher pageSwitcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        pageSwitcher = new PageSwitcher(this);

        // A value of zero, including any rejected value, skips the switch call.
        int defaultPage = readDefaultPage(getIntent());
        if (defaultPage != 0) {
            pageSwitcher.switchTo(defaultPage);
        }
    }

    private int readDefaultPage(Intent intent) {

        int page = intent.getIntExtra("default_page", 0);
        // Only 0 to 3 are accepted; any other value, such as 5 or -1, falls back to 0.
        if (page < 0 || page > 3) {
            page = 0;
        }

        return page;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from delivering events to a destroyed activity whose
        // pageSwitcher is about to be null.
        EventBus.getDefault().unregister(this);
        pageSwitcher = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.b.a.b_2.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.b.a.b_2.a(this);
    }

    @Subscribe
    public void onEvent(ResultCode resultCode) {
        // The event's code is passed to the switcher without the 0 to 3 range check that the
        // intent extra gets.
        pageSwitcher.switchTo(resultCode.getCode());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean status;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long time = System.currentTimeMillis();
            // Example: presses at 0 ms and 1500 ms finish the activity. Presses at 0 ms and 2500
            // ms show the toast twice, because each toast restarts the two-second window.
            if (time - lastBackPressTime > 2000) {
                Toast.makeText(this, R.string.press_again_exit, Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            status = true;
        } else {
            status = super.onKeyDown(keyCode, event);
        }
        return status;
    }

}
