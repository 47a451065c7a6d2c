package com.tencent.qqlive.tvkplayer.tools.utils;

import java.util.UUID;

/**
 * Stand-in for the video player SDK's flow id source (the name callers use): each call gives a
 * new random id that tags one play or download flow.
 */
public class i0 {

    public static String ʽ() {
        return UUID.randomUUID().toString();
    }
}
