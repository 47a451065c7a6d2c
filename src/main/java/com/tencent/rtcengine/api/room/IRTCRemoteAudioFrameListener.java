package com.tencent.rtcengine.api.room;

import com.tencent.rtcengine.api.audio.IAudioFrameListener;

/**
 * 房间内远端用户的音频帧。
 */
public interface IRTCRemoteAudioFrameListener extends IAudioFrameListener {
}
