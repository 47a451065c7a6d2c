package com.tencent.thumbplayer.api.common;

/**
 * Stand-in of the player SDK's decoded video frame; the app only receives it.
 */
public class TPVideoFrameBuffer {
}
