package com.tencent.thumbplayer.api.common;

/**
 * Stand-in of the player SDK's decoded audio frame; the app only receives it.
 */
public class TPAudioFrameBuffer {
}
