package com.tencent.rtcengine.api.audio;

import com.tencent.rtcengine.api.audio.audiosource.IAudioBaseSource;

/**
 * TRTC 引擎的音频源工厂。
 */
public interface IRTCAudioSourceFactory {
    <T extends IAudioBaseSource> T createAudioSource(Class<T> clazz);
}
