/*
 * Checks for an active, connected network through SexApplication's application context, so that
 * application must be set up first; with no active network it returns false.
 */
package com.velrotix.interest.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velrotix.interest.base.SexApplication;

public class NetworkUtils {

    /** 是否有可用的网络连接 */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) SexApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
