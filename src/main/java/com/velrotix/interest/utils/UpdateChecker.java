/*
 * Singleton that checks the server for a newer app version and offers the update. checkUpdate
 * sends the current version code. UpdateCallback then fills downloadUrl, updateContent and
 * dialogTitle and calls showUpdateDialog, and the dialog's positive button calls startDownload.
 */
package com.velrotix.interest.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.velrotix.interest.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class UpdateChecker {
    private static UpdateChecker instance ;
    Context context ;
    String dialogTitle = "提示升级" ;
    String updateContent ;
    String downloadUrl ;

    private UpdateChecker(Context context){
        this.context = context ;
    }

    public static UpdateChecker getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateChecker(context);
        }
        // The context is replaced on every call, so the download service always starts from the
        // most recent caller's context.
        instance.context = context;
        return instance ;
    }

    final void startDownload() {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", downloadUrl);
        context.startService(intent);
    }

    final void showUpdateDialog(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(dialogTitle) ;
        if(!TextUtils.isEmpty(updateContent)){
            builder.setMessage(updateContent);
        }

        // Not cancelable, so the user must press one of the two buttons to close it.
        builder.setCancelable(false);

        builder.setNegativeButton("以后再说",new DismissClickListener(this));
        builder.setPositiveButton("立即更新",new ConfirmClickListener(this));
        builder.show() ;
    }

    public void checkUpdate(){
        Map<String, String> params = new HashMap<>();
        params.put("version_code", AppUtils.getVersionCode(context)+"") ;
        HttpClient.getInstance().get(ApiUrls.versionUrl, params, new UpdateCallback(this));
    }
}
