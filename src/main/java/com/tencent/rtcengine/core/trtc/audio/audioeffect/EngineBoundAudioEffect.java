/*
 * Audio effect that runs on a TRTC engine and must be attached to an engine provider before use.
 */
package com.tencent.rtcengine.core.trtc.audio.audioeffect;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.core.common.audio.AudioHandlerCallback;
import com.tencent.rtcengine.core.trtc.engine.TrtcEngineProvider;

public interface EngineBoundAudioEffect extends AudioHandlerCallback {

    /**
     * Returns whether attaching succeeded; CustomAuxiliaryEffect always returns true.
     */
    boolean attachEngine(@NonNull TrtcEngineProvider engineProvider);
}
