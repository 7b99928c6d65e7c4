/*
 * Handles the send-code request for LoginActivity. Success starts the countdown, moves focus into
 * the cleared code field, shows the sent toast and marks counting. Failure dismisses the dialog,
 * shows the message and re-enables the button.
 */
package com.velrotix.interest.activity;

import com.velrotix.interest.R;
import com.velrotix.interest.net.ResponseCallback;
import com.velrotix.interest.utils.ToastUtil;

class SendCodeCallback implements ResponseCallback {
    final LoginActivity activity;

    SendCodeCallback(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onFailure(String s) {
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(s);
        activity.setSendCodeEnabled(true);
    }

    @Override
    public void onSuccess(String s) {
        activity.loadingDialog.dismiss();
        activity.startCountdown();
        activity.codeInput.setFocusable(true);
        activity.codeInput.setFocusableInTouchMode(true);
        activity.codeInput.requestFocus();
        activity.codeInput.requestFocusFromTouch();
        ToastUtil.showToast(R.string.send_code_succ, 0);
        activity.codeInput.setText("");
        // While counting is true PhoneTextWatcher disables the button on every edit, until
        // CountdownHandler's end message clears it.
        activity.counting = true;
        activity.setSendCodeEnabled(false);
    }
}
