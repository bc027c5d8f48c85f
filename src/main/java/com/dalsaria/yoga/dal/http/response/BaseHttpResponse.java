package com.dalsaria.yoga.dal.http.response;

/**
 * The envelope of the older responses; the same as the provider's.
 */
public class BaseHttpResponse extends com.dalsaria.yoga.provider.dal.net.http.response.BaseHttpResponse {
}
