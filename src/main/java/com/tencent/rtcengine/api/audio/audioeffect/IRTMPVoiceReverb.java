package com.tencent.rtcengine.api.audio.audioeffect;

/**
 * 混响音效（RTMP 推流）。
 */
public interface IRTMPVoiceReverb extends IAudioEffect {
    String description();

    int getVoiceReverbType();

    boolean setVoiceReverbType(int type);
}
