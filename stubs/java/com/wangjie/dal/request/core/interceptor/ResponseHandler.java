// Stand-in for the dal.request library (not served by any registry), written from the app's calls.
package com.wangjie.dal.request.core.interceptor;

import com.wangjie.dal.request.core.http.Request;

/** Sees every parsed response before it is emitted; an exception it throws becomes the request's error. */
public interface ResponseHandler {
    void handle(Request request, Object response) throws Throwable;
}
