/*
 * Provides one lazily created shared listener whose pusher callbacks are all empty. The pusher
 * controller starts with it and goes back to it on reset, so events that arrive when no user
 * listener is set are dropped.
 */
package com.tencent.rtcengine.core.rtmp.pusher;

import android.os.Bundle;

import com.tencent.rtcengine.api.pusher.IRTMPPusherListener;

public class NoOpPusherListener implements IRTMPPusherListener {

    public static volatile IRTMPPusherListener instance;

    public static IRTMPPusherListener getInstance() {
        // This is double-checked locking. The unlocked check skips the lock once the instance
        // exists. The volatile field makes a fully built object visible to other threads.
        if (null == instance) {
            synchronized (NoOpPusherListener.class) {
                if (null == instance) {
                    instance = new NoOpPusherListener();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCaptureFirstAudioFrame() {
        //no op
    }

    @Override
    public void onCaptureFirstVideoFrame() {
        //no op
    }

    @Override
    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
        //no op
    }

    @Override
    public void onMicrophoneVolumeUpdate(int volume) {
        //no op
    }

    @Override
    public void onPushStatusUpdate(int status, String msg, Bundle extraInfo) {
        //no op
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
        //no op
    }
}
