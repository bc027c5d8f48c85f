// Stand-in for the RapidRouter library (not served by any registry), written from the app's calls.
package com.wangjie.rapidrouter.core;

import com.wangjie.rapidrouter.core.strategy.RapidRouterStrategy;

/** What an app registers with RouterRegistry: the lookup strategies and the route tables they use. */
public interface RouterStuff {
    /** Strategies, tried in order; null means the simple then the regular strategy. */
    RapidRouterStrategy[] getStrategies();

    /** Route tables; null means none. */
    RapidRouterMapping[] getMappings();
}
