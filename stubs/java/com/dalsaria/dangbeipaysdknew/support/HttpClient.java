// Stands in for com.dalsaria.dangbeipaysdknew.support.HttpClient (maker's payment SDK, not served):
// a form-encoded HTTP(S) POST through java.net.HttpURLConnection. Callers run it off the main thread.
package com.dalsaria.dangbeipaysdknew.support;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class HttpClient {

    /** What post answers when the request fails; callers test for it. */
    public static final String ERROR = "error";

    private HttpClient() {
    }

    /**
     * Returns the response body, or "error" when the server cannot be reached or answers with an
     * HTTP error status.
     */
    public static String post(String url, Map<String, String> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                }
            }
            byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            if (connection.getResponseCode() >= 400) {
                Logger.warn("POST " + url + " -> HTTP " + connection.getResponseCode());
                return ERROR;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    buffer.write(chunk, 0, n);
                }
                return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException | RuntimeException e) {
            Logger.warn("POST " + url + " failed: " + e);
            return ERROR;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
