package com.tencent.rtcengine.api.audio.audioeffect;

/**
 * 变声音效（TRTC 引擎）。
 */
public interface IRTCVoiceChanger extends IAudioEffect {
    String description();

    int getVoiceChangerType();

    boolean setVoiceChangerType(int voiceChangerType);
}
