/*
 * Result handler for a crash upload. Success clears the stored crash entry by writing an empty
 * string, which saveString accepts where it would ignore null. Failure only logs the error, so the
 * data stays stored for a later attempt.
 */
package com.velrotix.interest.utils;

import com.velrotix.interest.net.ResponseCallback;

class CrashUploadCallback implements ResponseCallback{
    final CrashReporter reporter;

    CrashUploadCallback(CrashReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onSuccess(String result) {
        //上传成功后，清空SharedPreference中保存的crash信息
        PrefsHelper.getInstance().saveString("crash", "");
    }

    @Override
    public void onFailure(String error) {
        LogUtil.debug("crash","crash信息上传失败-->"+error);
    }
}
