package com.dalsaria.yoga.application.request.common;

public class HeaderInterceptor implements com.wangjie.dal.request.a.b.b_2 {

    @Override
    public void a(com.wangjie.dal.request.a.c.a_2 requestParams) throws Throwable {
        // Both pairs are fixed and do not depend on the request contents.
        requestParams.a("Accept-Encoding", "gzip");
        requestParams.a("Content-Type", "application/json;charset=utf-8");
    }
}
