/*
 * Walks the cause chain, so a connection failure wrapped inside other exceptions still counts.
 */
package com.dalsaria.yoga.provider.support.net;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * Tells failures of the connection (no network, unknown host, refused, timeout) from other errors.
 */
public class NetworkErrors {

    public static boolean isNetworkError(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            // Any IOException or TimeoutException qualifies, and a null throwable gives false.
            if (t instanceof IOException || t instanceof TimeoutException) {
                return true;
            }
        }
        return false;
    }
}
