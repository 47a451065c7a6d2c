package com.tencent.qqlive.tvkplayer.vinfo.ckey;

/**
 * Stand-in for the video player SDK's play-key (CKey) entry (outside code): the app tells it
 * whether the user has agreed to the privacy policy (VideoSdkInitTask); it keeps that answer. No
 * key is generated, as the native key module is not rebuilt.
 */
public final class CKeyFacade {

    private static volatile boolean privacyAgreed;

    private CKeyFacade() {
    }

    public static void setPrivacy(boolean agreed) {
        privacyAgreed = agreed;
    }
}
