/*
 * Resolves the server base URL. A single shared ApiConfig is created by ApiConfigHolder. Each call
 * to getConfig or setEnvironment switches that one instance between a production address and a
 * backup address.
 */
package com.velrotix.interest.utils;

public class ApiConfig {
    private String baseUrl ;

    public static ApiConfig getConfig(boolean isOnline) {
        ApiConfig config = ApiConfigHolder.config ;
        config.setEnvironment(isOnline);
        return config ;
    }

    private void useProductionUrl(){
        baseUrl = "http://app.example/" ;
    }

    private void useBackupUrl(){
        baseUrl = "http://mirror.example/index.php/" ;
    }

    public String getBaseUrl() {
        return baseUrl ;
    }


    public void setEnvironment(boolean isOnline){
        if(isOnline){
            useProductionUrl();
        }else {
            useBackupUrl();
        }
    }


}
