package com.tencent.qqlive.tvkplayer.api.postprocess;

/**
 * Stand-in for the video player SDK's type of a post-processor that puts effects on the picture
 * (the app's own TVKMonetProcessorV2 is one). The app only hands processors to the player and
 * calls nothing on them through this type, so it declares no members.
 */
public interface ITVKVideoFxProcessor {
}
