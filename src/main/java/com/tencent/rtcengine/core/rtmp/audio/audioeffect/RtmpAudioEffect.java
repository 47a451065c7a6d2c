/*
 * Contract for push-side audio effects, adding to AudioHandlerCallback an initEffect step that
 * binds the effect to an engine context and reports success.
 */
package com.tencent.rtcengine.core.rtmp.audio.audioeffect;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.core.common.audio.AudioHandlerCallback;
import com.tencent.rtcengine.core.rtmp.engine.EngineContext;

public interface RtmpAudioEffect extends AudioHandlerCallback {
    /**
     * 初始化音效
     * @param engineContext 对应引擎上下文
     * @return 是否初始化成功
     */
    boolean initEffect(@NonNull EngineContext engineContext);
}
