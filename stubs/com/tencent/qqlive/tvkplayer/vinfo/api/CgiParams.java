package com.tencent.qqlive.tvkplayer.vinfo.api;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;

/**
 * Stand-in for the video player SDK's parameters of one play-info (vinfo) request: the video info
 * of the play the request is made for, and for live requests the stream format (0 any, 1 flv,
 * 2 hls) and protocol (0 any, 4 rtmp) asked for.
 */
public class CgiParams {
    private TVKPlayerVideoInfo playerVideoInfo;
    private int streamFormat;
    private int stream;

    public TVKPlayerVideoInfo getPlayerVideoInfoEx() {
        return playerVideoInfo;
    }

    public int getStreamFormat() {
        return streamFormat;
    }

    public int getStream() {
        return stream;
    }

    public void setStream(int stream) {
        this.stream = stream;
    }
}
