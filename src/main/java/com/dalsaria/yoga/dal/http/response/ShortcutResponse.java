/*
 * Gson model for a shortcut reply whose payload is nested two levels deep: the JSON "data" object
 * becomes a Data instance, and the "quick" array inside it becomes the Shortcut list.
 */
package com.dalsaria.yoga.dal.http.response;

import com.dalsaria.yoga.dal.http.pojo.Shortcut;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShortcutResponse extends BaseHttpResponse {

    @SerializedName("data")
    private Data shortcutInfo;

    public Data getShortcutInfo() {
        return shortcutInfo;
    }

    public void setShortcutInfo(Data shortcutInfo) {
        this.shortcutInfo = shortcutInfo;
    }

    /**
     * Holds only the "quick" array, so Gson skips any other keys under "data".
     */
    public static class Data {

        @SerializedName("quick")
        List<Shortcut> shortcutList;

        public List<Shortcut> getShortcutList() {
            return shortcutList;
        }

        public void setShortcutList(List<Shortcut> shortcutList) {
            this.shortcutList = shortcutList;
        }
    }
}
