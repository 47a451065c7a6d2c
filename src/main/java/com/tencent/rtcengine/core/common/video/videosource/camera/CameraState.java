/*
 * Keeps the camera's state code under this object's lock, so threads read one consistent value. It
 * starts at 0, and reset returns it to 0. The checks compare it for equality only. State is a
 * source-retained marker with no run-time effect.
 */
package com.tencent.rtcengine.core.common.video.videosource.camera;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CameraState {

    @Retention(RetentionPolicy.SOURCE)
    public @interface State {}

    // current camera state
    @State
    public int state = 0;

    public synchronized void setState(@State int newState) {
        if (state != newState) {
            state = newState;
        }
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized boolean isInState(@State int target) {
        return state == target;
    }

    public synchronized void reset() {
        state = 0;
    }
}
