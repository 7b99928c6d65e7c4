/*
 * Runs the login countdown on the handler's thread. Message 1 shows the remaining seconds on the
 * send-code button, and message 2 stops the timer and restores the idle state.
 */
package com.velrotix.interest.activity;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final LoginActivity activity;

    CountdownHandler(LoginActivity loginActivity) {
        super();
        activity = loginActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if(message.what == 1) {
            // With arg1 = 60 the label reads "60s" followed by a fixed suffix.
            activity.sendCodeButton.setText((new StringBuilder()).append(message.arg1).append("s").append("\u91CD\u65B0\u83B7\u53D6").toString());
        }
        if(message.what == 2) {
            activity.countdownTimer.cancel();
            // Resetting to 60 lets the next countdown task run start from 60 again; counting false
            // lets PhoneTextWatcher enable the button again.
            activity.countdownSeconds = 60;
            activity.counting = false;
            activity.setSendCodeEnabled(true);
        }
    }
}
