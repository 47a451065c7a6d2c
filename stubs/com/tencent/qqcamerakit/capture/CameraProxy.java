package com.tencent.qqcamerakit.capture;

/**
 * Stands in for the QQ camera kit's camera proxy (a device). Only the frame-rate strategy type
 * that callers implement stands here; no camera is opened.
 */
public class CameraProxy {

    /**
     * Picks the preview frame rate range; the kit asks it when a camera opens, which never happens
     * here.
     */
    public interface CustomFpsStrategy {
    }
}
