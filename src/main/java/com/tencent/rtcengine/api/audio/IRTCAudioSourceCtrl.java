package com.tencent.rtcengine.api.audio;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.api.audio.audiosource.IAudioBaseSource;

public interface IRTCAudioSourceCtrl {
    void setAudioSource(IAudioBaseSource source);

    <T extends IAudioBaseSource> T getCurrentAudioSource(@NonNull Class<T> cls) throws IllegalArgumentException;
}
