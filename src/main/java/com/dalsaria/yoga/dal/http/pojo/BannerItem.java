package com.dalsaria.yoga.dal.http.pojo;

/**
 * The older screens' name for the same server data as the provider's BannerItem.
 */
public class BannerItem extends com.dalsaria.yoga.provider.dal.net.http.entity.BannerItem {
}
