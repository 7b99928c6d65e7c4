/*
 * Reads the Wi-Fi MAC address through the application context's WifiManager, returning an empty
 * string when there is no connection info.
 */
package com.velrotix.interest.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class DeviceUtils {

    /** 获取 Wi-Fi 的 MAC 地址 */
    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        return info == null ? "" : info.getMacAddress();
    }
}
