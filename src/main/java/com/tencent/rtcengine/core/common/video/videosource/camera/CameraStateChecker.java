/*
 * Decides whether a camera operation may proceed, based on the CameraState passed to the
 * constructor. checkOperation sends operation codes 1, 2 and 3 to canStart, canPause and
 * canResume, and any other code returns false. Each predicate tests the shared state with one
 * isInState call per accepted state.
 */
package com.tencent.rtcengine.core.common.video.videosource.camera;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * camera state checker
 */
public class CameraStateChecker {

    @Retention(RetentionPolicy.SOURCE)
    public @interface OPERATATION {}

    public CameraState state;

    public CameraStateChecker(@NonNull CameraState state) {
        this.state = state;
    }

    /**
     * check if operation is valid
     *
     * @param operation operation to operate camera: 1 = start, 2 = pause, 3 = resume
     * @return check result
     */
    public boolean checkOperation(@OPERATATION int operation) {
        if (1 == operation) {
            return canStart(state);
        } else if (2 == operation) {
            return canPause(state);
        } else if (3 == operation) {
            return canResume(state);
        } else {
            return false;
        }
    }

    public final boolean canStart(CameraState cameraState) {
        // Start is allowed only from states 0 and 5. Pause and resume accept the same three
        // states: 2, 3 and 4.
        return cameraState.isInState(0) || cameraState.isInState(5);
    }

    public final boolean canPause(CameraState cameraState) {
        return cameraState.isInState(2)
                || cameraState.isInState(3)
                || cameraState.isInState(4);
    }

    public final boolean canResume(CameraState cameraState) {
        return cameraState.isInState(2)
                || cameraState.isInState(3)
                || cameraState.isInState(4);
    }

}
