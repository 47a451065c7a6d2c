package com.tencent.rtcengine.api.audio;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.api.audio.audiosource.IAudioBaseSource;

/**
 * RTMP 推流的音频源控制
 */
public interface IRTMPAudioSourceCtrl {
    void setAudioSource(IAudioBaseSource source);

    <T extends IAudioBaseSource> T getCurrentAudioSource(@NonNull Class<T> cls) throws IllegalArgumentException;
}
