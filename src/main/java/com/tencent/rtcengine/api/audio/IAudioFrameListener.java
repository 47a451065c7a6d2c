package com.tencent.rtcengine.api.audio;

import com.tencent.rtcengine.api.audio.data.RTCAudioFrame;

/**
 * 音频帧回调：type 为帧的来源（1、2 本地采集输出，3~5 远端），tag 为远端帧所属用户（可空）。
 */
public interface IAudioFrameListener {

    void onFrameReceived(int type, RTCAudioFrame frame, String tag);
}
