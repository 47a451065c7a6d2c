package com.tencent.rtcengine.api.video.videosource;

import com.tencent.rtcengine.api.video.data.RTCVideoFrameBase;

/**
 * 自定义采集（内存帧）视频源，RTMP 推流。
 */
public interface IRTMPCustomBufferSource extends IVideoBaseSource {
    void fillCustomVideoFrame(RTCVideoFrameBase frame);

    void resetSource();
}
