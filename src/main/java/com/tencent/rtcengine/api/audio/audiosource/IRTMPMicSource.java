package com.tencent.rtcengine.api.audio.audiosource;

public interface IRTMPMicSource {
}
