/*
 * Listener for music accompaniment playback events: start, progress, completion, error codes and
 * cancel.
 */
package com.tencent.rtcengine.core.trtc.audio.audioeffect;

public interface MusicAccompanyCallback {

    void onStart();

    void onProgressUpdate(long progressMS);

    void onComplete();

    void onError(int errorCode);

    void onCancel();
}
