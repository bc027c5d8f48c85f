/*
 * Holds one banner's texts, image and link URLs, type, position and target, read and written only
 * through plain getters and setters; UserApi.createUserQrCode takes it as input.
 */
package com.dalsaria.yoga.provider.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets the whole object be put into an Intent or Bundle extra.
 */
public class BannerInfo implements Serializable {

    private String title;
    private String subtitle;
    private String imageUrl;
    private String linkUrl;
    /**
     * No setter checks its input, so unset ints read as 0 and unset strings as null.
     */
    private int type;
    private int position;
    private String target;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
