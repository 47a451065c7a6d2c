/*
 * Groups up to three VideoInfo entries for one live programme: a forecast, the live stream and a
 * playback, each set and read on its own. getProgId reaches the programme id through the live
 * entry's broadcast field and gives "" when either is missing. A present broadcast passes its
 * progid through unchanged, even if that id is empty.
 */
package com.tencent.news.ui.videopage.livevideo.model;

import com.tencent.news.model.pojo.BroadCast;
import com.tencent.news.model.pojo.VideoInfo;

import java.io.Serializable;

public class LiveVideos implements Serializable {
    private static final long serialVersionUID = -5379204443458380478L;
    private VideoInfo forecast;
    private VideoInfo live;
    private VideoInfo playback;

    public VideoInfo getForecast() {
        return this.forecast;
    }

    public VideoInfo getLive() {
        return this.live;
    }

    public VideoInfo getPlayback() {
        return this.playback;
    }

    public String getProgId() {
        BroadCast broadcast;
        if (this.live == null) {
            broadcast = null;
        } else {
            broadcast = this.live.broadcast;
        }
        return broadcast != null ? broadcast.getProgid() : "";
    }

    public void setForecast(VideoInfo videoInfo) {
        this.forecast = videoInfo;
    }

    public void setLive(VideoInfo videoInfo) {
        this.live = videoInfo;
    }

    public void setPlayback(VideoInfo videoInfo) {
        this.playback = videoInfo;
    }
}
