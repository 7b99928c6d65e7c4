/*
 * Keeps crash details as one JSON object string under the preferences key "crash" and posts them
 * to the debug endpoint. saveCrashes serializes a map into that entry and loadCrashes parses it
 * back into a string map. uploadCrashes sends that map with a callback that clears the entry on
 * success.
 */
package com.velrotix.interest.utils;

import android.text.TextUtils;

import com.velrotix.interest.net.HttpClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashReporter {
    private static CrashReporter instance ;
    private  String cachedCrash ;

    private CrashReporter(){
        // Read only once, when the singleton is created; uploadCrashes tests this copy, while
        // loadCrashes rereads the stored value.
        cachedCrash = PrefsHelper.getInstance().getString("crash","") ;
    }

    public static CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }

        return instance ;
    }

    public Map loadCrashes(){
        Map<String,String> map = new HashMap<>() ;

        try {
            String cachedCrash = PrefsHelper.getInstance().getString("crash","");
            // An empty or malformed entry throws JSONException here, so the method then returns an
            // empty map.
            JSONObject object = new JSONObject(cachedCrash);

            JSONArray nameArray = object.names() ;
            if(nameArray != null) {
                for (int i = 0; i < nameArray.length(); i++) {
                    String name = nameArray.getString(i);
                    map.put(name, object.getString(name));
                }
            }
            LogUtil.debug("crash", "获取到crash信息");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map ;
    }

    public void saveCrashes(Map crashes) {
        try {
            Iterator iter = crashes.entrySet().iterator();
            JSONObject object = new JSONObject() ;
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                // Keys are cast to String, so a non-String key throws an uncaught
                // ClassCastException. The new object replaces the whole stored entry rather than
                // merging with it.
                object.put((String) entry.getKey(),entry.getValue());
            }
            PrefsHelper.getInstance().saveString("crash", object.toString());
            LogUtil.debug("crash", "保存crash信息");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void uploadCrashes(){

        if(TextUtils.isEmpty(cachedCrash))
            return ;

        Map<String, String> params = loadCrashes();

        HttpClient.getInstance().post(ApiUrls.debugUrl, params, new CrashUploadCallback(this));
    }
}
