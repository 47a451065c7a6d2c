/*
 * Timed wait and wake-up on one private monitor: awaitTimeout blocks the caller for up to 30
 * seconds, and notifyWaiter wakes one thread waiting on the same object.
 */
package com.tencent.ktsdk.qimei.webview;

public class WaitLock {

    public final Object lock = new Object();

    public final int timeoutMs = 30000;

    public void notifyWaiter() {
        synchronized (this.lock) {
            // notify wakes at most one thread, namely one already blocked in awaitTimeout on this
            // lock.
            this.lock.notify();
        }
    }

    public void awaitTimeout() {
        try {
            synchronized (this.lock) {
                // Waits on the literal 30000, which equals timeoutMs. The wait ends on a notify or
                // after 30000 ms; an interrupt also ends it, and its stack trace is printed.
                this.lock.wait(30000L);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
