/*
 * Holds the one ApiConfig instance, which is created when this class is first initialized.
 */
package com.velrotix.interest.utils;

class ApiConfigHolder {
    public static final ApiConfig config = new ApiConfig() ;
}
