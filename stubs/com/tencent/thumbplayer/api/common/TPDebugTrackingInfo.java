package com.tencent.thumbplayer.api.common;

/**
 * Stand-in of the player SDK's debug tracking record; the app only receives it.
 */
public class TPDebugTrackingInfo {
}
