package com.tencent.qqlive.module.videoreport.constants;

/** How the video heartbeat intervals are used: FIXED repeats the given intervals as they are. */
public enum VideoHeartbeatPolicy {
    FIXED
}
