package com.bokecc.sdk.mobile.util;

/**
 * Stand-in for the CC video SDK's HttpUtil: only the log-level switch the app sets. The stand-in
 * SDK makes no HTTP requests, so the level has nothing to act on.
 */
public class HttpUtil {

    public enum HttpLogLevel {
        CLOSE
    }

    public static HttpLogLevel LOG_LEVEL;
}
