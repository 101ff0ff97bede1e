/*
 * Closes streams without making callers handle IOException.
 */
package com.miveria.zhuanye.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流的关闭
 */
public class StreamUtils {

    /**
     * 关闭流，null 时什么也不做
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // An IOException from close is printed and swallowed, and the caller carries on as if
            // closing had succeeded.
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
