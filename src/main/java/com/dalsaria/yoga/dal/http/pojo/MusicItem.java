package com.dalsaria.yoga.dal.http.pojo;

/**
 * The older screens' name for the same server data as the provider's MusicItem.
 */
public class MusicItem extends com.dalsaria.yoga.provider.dal.net.http.entity.MusicItem {
}
