/*
 * Handles the version-check response. When the JSON field "exits" is above zero, it copies the
 * download URL, update text and optional title into the UpdateChecker and shows its dialog.
 * Otherwise, or on a JSONException, nothing is shown.
 */
package com.velrotix.interest.utils;

import android.text.TextUtils;

import com.velrotix.interest.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateCallback implements ResponseCallback {
    final UpdateChecker checker;

    UpdateCallback(UpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject object = new JSONObject(result) ;
            if(object.getInt("exits") >0){
                checker.downloadUrl = object.getString("down_url") ;
                JSONObject versionObj = object.getJSONObject("versionInfo") ;
                checker.updateContent = versionObj.getString("content") ;
                // An empty version_title keeps whatever title the singleton already holds, either
                // the default or one set by an earlier response.
                if(!TextUtils.isEmpty(versionObj.getString("version_title"))){
                    checker.dialogTitle = versionObj.getString("version_title") ;
                }
                checker.showUpdateDialog(checker.context);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {
        ToastUtil.showToast(error);
    }
}
