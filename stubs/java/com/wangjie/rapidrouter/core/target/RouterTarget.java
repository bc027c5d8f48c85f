// Stand-in for the RapidRouter library (not served by any registry), written from the app's calls.
package com.wangjie.rapidrouter.core.target;

import java.util.HashMap;

/** Where a route leads: the activity class and the declared types of its URI parameters. */
public class RouterTarget {
    private final Class<?> targetClass;
    private final HashMap<String, Class> params;

    public RouterTarget(Class<?> targetClass, HashMap<String, Class> params) {
        this.targetClass = targetClass;
        this.params = params == null ? new HashMap<String, Class>() : params;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    /** Declared type of a parameter, or null when it is not declared. */
    public Class getParamType(String name) {
        return params.get(name);
    }
}
