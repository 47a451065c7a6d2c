/*
 * Creates push-path audio sources through one shared INSTANCE. The requested interface class
 * decides what is built: only the mic source is supported, and any other class yields null.
 */
package com.tencent.rtcengine.core.rtmp.audio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.rtcengine.api.audio.IRTMPAudioSourceFactory;
import com.tencent.rtcengine.api.audio.audiosource.IAudioBaseSource;
import com.tencent.rtcengine.api.audio.audiosource.IRTMPMicSource;
import com.tencent.rtcengine.core.rtmp.audio.audiosource.RtmpMicSource;
import com.tencent.rtcengine.core.utils.Logger2;

public class RtmpAudioSourceFactory implements IRTMPAudioSourceFactory {
    private static final String TAG = "RTMPAudioSourceFactory";

    public static final RtmpAudioSourceFactory INSTANCE = new RtmpAudioSourceFactory();

    public static RtmpAudioSourceFactory getInstance() {
        return INSTANCE;
    }

    @Nullable
    @Override
    public <T extends IAudioBaseSource> T createAudioSource(@NonNull Class<T> claz) {
        Logger2.info(TAG, "create RTMP audio source, class name:" + claz.getSimpleName());
        // This is an exact class match, so passing RtmpMicSource.class or another IAudioBaseSource
        // type falls through to null.
        if (claz.equals(IRTMPMicSource.class)) {
            Logger2.info(TAG, "create " + IRTMPMicSource.class.getSimpleName() + '.');
            // The unchecked cast holds because T is IRTMPMicSource on this branch; the source
            // still needs init before use.
            return (T) new RtmpMicSource();
        }
        Logger2.warn(TAG, "not support audio source.");
        return null;
    }
}
