/*
 * Static camera helpers: one rotates the preview to match the current screen rotation, and the
 * other reports whether the flash can be used. Both delegate to a PatchRedirectCenter redirector
 * when one is returned.
 */
package com.tencent.news.album.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.view.Surface;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 相机的工具类
 */
public class CameraUtils {

    public static void setCameraDisplayOrientation(Context context, Camera camera, CameraInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9744, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, context, camera, info);
            return;
        }
        if (info == null) {
            return;
        }
        // context must be an Activity, because the display rotation is read through this cast.
        int rotation = ((Activity) context).getWindowManager().getDefaultDisplay()
                .getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }

        int result;
        // For the front camera the image is mirrored, so the summed angle is negated: a sensor
        // orientation of 270 with the screen at 90 gives (270+90)%360=0, then (360-0)%360=0. For
        // the back camera, orientation 90 with rotation 90 gives (90-90+360)%360=0, and the +360
        // keeps the result non-negative when degrees exceeds orientation.
        if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }


    public static boolean hasFlash(Context context, Camera camera) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9744, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, context, camera);
        }
        // Returns true only when the device declares FEATURE_CAMERA_FLASH and the given camera
        // reports a non-null flash mode. A null camera, null parameters or any exception from
        // getParameters yields false.
        PackageManager pm = context.getPackageManager();
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            return false;
        }

        if (camera != null) {
            try {
                Parameters parameters = camera.getParameters();
                if (parameters == null) {
                    return false;
                }

                // Check if camera flash exists
                if (parameters.getFlashMode() == null) {
                    return false;
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }


}
