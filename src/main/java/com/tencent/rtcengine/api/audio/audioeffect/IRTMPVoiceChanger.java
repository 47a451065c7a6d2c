package com.tencent.rtcengine.api.audio.audioeffect;

/**
 * 变声音效（RTMP 推流）。
 */
public interface IRTMPVoiceChanger extends IAudioEffect {
    String description();

    int getVoiceChangerType();

    boolean setVoiceChangerType(int type);
}
