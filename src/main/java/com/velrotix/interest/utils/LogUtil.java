/*
 * Thin wrappers that forward debug and error messages, with tag and exception, to Android's Log.
 */
package com.velrotix.interest.utils;

import android.util.Log;

public class LogUtil {

    public static void debug(String tag,String msg){
        Log.d(tag, msg);
    }

    public static void error(String tag,String msg,Exception e){
        Log.e(tag, msg,e);
    }
}
