package com.velrotix.interest.activity;

import android.os.Message;

import java.util.TimerTask;

/**
 * Timer tick: posts the remaining seconds while above zero, then the end message; views are only
 * touched through the handler.
 */
class CountdownTask extends TimerTask {
    final LoginActivity activity;

    CountdownTask(LoginActivity loginActivity) {
        super();
        activity = loginActivity;
    }

    @Override
    public void run() {
        if(activity.countdownSeconds > 0) {
            Message message = new Message();
            message.what = 1;
            message.arg1 = activity.countdownSeconds;
            activity.handler.sendMessage(message);
        } else {
            Message message = new Message();
            message.what = 2;
            activity.handler.sendMessage(message);
            return;
        }
        // Decrement runs after posting. Starting at 60, ticks show 60 down to 1, and the tick at 0
        // posts the end message and leaves the count for the handler to reset.
        activity.countdownSeconds = activity.countdownSeconds - 1;
    }
}
