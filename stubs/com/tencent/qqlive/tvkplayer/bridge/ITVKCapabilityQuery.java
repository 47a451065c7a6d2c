package com.tencent.qqlive.tvkplayer.bridge;

/**
 * Stand-in for the video player SDK's device capability query that its factory hands out: the
 * HEVC level the device decodes.
 */
public interface ITVKCapabilityQuery {

    int getHevcLv();
}
