/*
 * Stand-in for the pocket ad SDK (an ad service, not rebuilt here): an ad error.
 */
package com.zh.pocket.error;

public class ADError {
    private final int code;
    private final String message;

    public ADError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return message;
    }

    @Override
    public String toString() {
        return "ADError{" + code + ", " + message + "}";
    }
}
