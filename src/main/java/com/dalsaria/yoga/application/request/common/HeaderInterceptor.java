/*
 * Request interceptor that adds two fixed headers to every request it sees: gzip accepted, and a
 * UTF-8 JSON body type.
 */
package com.dalsaria.yoga.application.request.common;

public class HeaderInterceptor implements com.wangjie.dal.request.core.interceptor.RequestInterceptor {

    @Override
    public void intercept(com.wangjie.dal.request.core.http.Request requestParams) throws Throwable {
        requestParams.addHeader("Accept-Encoding", "gzip");
        requestParams.addHeader("Content-Type", "application/json;charset=utf-8");
    }
}
