/*
 * Exposes the audio-effect, audio-source and video-source factories through one shared object that
 * implements the proxy-factory interface. Each getter simply returns the matching factory's own
 * getInstance() result, so callers get whatever those singletons hold.
 */
package com.tencent.rtcengine.core.trtc.engine;

import androidx.annotation.Nullable;

import com.tencent.rtcengine.api.IRTCProxyFactory;
import com.tencent.rtcengine.api.audio.IRTCAudioEffectFactory;
import com.tencent.rtcengine.api.audio.IRTCAudioSourceFactory;
import com.tencent.rtcengine.api.video.IRTCVideoSourceFactory;
import com.tencent.rtcengine.core.trtc.audio.AudioEffectFactory;
import com.tencent.rtcengine.core.trtc.audio.AudioSourceFactory;
import com.tencent.rtcengine.core.trtc.video.VideoSourceFactory;

public class RTCProxyFactoryImpl implements IRTCProxyFactory {

    /**
     * Created eagerly when the class loads; getInstance returns this field, and
     * TrtcEngine.getRTCProxyFactory hands it to callers.
     */
    public static RTCProxyFactoryImpl INSTANCE = new RTCProxyFactoryImpl();

    public static RTCProxyFactoryImpl getInstance() {
        return INSTANCE;
    }

    @Nullable
    @Override
    public IRTCAudioEffectFactory getAudioEffectFactory() {
        return AudioEffectFactory.getInstance();
    }

    @Nullable
    @Override
    public IRTCAudioSourceFactory getAudioSourceFactory() {
        return AudioSourceFactory.getInstance();
    }

    @Override
    public IRTCVideoSourceFactory getVideoSourceFactory() {
        return VideoSourceFactory.getInstance();
    }
}
