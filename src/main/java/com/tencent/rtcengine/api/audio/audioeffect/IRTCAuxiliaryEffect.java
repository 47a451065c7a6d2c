package com.tencent.rtcengine.api.audio.audioeffect;

/**
 * An auxiliary audio effect of the TRTC engine (a sound mixed with the local user's voice).
 */
public interface IRTCAuxiliaryEffect extends IAudioEffect {
    String description();
}
