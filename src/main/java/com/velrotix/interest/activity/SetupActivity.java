/*
 * Settings screen with a push toggle, whose changes go to PushSwitchListener, and an item whose
 * clicks go to AboutClickListener; both listeners are given this activity.
 */
package com.velrotix.interest.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.velrotix.interest.R;
import com.velrotix.interest.base.BaseActivity;
import com.velrotix.interest.utils.PrefsHelper;
import com.velrotix.interest.widget.CTitleBar;
import com.velrotix.interest.widget.TitleBarConfigurable;

public class SetupActivity extends BaseActivity implements TitleBarConfigurable {

    ToggleButton pushToggle;
    RelativeLayout settingsItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        pushToggle= (ToggleButton) findViewById(R.id.push_toggle);
        // The toggle starts from the stored is_push preference and defaults to on when it was
        // never saved. The listener is attached after setChecked so that setting the initial state
        // does not fire it.
        boolean isPush= PrefsHelper.getInstance().getBoolean("is_push", true);
        pushToggle.setChecked(isPush);
        pushToggle.setOnCheckedChangeListener(new PushSwitchListener(this));

        settingsItem= (RelativeLayout) findViewById(R.id.settings_item);
        settingsItem.setOnClickListener(new AboutClickListener(this));

    }

    @Override
    public void configureTitleBar(CTitleBar titleBar) {
        titleBar.setTitle(R.string.setup);
    }
}
