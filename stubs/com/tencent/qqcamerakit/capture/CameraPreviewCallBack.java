/*
 * Stands in for the QQ camera kit's preview callback (a device): the kit hands camera frames to
 * its subclasses; no camera runs here, so no frame ever arrives.
 */
package com.tencent.qqcamerakit.capture;

public abstract class CameraPreviewCallBack {
}
