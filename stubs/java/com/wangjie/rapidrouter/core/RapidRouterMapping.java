// Stand-in for the RapidRouter library (not served by any registry), written from the app's calls.
package com.wangjie.rapidrouter.core;

import com.wangjie.rapidrouter.core.target.RouterTarget;

import java.util.HashMap;

/** A route table; each method adds its routes to the given table and returns it. */
public abstract class RapidRouterMapping {
    /** Routes keyed by exact URI (scheme://host[/path]). */
    public abstract HashMap<String, RouterTarget> addSimpleRoutes(HashMap<String, RouterTarget> table);

    /** Routes keyed by a regular expression matched against scheme://host[/path]. */
    public abstract HashMap<String, RouterTarget> addRegularRoutes(HashMap<String, RouterTarget> table);
}
