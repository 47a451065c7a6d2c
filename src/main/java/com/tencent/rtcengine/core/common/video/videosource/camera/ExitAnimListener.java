/*
 * Callback that internalStopCapture runs after a stop passes its state check.
 */
package com.tencent.rtcengine.core.common.video.videosource.camera;

public interface ExitAnimListener {
    public void onSuccess();
}
