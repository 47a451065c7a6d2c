/*
 * Process-wide factory for TRTC audio sources. Only IRTCMicSource is recognised, and it yields a
 * new RTCMicSource on each call. Any other requested type is logged as an error and returns null.
 */
package com.tencent.rtcengine.core.trtc.audio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.rtcengine.api.audio.IRTCAudioSourceFactory;
import com.tencent.rtcengine.api.audio.audiosource.IAudioBaseSource;
import com.tencent.rtcengine.api.audio.audiosource.IRTCMicSource;
import com.tencent.rtcengine.core.trtc.audio.audiosource.RTCMicSource;
import com.tencent.rtcengine.core.utils.Logger2;

public class AudioSourceFactory implements IRTCAudioSourceFactory {

    private static final String TAG = "RTCAudioSourceFactory";
    public static final AudioSourceFactory instance = new AudioSourceFactory();

    public static AudioSourceFactory getInstance() {
        return instance;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T extends IAudioBaseSource> T createAudioSource(@NonNull Class<T> clazz) {
        Logger2.info(TAG, "create TRTC audio source, class name:" + clazz.getSimpleName());
        // The match is by exact class equality, so passing RTCMicSource.class itself returns null.
        if (clazz.equals(IRTCMicSource.class)) {
            Logger2.info(TAG, "create rtc mic source.");
            return (T) new RTCMicSource();
        }

        Logger2.error(TAG, "not support audio source type.");
        return null;
    }
}
