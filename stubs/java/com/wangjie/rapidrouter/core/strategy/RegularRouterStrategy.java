// Stand-in for the RapidRouter library (not served by any registry), written from the app's calls.
package com.wangjie.rapidrouter.core.strategy;

import android.net.Uri;

import com.wangjie.rapidrouter.core.RapidRouterMapping;
import com.wangjie.rapidrouter.core.target.RouterTarget;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/** Matches scheme://host[/path] of a URI against the regular expressions of the mappings' addRegularRoutes tables. */
public class RegularRouterStrategy extends RapidRouterStrategy {
    private final LinkedHashMap<Pattern, RouterTarget> routes = new LinkedHashMap<>();

    @Override
    public void addMapping(RapidRouterMapping mapping) {
        Map<String, RouterTarget> table = mapping.addRegularRoutes(new HashMap<String, RouterTarget>());
        if (table != null) {
            for (Map.Entry<String, RouterTarget> entry : table.entrySet()) {
                routes.put(Pattern.compile(entry.getKey()), entry.getValue());
            }
        }
    }

    @Override
    public RouterTarget findTarget(Uri uri) {
        String key = routeKey(uri);
        for (Map.Entry<Pattern, RouterTarget> entry : routes.entrySet()) {
            if (entry.getKey().matcher(key).matches()) {
                return entry.getValue();
            }
        }
        return null;
    }
}
