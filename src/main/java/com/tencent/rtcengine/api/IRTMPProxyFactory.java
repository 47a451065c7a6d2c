package com.tencent.rtcengine.api;

import com.tencent.rtcengine.api.audio.IRTMPAudioEffectFactory;
import com.tencent.rtcengine.api.audio.IRTMPAudioSourceFactory;
import com.tencent.rtcengine.api.video.IRTMPVideoSourceFactory;

/**
 * RTMP 推流引擎的工厂集合: 音效, 音频源, 视频源
 */
public interface IRTMPProxyFactory {
    IRTMPAudioEffectFactory getAudioEffectFactory();

    IRTMPAudioSourceFactory getAudioSourceFactory();

    IRTMPVideoSourceFactory getVideoSourceFactory();
}
