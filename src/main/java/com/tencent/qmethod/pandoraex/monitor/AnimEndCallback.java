package com.tencent.qmethod.pandoraex.monitor;

import android.hardware.Camera;
import android.media.MediaRecorder;

/**
 * The monitored form of the camera calls (opening a camera, recording video from it); each call is
 * made on the platform as given.
 */
public class AnimEndCallback {

    /** Opens the camera of that id; throws as Camera.open does when it is in use or absent. */
    @SuppressWarnings("deprecation")
    public static Camera open(int cameraId) {
        return Camera.open(cameraId);
    }

    /** Sets where the recorder takes its video from (a MediaRecorder.VideoSource value). */
    public static void setVideoSource(MediaRecorder recorder, int videoSource) {
        recorder.setVideoSource(videoSource);
    }
}
