/*
 * Holds a source's run state behind synchronized accessors; it starts at 2 (stopped), and
 * isRunning is true only for 1.
 */
package com.tencent.rtcengine.core.common.video.videosource;

/**
 * source state :
 * - stop
 * - running
 */
public class SourceState {
    // 1 = running, 2 = stopped
    public int state = 2;

    public synchronized void setState(int newState) {
        this.state = newState;
    }

    public synchronized boolean isRunning() {
        int localState = state;
        return localState == 1;
    }
}
