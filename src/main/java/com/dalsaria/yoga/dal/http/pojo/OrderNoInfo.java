package com.dalsaria.yoga.dal.http.pojo;

/**
 * The older screens' name for the same server data as the provider's OrderNoInfo.
 */
public class OrderNoInfo extends com.dalsaria.yoga.provider.dal.net.http.entity.OrderNoInfo {
}
