/*
 * A custom FPS strategy for the camera proxy whose constructor argument and setCamera2 value have
 * no effect.
 */
package com.tencent.rtcengine.core.common.video.videosource.camera;

import com.tencent.qqcamerakit.capture.CameraProxy;

/**
 * 自定义 FPS 策略，注册到 CameraProxy
 */
public class CoverSelectorAdapter implements CameraProxy.CustomFpsStrategy {
    public CoverSelectorAdapter(boolean isPush) {
    }

    public void setCamera2(boolean isCamera2) {
    }
}
