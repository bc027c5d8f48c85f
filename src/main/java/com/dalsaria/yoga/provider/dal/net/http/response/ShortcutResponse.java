/*
 * Reads a nested shape: the JSON object under data becomes a Data, and its quick array becomes a
 * list of Shortcut. Callers therefore call getShortcutInfo and then getShortcutList.
 */
package com.dalsaria.yoga.provider.dal.net.http.response;

import com.dalsaria.yoga.provider.dal.net.http.entity.Shortcut;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShortcutResponse extends BaseHttpResponse {

    @SerializedName(value = "data")
    private Data shortcutInfo;

    public Data getShortcutInfo() {
        return shortcutInfo;
    }

    public void setShortcutInfo(Data shortcutInfo) {
        this.shortcutInfo = shortcutInfo;
    }


    /**
     * Static, so Gson can create it without an outer ShortcutResponse instance.
     */
    public static class Data {
        @SerializedName(value="quick")
        List<Shortcut> shortcutList;

        public List<Shortcut> getShortcutList() {
            return this.shortcutList;
        }

        public void setShortcutList(List<Shortcut> shortcutList) {
            this.shortcutList = shortcutList;
        }
    }

}
