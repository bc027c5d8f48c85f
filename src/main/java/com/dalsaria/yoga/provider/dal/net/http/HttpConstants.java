/*
 * Holds two public int constants, statusCode and errorCode, for HTTP code.
 */
package com.dalsaria.yoga.provider.dal.net.http;

public class HttpConstants {

    public static final int statusCode = 104;

    public static final int errorCode = 6214;

}
