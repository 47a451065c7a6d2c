/*
 * Listener whose four event methods do nothing, shared as one lazily created object for when no
 * real listener is supplied.
 */
package com.tencent.rtcengine.core.trtc.audio.audioeffect;

import com.tencent.rtcengine.api.audio.audioeffect.IRTCMusicAccompanyListener;

public class NoOpMusicAccompanyListener implements IRTCMusicAccompanyListener {
    public static volatile IRTCMusicAccompanyListener INSTANCE;

    /**
     * Double-checked locking: the volatile field lets the unlocked first read see a fully built
     * object, and the second check inside the lock stops two threads from each creating one.
     */
    public static IRTCMusicAccompanyListener getInstance() {
        if (INSTANCE == null) {
            synchronized (NoOpMusicAccompanyListener.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NoOpMusicAccompanyListener();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgressUpdate(long progressMS) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(int errorCode) {

    }
}
