/*
 * Extends ReentrantReadWriteLock with timed lock attempts in milliseconds and one condition bound
 * to the write lock. The try methods and writeLockCondWait absorb up to MAX_INTERRUPT_NUM
 * interruptions, logging each one. The signal and wait methods take and release the write lock
 * themselves. One thread waits in writeLockCondWait while another wakes it through
 * writeLockCondSignal or writeLockCondSignalAll.
 */
package com.tencent.rtcengine.core.utils.lock;

import com.tencent.rtcengine.core.utils.Logger2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RTCReadWriteLock extends ReentrantReadWriteLock {

    private static final String TAG = "RTCReadWriteLock";

    private final Condition mWriteLockCond;

    private static final int MAX_INTERRUPT_NUM = 3;

    public RTCReadWriteLock() {
        mWriteLockCond = writeLock().newCondition();
    }

    /**
     * Returns tryLock's result: false means the timeout passed, and true obliges the caller to
     * unlock the read lock. Each interruption clears the interrupt status and starts a fresh full
     * timeout; after the third, a new InterruptedException is thrown.
     */
    public boolean readTryLock(long timeout) throws InterruptedException {
        for (int i = MAX_INTERRUPT_NUM - 1; i >= 0; i--) {
            try {
                return readLock().tryLock(timeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Logger2.logException(TAG, e);
            }
        }

        throw new InterruptedException("tryLock interrupted.");
    }

    /**
     * Same retry rule as readTryLock, applied to the write lock.
     */
    public boolean writeTryLock(long timeout) throws InterruptedException {
        for (int i = MAX_INTERRUPT_NUM - 1; i >= 0; i--) {
            try {
                return writeLock().tryLock(timeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Logger2.logException(TAG, e);
            }
        }

        throw new InterruptedException("tryLock interrupted.");
    }

    public void writeLockCondSignal() {
        // Signalling the condition requires holding the write lock; a waiter in writeLockCondWait
        // resumes only after the unlock below.
        writeLock().lock();
        try {
            mWriteLockCond.signal();
        } catch (IllegalMonitorStateException e) {
            Logger2.logException(TAG, e);
        } finally {
            writeLock().unlock();
        }
    }

    public void writeLockCondSignalAll() {
        writeLock().lock();
        try {
            mWriteLockCond.signalAll();
        } catch (IllegalMonitorStateException e) {
            Logger2.logException(TAG, e);
        } finally {
            writeLock().unlock();
        }
    }

    /**
     * Returns true when signalled before the timeout, and false when the timeout elapses or three
     * interruptions occur. await releases the write lock while waiting and takes it back before
     * returning, so the finally block can release it.
     */
    public boolean writeLockCondWait(long timeout) {
        writeLock().lock();
        try {
            for (int i = MAX_INTERRUPT_NUM - 1; i >= 0; i--) {
                try {
                    return mWriteLockCond.await(timeout, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    Logger2.logException(TAG, e);
                }
            }
        } finally {
            writeLock().unlock();
        }

        return false;
    }
}
