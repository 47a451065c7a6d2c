/*
 * Hands out the RTMP audio effect, audio source and video source factories through one shared
 * proxy factory. Each getter returns the singleton of the matching factory class, so callers
 * always get the same factory objects whichever way they reach them. The engine returns this proxy
 * from getRTMPProxyFactory.
 */
package com.tencent.rtcengine.core.rtmp.engine;

import androidx.annotation.Nullable;

import com.tencent.rtcengine.api.IRTMPProxyFactory;
import com.tencent.rtcengine.api.audio.IRTMPAudioEffectFactory;
import com.tencent.rtcengine.api.audio.IRTMPAudioSourceFactory;
import com.tencent.rtcengine.api.video.IRTMPVideoSourceFactory;
import com.tencent.rtcengine.core.rtmp.audio.RtmpAudioEffectFactory;
import com.tencent.rtcengine.core.rtmp.audio.RtmpAudioSourceFactory;
import com.tencent.rtcengine.core.rtmp.video.DefaultRTMPVideoSourceFactory;

public class ProxyFactoryImpl implements IRTMPProxyFactory {

  /**
   * Created eagerly when the class loads, so getInstance needs no locking. The field is public and
   * not final, so assigning to it changes what getInstance returns.
   */
  public static ProxyFactoryImpl instance = new ProxyFactoryImpl();

  public static ProxyFactoryImpl getInstance() {
    return instance;
  }

  @Nullable
  @Override
  public IRTMPAudioEffectFactory getAudioEffectFactory() {
    return RtmpAudioEffectFactory.getInstance();
  }

  @Nullable
  @Override
  public IRTMPAudioSourceFactory getAudioSourceFactory() {
    return RtmpAudioSourceFactory.getInstance();
  }

  @Nullable
  @Override
  public IRTMPVideoSourceFactory getVideoSourceFactory() {
    return DefaultRTMPVideoSourceFactory.getInstance();
  }
}
