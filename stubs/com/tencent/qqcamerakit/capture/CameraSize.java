/*
 * Stands in for the QQ camera kit's capture size (width and height of the camera's preview).
 */
package com.tencent.qqcamerakit.capture;

public class CameraSize {
    public final int width;
    public final int height;

    public CameraSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
