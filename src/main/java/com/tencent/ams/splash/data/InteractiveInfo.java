/*
 * Mutable holder of an interaction type with its url and video url; the volatile fields make a
 * value set on one thread visible to reads on another.
 */
package com.tencent.ams.splash.data;

public class InteractiveInfo {

    public volatile int type;

    public volatile String url;

    public volatile String videoUrl;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
