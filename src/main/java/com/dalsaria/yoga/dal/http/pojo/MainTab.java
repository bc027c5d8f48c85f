package com.dalsaria.yoga.dal.http.pojo;

/**
 * The older screens' name for the same server data as the provider's MainTab.
 */
public class MainTab extends com.dalsaria.yoga.provider.dal.net.http.entity.MainTab {
}
