package com.tencent.qqlive.tvkplayer.vinfo.api.feature;

/**
 * Stand-in for the video player SDK's run-time context of one play-info (vinfo) request; the app
 * only hands it on.
 */
public class CgiRequestContext {
}
