package com.tencent.rtcengine.api.audio.audioeffect;

/**
 * 变声音效（RTMP 推流）。
 */
public interface IRTMPVoiceChanger {
    String description();

    int getVoiceChangerType();

    boolean setVoiceChangerType(int type);
}
