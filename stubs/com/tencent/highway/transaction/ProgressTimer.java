package com.tencent.highway.transaction;

/**
 * Stand-in for the highway upload engine's progress watchdog of a transaction. The engine sends
 * nothing in this build, so a check never finds an error (errorCode stays 0 until reset).
 */
public class ProgressTimer {

    public final Transaction transaction;
    public int errorCode;

    public ProgressTimer(Transaction transaction) {
        this.transaction = transaction;
    }

    public void check() {
    }

    public void reset() {
        errorCode = 0;
    }
}
