package com.tencent.qqlive.tvkplayer.api.vinfo;

/**
 * Stand-in for the video player SDK's info of one logo (watermark) of a video: its id.
 */
public class TVKLogoInfo {
    private int id;

    public int getId() {
        return id;
    }
}
