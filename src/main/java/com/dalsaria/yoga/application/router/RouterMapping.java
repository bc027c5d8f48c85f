package com.dalsaria.yoga.application.router;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

@com.wangjie.rapidrouter.a.a.a_2(a = "YogaRouterMapping")
public class RouterMapping implements com.wangjie.rapidrouter.b.a.a_2 {

    @Override
    @NonNull
    public com.wangjie.rapidrouter.b.d.b_2[] a() {
        // Two instances are returned, always in this order.
        return new com.wangjie.rapidrouter.b.d.b_2[] {
                new com.wangjie.rapidrouter.b.d.d_2(),
                new com.wangjie.rapidrouter.b.d.c_2()
        };
    }

    //需要进行自定义处理的的路由表
    @Nullable
    @Override
    public com.wangjie.rapidrouter.b.b_2[] b() {
        // RouteTable is the only custom table supplied. Its entries are the routes that declare
        // typed parameters.
        return new com.wangjie.rapidrouter.b.b_2[]{
                new RouteTable()
        };
    }
}
