package com.tencent.rtcengine.api.audio.audiosource;

import com.tencent.rtcengine.api.audio.IAudioFrameListener;

/**
 * 引擎的音频源。
 */
public interface IAudioBaseSource {

    /**
     * 音频源采集输出的音频帧。
     */
    interface IAudioFrameOutListener extends IAudioFrameListener {
    }
}
