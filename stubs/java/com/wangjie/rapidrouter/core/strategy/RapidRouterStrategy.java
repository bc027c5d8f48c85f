// Stand-in for the RapidRouter library (not served by any registry), written from the app's calls.
package com.wangjie.rapidrouter.core.strategy;

import android.net.Uri;

import com.wangjie.rapidrouter.core.RapidRouterMapping;
import com.wangjie.rapidrouter.core.target.RouterTarget;

import java.util.Locale;

/** Finds the target of a URI in the tables it was given. */
public abstract class RapidRouterStrategy {
    /** Takes this strategy's routes from the table. */
    public abstract void addMapping(RapidRouterMapping mapping);

    /** The target of the URI, or null. */
    public abstract RouterTarget findTarget(Uri uri);

    /** scheme://host[/path] of a URI, lower-case scheme and host, no trailing slash, query or fragment. */
    protected static String routeKey(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.ROOT);
        String host = uri.getAuthority() == null ? "" : uri.getAuthority().toLowerCase(Locale.ROOT);
        return scheme + "://" + host + path;
    }
}
