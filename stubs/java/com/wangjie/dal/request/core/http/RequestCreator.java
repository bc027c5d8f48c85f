// Stand-in for the dal.request library (not served by any registry), written from the app's calls.
package com.wangjie.dal.request.core.http;

/** Starts requests; injected into the app's API classes. */
public class RequestCreator {
    /** A new GET request to the URL. */
    public Request create(String url) {
        return new Request(url);
    }
}
