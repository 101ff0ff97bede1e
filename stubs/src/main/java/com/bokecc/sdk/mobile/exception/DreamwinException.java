package com.bokecc.sdk.mobile.exception;

/**
 * Stand-in for the CC video SDK's DreamwinException: the error the SDK player reports to its
 * OnDreamWinErrorListener. The app only reads getMessage().
 */
public class DreamwinException extends Exception {

    public DreamwinException(String message) {
        super(message);
    }
}
