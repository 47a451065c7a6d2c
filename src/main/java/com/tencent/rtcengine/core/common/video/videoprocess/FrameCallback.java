/*
 * Receives a finished texture frame through onFrame.
 */
package com.tencent.rtcengine.core.common.video.videoprocess;

import com.tencent.rtcengine.api.video.data.RTCTextureFrame;

public interface FrameCallback {
    void onFrame(RTCTextureFrame frame);
}
