/*
 * Returns fixed values for the request library's RequestConfig: the two limits are constants and
 * the same Gson object is handed out on every call.
 */
package com.dalsaria.yoga.application.request.common;

import com.google.gson.Gson;
import com.wangjie.dal.request.core.config.RequestConfig;

/**
 * The settings of every request: 15 s to connect, 30 s to read, Gson for the JSON answers.
 */
public class ClassicRequestConfig implements RequestConfig {

    private final Gson gson = new Gson();

    @Override
    public int getConnectTimeoutMillis() {
        return 15000;
    }

    @Override
    public int getReadTimeoutMillis() {
        return 30000;
    }

    @Override
    public Gson getGson() {
        return gson;
    }
}
