/*
 * Holds the proxy's lifecycle code behind synchronized accessors, so the proxy and the state
 * checker read one consistent value across threads.
 */
package com.tencent.rtcengine.core.enginewrapper;

public class EngineState {
    // 0: idle, 1: initializing, 2: init succeeded, 3: init failed
    public int state = 0;

    public synchronized void setState(int state) {
        if (this.state != state) {
            this.state = state;
        }
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized boolean isState(int state) {
        return this.state == state;
    }
}
