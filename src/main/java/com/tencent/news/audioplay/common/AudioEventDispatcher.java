/*
 * Forwards audio events to two static listener slots: play and status events go to playListener,
 * while error, progress, position and buffer events go to progressListener. Each notify method
 * returns without effect when its slot is null, so events raised before a listener is assigned are
 * dropped, not queued. Assigning a slot replaces the previous listener, so each slot holds at most
 * one listener.
 */
package com.tencent.news.audioplay.common;

import com.tencent.news.audioplay.common.listener.AudioEventListener;
import com.tencent.news.audioplay.common.listener.PlayEventListener;

public class AudioEventDispatcher {
    public static PlayEventListener playListener;
    public static AudioEventListener progressListener;

    public static void notifyPlayEvent(int errorCode) {
        if (playListener == null) {
            return;
        }
        playListener.onPlayEvent(errorCode);
    }

    public static void notifyStatusEvent(int status) {
        if (playListener == null) {
            return;
        }
        playListener.onStatusEvent(status);
    }

    public static void notifyErrorEvent(int errorCode, String errorMsg) {
        if (progressListener == null) {
            return;
        }
        progressListener.onErrorEvent(errorCode, errorMsg);
    }

    public static void notifyProgressEvent(int progress) {
        if (progressListener == null) {
            return;
        }
        progressListener.onProgressEvent(progress);
    }

    public static void notifyPositionEvent(long position) {
        if (progressListener == null) {
            return;
        }
        progressListener.onPositionEvent(position);
    }

    public static void notifyBufferEvent(int percent, int isPlayable) {
        if (progressListener == null) {
            return;
        }
        progressListener.onBufferEvent(percent, isPlayable);
    }
}
