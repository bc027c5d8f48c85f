// Stand-in for the dal.request library (not served by any registry), written from the app's calls.
package com.wangjie.dal.request.core.interceptor;

import com.wangjie.dal.request.core.http.Request;

/** Runs on every request before it is sent; adds headers and parameters. */
public interface RequestInterceptor {
    void intercept(Request request) throws Throwable;
}
