/*
 * Watches the phone number field on LoginActivity and decides on each edit whether the send-code
 * button may be used.
 */
package com.velrotix.interest.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.velrotix.interest.R;
import com.velrotix.interest.utils.PhoneUtils;
import com.velrotix.interest.utils.ToastUtil;

class PhoneTextWatcher implements TextWatcher {
    final LoginActivity activity;

    PhoneTextWatcher(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only exactly 11 characters while no countdown runs can enable it. 10 or 12 characters,
        // or any edit during a countdown, disable it. 11 characters that PhoneUtils rejects show
        // the invalid-phone toast and disable sendCodeButton directly.
        if(s.length() == 11 && !activity.counting)
            if(PhoneUtils.isPhoneNumber(s.toString()))
                activity.setSendCodeEnabled(true);
            else {
                ToastUtil.showToast(R.string.invalid_phone);
                activity.sendCodeButton.setEnabled(false);
            }
        else
            activity.setSendCodeEnabled(false);
    }
}
