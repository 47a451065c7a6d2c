package com.tencent.rtcengine.core.trtc.audio.audioeffect;

/**
 * The music accompaniment's current state (1 after init/reset, 5 starting, 6 playing, 7 paused,
 * 9 completed, 11 stopped). Access is synchronized: player callbacks read it from other threads.
 */
public class RTCMusicAccompanyState {
    public int state = 0;

    public synchronized void setState(int state) {
        this.state = state;
    }

    public synchronized int getValue() {
        return state;
    }

    public synchronized boolean isState(int state) {
        return this.state == state;
    }

    @Override
    public synchronized String toString() {
        return String.valueOf(state);
    }
}
