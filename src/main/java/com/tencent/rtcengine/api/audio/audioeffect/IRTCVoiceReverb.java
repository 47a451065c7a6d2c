package com.tencent.rtcengine.api.audio.audioeffect;

/**
 * 混响音效（TRTC 引擎）。
 */
public interface IRTCVoiceReverb extends IAudioEffect {
    String description();

    int getVoiceReverbType();

    boolean setVoiceReverbType(int voiceReverbType);
}
