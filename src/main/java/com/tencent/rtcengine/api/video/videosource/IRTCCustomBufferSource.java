package com.tencent.rtcengine.api.video.videosource;

public interface IRTCCustomBufferSource {
}
