package com.tencent.rtcengine.api.room;

public interface IRTCRemoteAudioFrameListener {
}
