/*
 * Runs API requests: a call encodes the params, sends them, reads the whole body and parses it
 * into an ApiResponse, and any exception on the way becomes a failure with code -1. Asynchronous
 * calls run on a pool of three threads and post the result to the main thread, where code 0 goes
 * to onSuccess and anything else to onFailure. init must run before getInstance returns an object.
 */
package com.velrotix.interest.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Talks to the API over HttpURLConnection. GET requests put the params after the url's "?",
 * POST sends them as a form; callbacks run on the main thread.
 */
public class HttpClient {

    private static HttpClient instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * At most three requests run at once; further ones wait in the queue until a thread is free.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static void init(Context context) {
        instance = new HttpClient();
    }

    public static HttpClient getInstance() {
        return instance;
    }

    /** 同步请求，在调用线程上执行 */
    public ApiResponse request(String url, Map<String, String> params) {
        return call("GET", url, params);
    }

    /**
     * The callback form and get take the same GET path.
     */
    public void request(String url, Map<String, String> params, ResponseCallback callback) {
        enqueue("GET", url, params, callback);
    }

    public void get(String url, Map<String, String> params, ResponseCallback callback) {
        enqueue("GET", url, params, callback);
    }

    public void post(String url, Map<String, String> params, ResponseCallback callback) {
        enqueue("POST", url, params, callback);
    }

    private void enqueue(final String method, final String url, final Map<String, String> params,
                         final ResponseCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                deliver(call(method, url, params), callback);
            }
        });
    }

    /** A network or parse error comes back as a failure with its message. */
    private ApiResponse call(String method, String url, Map<String, String> params) {
        try {
            return ApiResponse.parse(execute(method, url, params));
        } catch (Exception e) {
            // getMessage can be null, so onFailure may receive null.
            return new ApiResponse(-1, e.getMessage(), null);
        }
    }

    private void deliver(final ApiResponse response, final ResponseCallback callback) {
        // Posting to the main looper lets callbacks touch views; they run after the worker thread
        // has returned.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (response.getCode() == 0) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getMsg());
                }
            }
        });
    }

    private String execute(String method, String url, Map<String, String> params) throws Exception {
        String query = encode(params);
        boolean post = "POST".equals(method);
        // For GET the encoded query is appended to the url as is, with no separator added, so the
        // url must already end with "?" or "&"; e.g. ".../list?" plus page=2 gives
        // ".../list?page=2".
        HttpURLConnection conn = (HttpURLConnection) new URL(post ? url : url + query).openConnection();
        // Ten seconds to connect and ten to read; running out of either throws and becomes a
        // failure.
        conn.setConnectTimeout(10 * 1000);
        conn.setReadTimeout(10 * 1000);
        conn.setRequestMethod(method);
        try {
            if (post) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream os = conn.getOutputStream();
                os.write(query.getBytes("UTF-8"));
                os.close();
            }
            // HttpURLConnection throws an IOException here for error statuses such as 404, so
            // those become failures rather than parsed answers.
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buff = new byte[4096];
            int len;
            while ((len = is.read(buff)) != -1) {
                bos.write(buff, 0, len);
            }
            is.close();
            // The whole body is held in memory and decoded as UTF-8.
            return bos.toString("UTF-8");
        } finally {
            // Disconnects even when writing the form or reading the body throws.
            conn.disconnect();
        }
    }

    /**
     * Entries with a null value are skipped and a null map gives an empty string. Example:
     * {"page":"2","q":"a b"} gives "page=2&q=a+b" in the map's iteration order, since URLEncoder
     * writes a space as "+".
     */
    private static String encode(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }
}
