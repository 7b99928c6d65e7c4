/*
 * Caches the login token in a static field.
 */
package com.velrotix.interest.model;

import com.velrotix.interest.utils.PrefsHelper;

/**
 * The logged-in user's token, as LoginCallback stores it under "token".
 */
public class UserSession {

    private static String token;

    /**
     * PrefsHelper is read only while the cache is null; after that the cached value is returned
     * until refresh runs again, so a token saved later is only seen after refresh.
     */
    public static String getToken() {
        if (token == null) {
            refresh();
        }
        return token;
    }

    public static void refresh() {
        token = PrefsHelper.getInstance().getString("token", "");
    }
}
