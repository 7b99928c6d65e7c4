/*
 * Holds an integer result code readable only through its getter.
 */
package com.velrotix.interest.model;

public class ResultCode {

    private int code;

    public int getCode() {
        return code;
    }
}
