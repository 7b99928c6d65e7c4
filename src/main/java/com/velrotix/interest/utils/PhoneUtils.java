/*
 * Checks whether a string is an 11-digit mobile number starting with 1 and a second digit of 3, 5,
 * 7 or 8.
 */
package com.velrotix.interest.utils;

import android.text.TextUtils;

public class PhoneUtils {

    /**
     * 判断是不是手机号码
     * @param data
     * @return
     */
    public static boolean isPhoneNumber(String data){

        boolean isValid = false;
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        // matches() must cover the whole string: "15912345678" passes, while "14912345678" and
        // "+8615912345678" fail.
        String expression = "[1][3578]\\d{9}";
        if (data.matches(expression)) {
            isValid = true;
        }
        return isValid;
    }
}
