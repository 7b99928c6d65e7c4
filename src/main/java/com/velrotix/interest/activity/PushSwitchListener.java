/*
 * Applies the push switch on the setup screen: the choice is saved under "is_push" through
 * PrefsHelper, then PushManager resumes or stops push work with the application context.
 */
package com.velrotix.interest.activity;

import android.widget.CompoundButton;

import com.baidu.android.pushservice.PushManager;
import com.velrotix.interest.utils.PrefsHelper;

class PushSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final SetupActivity activity;

    PushSwitchListener(SetupActivity setupActivity) {
        activity = setupActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // In both branches the preference is written before PushManager is called.
        if(isChecked) {
            PrefsHelper.getInstance().saveBoolean("is_push", true);
            PushManager.resumeWork(activity.getApplicationContext());
        } else {
            PrefsHelper.getInstance().saveBoolean("is_push", false);
            PushManager.stopWork(activity.getApplicationContext());
        }
    }
}
