package com.tencent.thumbplayer.api.common;

/**
 * Stand-in of the player SDK's subtitle data the player puts out; the app only receives it.
 */
public class TPSubtitleData {
}
