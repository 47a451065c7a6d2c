/*
 * Extends the engine context with access to the TRTC cloud, engine type, audio frame listener
 * setter and plugin manager.
 */
package com.tencent.rtcengine.core.trtc.engine;

import com.tencent.rtcengine.core.common.engine.EngineContextProvider;
import com.tencent.rtcengine.core.trtc.plugin.api.PluginManager;
import com.tencent.trtc.TRTCCloud;

public interface TrtcEngineProvider extends EngineContextProvider {

  TRTCCloud getTrtcCloud();

  int getEngineType();

  AudioFrameListenerSetter getAudioFrameListenerSetter();

  PluginManager getPluginApi();

}
