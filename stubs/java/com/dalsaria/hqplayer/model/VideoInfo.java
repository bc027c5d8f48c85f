// Stands in for com.dalsaria.hqplayer.model.VideoInfo (maker's player library, not served): what
// the player knows of the loaded video.
package com.dalsaria.hqplayer.model;

public class VideoInfo {

    private final int width;
    private final int height;
    private final long duration;

    public VideoInfo(int width, int height, long duration) {
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** In milliseconds. */
    public long getDuration() {
        return duration;
    }
}
