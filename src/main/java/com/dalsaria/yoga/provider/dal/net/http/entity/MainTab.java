/*
 * Gson model of a main-screen tab; tabid, tagpic and bgpic are renamed to camel case through
 * SerializedName.
 */
package com.dalsaria.yoga.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A tab of the main screen; its id selects the series list of the tab.
 */
public class MainTab implements Serializable {
    /**
     * Primitive int, so a tab without tabid parses as id 0.
     */
    @SerializedName(value = "tabid")
    private int tabId;
    private String title;
    @SerializedName(value = "tagpic")
    private String tagPic;
    @SerializedName(value = "bgpic")
    private String bgPic;

    public int getTabId() {
        return tabId;
    }

    public String getTitle() {
        return title;
    }

    public String getTagPic() {
        return tagPic;
    }

    public String getBgPic() {
        return bgPic;
    }
}
