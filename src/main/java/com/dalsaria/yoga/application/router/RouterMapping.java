/*
 * Router configuration, named YogaRouterMapping by its RRConfig annotation, that gives the router
 * its matching strategies and the RouteTable holding the app's routes.
 */
package com.dalsaria.yoga.application.router;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

@com.wangjie.rapidrouter.core.annotations.RRConfig(name = "YogaRouterMapping")
public class RouterMapping implements com.wangjie.rapidrouter.core.RouterStuff {

    @Override
    @NonNull
    public com.wangjie.rapidrouter.core.strategy.RapidRouterStrategy[] getStrategies() {
        // A new array is built on every call, listing the simple strategy first and the regular
        // one second.
        return new com.wangjie.rapidrouter.core.strategy.RapidRouterStrategy[] {
                new com.wangjie.rapidrouter.core.strategy.SimpleRouterStrategy(),
                new com.wangjie.rapidrouter.core.strategy.RegularRouterStrategy()
        };
    }

    //需要进行自定义处理的的路由表
    @Nullable
    @Override
    public com.wangjie.rapidrouter.core.RapidRouterMapping[] getMappings() {
        // A single RouteTable, newly created on each call, is the only mapping.
        return new com.wangjie.rapidrouter.core.RapidRouterMapping[]{
                new RouteTable()
        };
    }
}
