/*
 * Passes at most one value from one thread to another. put replaces the value and wakes a waiter,
 * while take and tryTake remove it under the same lock. A new put overwrites any value not yet
 * taken.
 */
package com.tencent.ads.legonative.utils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BlockingItem<T> {
    public final Lock lock = new ReentrantLock();
    public final Condition notEmpty = lock.newCondition();

    private volatile T item;

    public T peek() {
        return item;
    }

    public void put(T element) {
        lock.lock();
        try {
            this.item = element;
            // Putting null clears the slot without waking any waiter.
            if (element != null) {
                notEmpty.signal();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Waits until a non-null value is present, then clears the slot so each put value is taken
     * once.
     */
    public T take() throws InterruptedException {
        lock.lock();
        try {
            T element = null;
            while (element == null) {
                while (this.item == null) {
                    notEmpty.await();
                }
                element = this.item;
                this.item = null;
            }
            return element;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the value at once if present; otherwise it waits up to the given milliseconds and
     * returns null when a wait times out. A wakeup that finds the slot empty starts a fresh full
     * wait, so the total time can exceed the argument.
     */
    public T tryTake(long millisecond) throws InterruptedException {
        lock.lock();
        try {
            while (true) {
                if (this.item != null) {
                    T element = this.item;
                    this.item = null;
                    return element;
                }
                if (!notEmpty.await(millisecond, TimeUnit.MILLISECONDS)) {
                    break;
                }
            }
            return null;
        } finally {
            lock.unlock();
        }
    }
}
