/*
 * Turns a response body into its code, message and data text.
 */
package com.velrotix.interest.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An API answer: {"code": 0, "msg": "...", "data": {...}}. Code 0 is success.
 */
public class ApiResponse {

    private int code;
    private String msg;
    private String data;

    public ApiResponse(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    /**
     * getInt throws JSONException when "code" is missing or not a number, while optString gives an
     * empty string for a missing "msg" or "data"; a nested data object comes back as its JSON
     * text, e.g. {"code":0,"data":{"n":1}} gives data {"n":1}.
     */
    public static ApiResponse parse(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        return new ApiResponse(json.getInt("code"), json.optString("msg"), json.optString("data"));
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
