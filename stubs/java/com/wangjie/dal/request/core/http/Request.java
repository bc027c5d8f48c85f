// Stand-in for the dal.request library (not served by any registry), written from the app's calls.
package com.wangjie.dal.request.core.http;

import com.wangjie.dal.request.RequestManager;
import com.wangjie.dal.request.core.config.RequestConfig;
import com.wangjie.dal.request.core.interceptor.RequestInterceptor;
import com.wangjie.dal.request.core.interceptor.ResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import io.reactivex.Observable;

/**
 * One HTTP request: URL, method, headers and parameters. GET sends the parameters in the query,
 * POST as a form body. Nothing is sent before the Observable from observable(Class) is subscribed; then the
 * registered interceptors run on a copy, the JSON answer is parsed with Gson into the class, the
 * response handlers see it, and it is emitted as the one item (failures go to onError).
 */
public class Request {
    private final String url;
    private String method = "GET";
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    /** Sets a header. */
    public Request addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** Adds a parameter; a null value is left out. */
    public Request addParameter(String key, Object value) {
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    /** Sends as GET. */
    public Request get() {
        method = "GET";
        return this;
    }

    /** Sends as POST. */
    public Request post() {
        method = "POST";
        return this;
    }

    /** Keeps the method chosen so far (GET unless post() was called). */
    public Request prepare() {
        return this;
    }

    /** The response, parsed into responseClass, as a lazy one-item Observable. */
    public <T> Observable<T> observable(final Class<T> responseClass) {
        return Observable.create(emitter -> {
            T response;
            try {
                response = copy().execute(responseClass);
            } catch (Throwable t) {
                emitter.tryOnError(t);
                return;
            }
            emitter.onNext(response);
            emitter.onComplete();
        });
    }

    private Request copy() {
        Request request = new Request(url);
        request.method = method;
        request.headers.putAll(headers);
        request.params.putAll(params);
        return request;
    }

    private <T> T execute(Class<T> responseClass) throws Throwable {
        RequestManager manager = RequestManager.getInstance();
        for (RequestInterceptor interceptor : manager.getRequestInterceptors()) {
            interceptor.intercept(this);
        }
        RequestConfig config = manager.getRequestConfig();
        String body = send(config);
        T response = config.getGson().fromJson(body, responseClass);
        if (response == null) {
            throw new IOException("Empty response from " + url);
        }
        for (ResponseHandler handler : manager.getResponseHandlers()) {
            handler.handle(this, response);
        }
        return response;
    }

    private String send(RequestConfig config) throws IOException {
        String query = encodeParams();
        boolean post = "POST".equals(method);
        String target = post || query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(config.getConnectTimeoutMillis());
            connection.setReadTimeout(config.getReadTimeoutMillis());
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (post) {
                byte[] form = query.getBytes("UTF-8");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(form.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form);
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            InputStream in = connection.getInputStream();
            if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            try (InputStream stream = in) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = stream.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    private String encodeParams() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&")
                    .append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
