package com.tencent.qqlive.tvkplayer.api.vinfo;

/**
 * Stand-in of the video info the player SDK fetches for a play request (vod and live infos extend
 * it). The code built so far only passes it to listeners, so no field is declared yet.
 */
public class TVKNetVideoInfo {
}
