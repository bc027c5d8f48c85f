// Stand-in for the RapidRouter library (not served by any registry), written from the app's calls.
package com.wangjie.rapidrouter.core;

import android.net.Uri;

import com.wangjie.rapidrouter.core.strategy.RapidRouterStrategy;
import com.wangjie.rapidrouter.core.strategy.RegularRouterStrategy;
import com.wangjie.rapidrouter.core.strategy.SimpleRouterStrategy;
import com.wangjie.rapidrouter.core.target.RouterTarget;

import java.util.ArrayList;
import java.util.List;

/** All registered routes; RapidRouter looks URIs up here. */
public class RouterRegistry {
    private static final List<RapidRouterStrategy> strategies = new ArrayList<>();

    /** Gives each of the stuff's strategies all of its tables, and adds the strategies to the lookup. */
    public static synchronized void register(RouterStuff stuff) {
        RapidRouterStrategy[] own = stuff.getStrategies();
        if (own == null) {
            own = new RapidRouterStrategy[]{new SimpleRouterStrategy(), new RegularRouterStrategy()};
        }
        RapidRouterMapping[] mappings = stuff.getMappings();
        for (RapidRouterStrategy strategy : own) {
            if (mappings != null) {
                for (RapidRouterMapping mapping : mappings) {
                    strategy.addMapping(mapping);
                }
            }
            strategies.add(strategy);
        }
    }

    /** The target of the URI from the first strategy that knows it, or null. */
    public static synchronized RouterTarget find(Uri uri) {
        for (RapidRouterStrategy strategy : strategies) {
            RouterTarget target = strategy.findTarget(uri);
            if (target != null) {
                return target;
            }
        }
        return null;
    }
}
