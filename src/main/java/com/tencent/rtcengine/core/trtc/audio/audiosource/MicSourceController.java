/*
 * Declares a microphone source that also receives audio events and must be bound to a TRTC engine
 * provider before use.
 */
package com.tencent.rtcengine.core.trtc.audio.audiosource;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.core.common.audio.AudioEventListener;
import com.tencent.rtcengine.core.trtc.engine.TrtcEngineProvider;

public interface MicSourceController extends AudioEventListener {
    /**
     * 初始化source
     *
     * @param engineProvider trtc 音频引擎
     */
    boolean initSource(@NonNull TrtcEngineProvider engineProvider);
}
