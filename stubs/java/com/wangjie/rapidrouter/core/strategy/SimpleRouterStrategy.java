// Stand-in for the RapidRouter library (not served by any registry), written from the app's calls.
package com.wangjie.rapidrouter.core.strategy;

import android.net.Uri;

import com.wangjie.rapidrouter.core.RapidRouterMapping;
import com.wangjie.rapidrouter.core.target.RouterTarget;

import java.util.HashMap;
import java.util.Map;

/** Looks a URI up by exact scheme://host[/path] in the mappings' addSimpleRoutes tables. */
public class SimpleRouterStrategy extends RapidRouterStrategy {
    private final HashMap<String, RouterTarget> routes = new HashMap<>();

    @Override
    public void addMapping(RapidRouterMapping mapping) {
        HashMap<String, RouterTarget> table = mapping.addSimpleRoutes(new HashMap<String, RouterTarget>());
        if (table != null) {
            for (Map.Entry<String, RouterTarget> entry : table.entrySet()) {
                routes.put(routeKey(Uri.parse(entry.getKey())), entry.getValue());
            }
        }
    }

    @Override
    public RouterTarget findTarget(Uri uri) {
        return routes.get(routeKey(uri));
    }
}
