/*
 * Turns the result of one camera auto-focus attempt into a single Boolean emission. On success it
 * also asks the camera manager to start recording, and it emits true only if that succeeds too.
 * Either way it then completes the subscriber.
 */
package com.tencent.news.album.camera;

import android.hardware.Camera;

import rx.Subscriber;

public class AutoFocusForwarder implements Camera.AutoFocusCallback {
    public final AutoFocusOnSubscribe autoFocusOnSubscribe;
    public final Subscriber subscriber;

    public AutoFocusForwarder(AutoFocusOnSubscribe onSubscribe, Subscriber subscriber) {
        this.autoFocusOnSubscribe = onSubscribe;
        this.subscriber = subscriber;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // The short-circuit means recording is attempted only when focusing reported success, and
        // a failed start still yields FALSE.
        if (success && CameraManager.tryPrepareRecording(autoFocusOnSubscribe.cameraManager)) {
            subscriber.onNext(Boolean.TRUE);
            subscriber.onCompleted();
        } else {
            subscriber.onNext(Boolean.FALSE);
            subscriber.onCompleted();
        }
    }
}
