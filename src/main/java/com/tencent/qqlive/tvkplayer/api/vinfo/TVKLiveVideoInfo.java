package com.tencent.qqlive.tvkplayer.api.vinfo;

/**
 * The video info of a live stream: how it is paid for and how many previews a day it allows.
 */
public class TVKLiveVideoInfo extends TVKNetVideoInfo {

    /** 1 when the stream is paid */
    public int paymentType;
    public int prePlayCountPerDay;
    public String playUrl;
    /** backup addresses of the stream, null when there are none */
    public String[] backPlayUrl;

    public String getPlayUrl() {
        return playUrl;
    }

    public String[] getBackPlayUrl() {
        return backPlayUrl;
    }
}
