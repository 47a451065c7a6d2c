package com.tencent.rtcengine.api.audio;

import com.tencent.rtcengine.api.audio.audiosource.IAudioBaseSource;

/**
 * RTMP 推流的音频源工厂。
 */
public interface IRTMPAudioSourceFactory {
    <T extends IAudioBaseSource> T createAudioSource(Class<T> claz);
}
