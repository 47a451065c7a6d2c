package com.tencent.qqlive.tvkplayer.tools.utils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A read-write lock whose write side has a condition: a caller holding the write lock can wait
 * (at most a given time) until another thread signals, e.g. that an answer was stored.
 */
public class TVKReadWriteLock extends ReentrantReadWriteLock {
    private final Condition writeCondition = writeLock().newCondition();

    /**
     * The caller must hold the write lock; it is released while waiting.
     */
    public void writeLockCondWait(long timeOutMills) {
        try {
            writeCondition.await(timeOutMills, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The caller must hold the write lock.
     */
    public void writeLockCondSignalAll() {
        writeCondition.signalAll();
    }
}
