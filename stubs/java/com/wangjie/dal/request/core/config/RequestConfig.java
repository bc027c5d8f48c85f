// Stand-in for the dal.request library (not served by any registry), written from the app's calls.
package com.wangjie.dal.request.core.config;

import com.google.gson.Gson;

/** Settings every request uses: timeouts and the JSON parser. */
public interface RequestConfig {
    int getConnectTimeoutMillis();

    int getReadTimeoutMillis();

    Gson getGson();
}
