package com.tencent.rtcengine.core.common.video.videosource;

import com.tencent.rtcengine.api.video.data.RTCVideoFrameBase;

/**
 * Receives each frame as the source produces it.
 */
public interface FrameCallback {

  /**
   * when package one frame, the callback will be called.
   *
   * @param frame video frame
   */
  void onFrame(RTCVideoFrameBase frame);
}
