package com.tencent.rtcengine.core.trtc.video.videosource.screen;

import com.tencent.rtcengine.api.video.videosource.IRTCScreenCaptureSource;

/**
 * The TRTC engine's screen-capture video source, as the screen-share listener keeps it.
 */
public class ScreenCaptureSource implements IRTCScreenCaptureSource {
}
