package com.tencent.qqlive.tvkplayer.vinfo.api;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;

/**
 * Stand-in for the video player SDK's parameters of one play-info (vinfo) request: the video info
 * of the play the request is made for.
 */
public class CgiParams {
    private TVKPlayerVideoInfo playerVideoInfo;

    public TVKPlayerVideoInfo getPlayerVideoInfoEx() {
        return playerVideoInfo;
    }
}
