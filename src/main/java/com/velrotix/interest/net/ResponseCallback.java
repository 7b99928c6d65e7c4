/*
 * Receives each API result on the main thread, exactly one of the two methods per request.
 */
package com.velrotix.interest.net;

/**
 * Result of an API call, delivered on the main thread. onSuccess gets the "data" of the answer,
 * onFailure its "msg" or the network error.
 */
public interface ResponseCallback {

    void onSuccess(String data);

    void onFailure(String msg);
}
