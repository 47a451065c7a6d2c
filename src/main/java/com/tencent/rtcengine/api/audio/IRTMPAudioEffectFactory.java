package com.tencent.rtcengine.api.audio;

public interface IRTMPAudioEffectFactory {
}
