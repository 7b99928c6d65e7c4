/*
 * Finishes the login request for LoginActivity. On success it dismisses the loading dialog, stores
 * the response's "token" string through PrefsHelper, calls UserSession.refresh(), then closes the
 * activity with RESULT_OK. On failure it dismisses the dialog, shows the message and re-enables
 * the send-code button.
 */
package com.velrotix.interest.activity;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.velrotix.interest.net.ResponseCallback;
import com.velrotix.interest.model.UserSession;
import com.velrotix.interest.utils.PrefsHelper;
import com.velrotix.interest.utils.ToastUtil;

class LoginCallback implements ResponseCallback {
    final LoginActivity activity;

    LoginCallback(LoginActivity loginActivity) {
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
        try {
            activity.loadingDialog.dismiss();

            JSONObject obj = new JSONObject(s);
            // getString throws when "token" is absent, so the catch leaves the activity open with
            // nothing saved and the dialog already dismissed.
            String token = obj.getString("token");
            PrefsHelper.getInstance().saveString("token", token);
            UserSession.refresh();

            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }
}
