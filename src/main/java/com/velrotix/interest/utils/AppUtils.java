/*
 * Reads the app's own version code from the package manager, falling back to 0 when the package
 * lookup fails.
 */
package com.velrotix.interest.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /** 当前应用的版本号 */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
