package com.tencent.news.model.pojo;

import com.tencent.news.ui.videopage.livevideo.model.LiveVideos;

import java.io.Serializable;

/**
 * The answer to a live status request: its return code ("0" when it succeeded), the live's videos
 * and its times.
 */
public class LiveStatus implements Serializable {
    private static final long serialVersionUID = 2694519433873512160L;
    private String ret;
    private LiveVideos videos;
    private LiveInfo live_info;
    private String error;

    public String getRetCode() {
        return ret;
    }

    public LiveVideos getVideos() {
        return videos;
    }

    public LiveInfo getLiveInfo() {
        return live_info;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.live_info = liveInfo;
    }

    public void setRetCode(String retCode) {
        this.ret = retCode;
    }

    /** The server's "info" text of a failed request. */
    public void setError(String error) {
        this.error = error;
    }
}
