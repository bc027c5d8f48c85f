// Stand-in for the dal.request library (not served by any registry), written from the app's calls.
package com.wangjie.dal.request;

import com.google.gson.Gson;
import com.wangjie.dal.request.core.config.RequestConfig;
import com.wangjie.dal.request.core.interceptor.RequestInterceptor;
import com.wangjie.dal.request.core.interceptor.ResponseHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The global interceptors, response handlers and config used by every request. */
public class RequestManager {
    private static final RequestConfig DEFAULT_CONFIG = new RequestConfig() {
        private final Gson gson = new Gson();

        @Override
        public int getConnectTimeoutMillis() {
            return 15000;
        }

        @Override
        public int getReadTimeoutMillis() {
            return 15000;
        }

        @Override
        public Gson getGson() {
            return gson;
        }
    };
    private static final RequestManager INSTANCE = new RequestManager();

    private final List<RequestInterceptor> requestInterceptors = new CopyOnWriteArrayList<>();
    private final List<ResponseHandler> responseHandlers = new CopyOnWriteArrayList<>();
    private volatile RequestConfig requestConfig = DEFAULT_CONFIG;

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public RequestManager addRequestInterceptor(RequestInterceptor interceptor) {
        requestInterceptors.add(interceptor);
        return this;
    }

    public RequestManager setRequestConfig(RequestConfig config) {
        requestConfig = config == null ? DEFAULT_CONFIG : config;
        return this;
    }

    public RequestManager addResponseHandler(ResponseHandler handler) {
        responseHandlers.add(handler);
        return this;
    }

    public List<RequestInterceptor> getRequestInterceptors() {
        return requestInterceptors;
    }

    public List<ResponseHandler> getResponseHandlers() {
        return responseHandlers;
    }

    public RequestConfig getRequestConfig() {
        return requestConfig;
    }
}
