/*
 * TRTC cloud listener holding a screen capture source that is set after construction; the
 * constructor ignores its room controller.
 */
package com.tencent.rtcengine.core.trtc.engine;

import com.tencent.rtcengine.core.trtc.room.RTCRoomCtrl;
import com.tencent.rtcengine.core.trtc.video.videosource.screen.ScreenCaptureSource;
import com.tencent.trtc.TRTCCloudListener;

public class ScreenShareListener extends TRTCCloudListener {

    public ScreenCaptureSource screenCapture;

    public ScreenShareListener(RTCRoomCtrl rtcRoom) {
    }

    public void setScreenCapture(ScreenCaptureSource screenCapture) {
        this.screenCapture = screenCapture;
    }

}
