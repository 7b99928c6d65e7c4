/*
 * Lazily created singleton over the application's private SharedPreferences file named "demo". It
 * is bound to the application context and provides string and boolean getters and setters that
 * write synchronously.
 */
package com.velrotix.interest.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrotix.interest.base.SexApplication;

public class PrefsHelper {
    private Context context ;
    private static PrefsHelper instance ;
    private SharedPreferences prefs ;

    private PrefsHelper(Context context){
        this.context = context ;
        initPrefs();
    }

    public static PrefsHelper getInstance(){
        if(instance == null){
            instance = new PrefsHelper(SexApplication.getAppContext());
        }

        return instance ;
    }

    public void saveString(String key,String value){
        // Null keys or values are silently ignored, so callers clear a string by saving an empty
        // one.
        if(key == null || value == null){
            return ;
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key,value) ;
        // commit blocks until the write is stored and returns whether it succeeded; that result is
        // discarded here.
        editor.commit();

    }

    public void saveBoolean(String key,boolean value){
        SharedPreferences.Editor editor = prefs.edit() ;
        editor.putBoolean(key,value);
        editor.commit();

    }

    public String getString(String key,String defaultValue){
        return prefs.getString(key,defaultValue);
    }

    public void initPrefs(){
        if(prefs == null){
            prefs = context.getSharedPreferences("demo",Context.MODE_PRIVATE) ;
        }

    }


    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key,defaultValue);
    }
}
