/*
 * Contract for push-side audio sources, adding to AudioEventListener an init step that takes what
 * the source needs from an engine context and reports success.
 */
package com.tencent.rtcengine.core.rtmp.audio.audiosource;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.core.common.audio.AudioEventListener;
import com.tencent.rtcengine.core.rtmp.engine.EngineContext;

public interface RtmpAudioSource extends AudioEventListener {
    /**
     * 初始化音源，使用引擎上下文相关的信息
     * @param engineContext 引擎上下文信息
     * @return 是否初始化成功
     */
    boolean init(@NonNull EngineContext engineContext);
}
