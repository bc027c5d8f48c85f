/*
 * Holds the boot settings that BootResponse reads from the JSON key data: six strings and one
 * string array. Each has a getter and setter that store and return the value as given. No field
 * carries @SerializedName, so each JSON key must match its field name exactly, and any key missing
 * from the JSON stays null.
 */
package com.dalsaria.yoga.provider.dal.net.http.entity;

import java.io.Serializable;

public class BootInfo implements Serializable {
    private String videocover;
    private String videourl;
    private String bootpic;
    private String exitpic;
    private String indextip;
    /**
     * Kept as a String, not a boolean, so callers must compare its text themselves.
     */
    private String bootvideoswitch;
    private String[] tips;

    public String getVideocover() {
        return videocover;
    }

    public void setVideocover(String videocover) {
        this.videocover = videocover;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getExitpic() {
        return exitpic;
    }

    public void setExitpic(String exitpic) {
        this.exitpic = exitpic;
    }

    public String[] getTips() {
        return tips;
    }

    public void setTips(String[] tips) {
        this.tips = tips;
    }

    public String getIndextip() {
        return indextip;
    }

    public void setIndextip(String indextip) {
        this.indextip = indextip;
    }

    public String getBootpic() {
        return bootpic;
    }

    public void setBootpic(String bootpic) {
        this.bootpic = bootpic;
    }

    public String getBootvideoswitch() {
        return bootvideoswitch;
    }

    public void setBootvideoswitch(String bootvideoswitch) {
        this.bootvideoswitch = bootvideoswitch;
    }
}
