/*
 * Bridges pusher events to an application listener and forwards push commands to the
 * V2TXLivePusher taken from the engine context. Each event callback posts a private dispatch
 * method through ThreadUtils.post onto the stored handler, so the listener runs wherever that
 * handler runs. Every callback except volume and status logs before it posts. The dispatch reads
 * the listener field when it runs, not when it is posted. Commands first check the pusher and
 * throw IllegalStateException when it is null, which is the state reset leaves behind.
 */
package com.tencent.rtcengine.core.rtmp.pusher;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtcengine.api.pusher.IRTMPPusherCtrl;
import com.tencent.rtcengine.api.pusher.IRTMPPusherListener;
import com.tencent.rtcengine.api.pusher.data.RTMPWatermarkParams;
import com.tencent.rtcengine.core.rtmp.engine.EngineContext;
import com.tencent.rtcengine.core.utils.Logger2;
import com.tencent.rtcengine.core.utils.thread.ThreadUtils;

public class RTMPPusherController implements IRTMPPusherCtrl, RTMPPusherListenerAlias {

    public V2TXLivePusher          pusher;
    public IRTMPPusherListener     listener;
    public Handler                 handler;

    /**
     * The listener starts as the no-op instance, so dispatch never calls through a null field. The
     * pusher is read once from the context and is not refreshed later.
     */
    public RTMPPusherController(EngineContext context) {
        this.listener = NoOpPusherListener.getInstance();
        this.pusher = context.getPusher();
        Logger2.d("RTMPPusherCtrl", "new RTMPPusherCtrl");
    }

    @Override
    public boolean isPushing() throws IllegalStateException {
        checkPusher(pusher);
        // The SDK reports pushing as an int. Only the value 1 gives true, and any other value
        // gives false.
        return pusher.isPushing() == 1;
    }

    @Override
    public void onCaptureFirstAudioFrame() {
        Logger2.d("RTMPPusherCtrl", "onCaptureFirstAudioFrame");
        ThreadUtils.post(handler, () -> dispatchCaptureFirstAudioFrame());
    }

    private void dispatchCaptureFirstAudioFrame() {
        listener.onCaptureFirstAudioFrame();
    }

    @Override
    public void onCaptureFirstVideoFrame() {
        Logger2.d("RTMPPusherCtrl", "onCaptureFirstVideoFrame");
        ThreadUtils.post(handler, () -> dispatchCaptureFirstVideoFrame());
    }

    private void dispatchCaptureFirstVideoFrame() {
        listener.onCaptureFirstVideoFrame();
    }

    @Override
    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
        Logger2.d("RTMPPusherCtrl","onError: " + errorCode + ", msg: " + errorMsg);
        ThreadUtils.post(handler, () -> dispatchError(errorCode, errorMsg, extraInfo));
    }

    private void dispatchError(int errorCode, String errorMsg, Bundle extraInfo) {
        listener.onError(errorCode, errorMsg, extraInfo);
    }

    @Override
    public void onMicrophoneVolumeUpdate(int volume) {
        ThreadUtils.post(handler, () -> dispatchMicrophoneVolumeUpdate(volume));
    }

    private void dispatchMicrophoneVolumeUpdate(int volume) {
        listener.onMicrophoneVolumeUpdate(volume);
    }

    @Override
    public void onPushStatusUpdate(int status, String msg, Bundle extraInfo) {
        ThreadUtils.post(handler, () -> dispatchPushStatusUpdate(status, msg, extraInfo));
    }

    private void dispatchPushStatusUpdate(int status, String msg, Bundle extraInfo) {
        listener.onPushStatusUpdate(status, msg, extraInfo);
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
        Logger2.d("RTMPPusherCtrl","onWarning: " + warningCode + ", msg: " + warningMsg);
        ThreadUtils.post(handler, () -> dispatchWarning(warningCode, warningMsg, extraInfo));
    }

    private void dispatchWarning(int warningCode, String warningMsg, Bundle extraInfo) {
        listener.onWarning(warningCode, warningMsg, extraInfo);
    }

    @Override
    public void setPushListener(IRTMPPusherListener listener) {
        Logger2.d("RTMPPusherCtrl", "setPushListener: " + listener);
        // Null is rejected so the dispatch methods can call the listener without checks. To stop
        // delivery, reset puts the no-op listener back.
        if (null == listener) {
            throw new IllegalArgumentException("listener == null");
        }
        this.listener = listener;
    }

    @Override
    public void setWatermark(RTMPWatermarkParams watermarkParams) throws IllegalStateException {
        checkPusher(pusher);
        // The bitmap, offsets and scale are passed through unchanged. A null watermarkParams
        // passes the pusher check and then throws NullPointerException here.
        pusher.setWatermark(watermarkParams.getBitmap(), watermarkParams.getXOffset(),
                watermarkParams.getYOffset(), watermarkParams.getScale());
    }

    @Override
    public int startPush(String url) throws IllegalStateException {
        Logger2.d("RTMPPusherCtrl", "startPush: " + url);
        checkPusher(pusher);
        // Returns the code from V2TXLivePusher.startPush unchanged, so callers read it against the
        // SDK's own codes.
        return pusher.startPush(url);
    }

    @Override
    public int stopPush() throws IllegalStateException {
        Logger2.d("RTMPPusherCtrl", "stopPush");
        checkPusher(pusher);
        return pusher.stopPush();
    }

    /**
     * Checks the argument it is given, not the field. Callers pass the field, so the check and the
     * following call see the same reference.
     */
    public final void checkPusher(V2TXLivePusher livePusher) throws IllegalStateException {
        if (null == livePusher) {
            Logger2.e("RTMPPusherCtrl", "livePusher == null!");
            throw new IllegalStateException("livePusher == null!");
        }
    }

    /**
     * Clears the pusher and handler and swaps in the no-op listener. Every command then throws
     * IllegalStateException while the pusher stays null. A dispatch that was posted earlier but
     * runs after reset reaches the no-op listener, because it reads the field at run time.
     */
    public void reset() {
        Logger2.d("RTMPPusherCtrl", "resetPusherCtrl");
        pusher = null;
        handler = null;
        listener = NoOpPusherListener.getInstance();
    }

    public void setHandler(@NonNull Handler handler) {
        this.handler = handler;
    }
}
