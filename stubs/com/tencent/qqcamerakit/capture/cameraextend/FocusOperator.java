/*
 * Stands in for the QQ camera kit's focus helper (a device): no camera, so nothing to focus.
 */
package com.tencent.qqcamerakit.capture.cameraextend;

public class FocusOperator {
}
