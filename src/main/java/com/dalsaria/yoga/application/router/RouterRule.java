/*
 * Adds nothing to the router: no strategies and no mappings.
 */
package com.dalsaria.yoga.application.router;

import com.wangjie.rapidrouter.core.RapidRouterMapping;
import com.wangjie.rapidrouter.core.RouterStuff;
import com.wangjie.rapidrouter.core.strategy.RapidRouterStrategy;

/**
 * The second registration of the router: no routes beyond those of RouterMapping.
 */
public class RouterRule implements RouterStuff {

    @Override
    public RapidRouterStrategy[] getStrategies() {
        return new RapidRouterStrategy[0];
    }

    @Override
    public RapidRouterMapping[] getMappings() {
        // Returns null, not an empty array as getStrategies does, so any caller reading the
        // mappings must allow for null.
        return null;
    }
}
