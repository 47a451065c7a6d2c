/*
 * Holds at most one value behind a ReentrantLock. put() stores a value and wakes one waiter,
 * take() waits until a value exists and removes it, and tryTake() does the same with a timeout in
 * milliseconds. peek() reads the volatile field without locking or removing it.
 */
package com.tencent.ams.adcore.common.utils;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 阻塞式的单元素容器, 类似于BlockingQueue
 */
public class BlockingItem<T> {
    public final Lock lock = new ReentrantLock();
    public final Condition notEmpty = lock.newCondition();
    private volatile T item;

    public T peek() {
        return item;
    }

    public void put(T item) {
        lock.lock();
        try {
            this.item = item;
            // Putting null clears the slot without a signal, so takers keep waiting.
            if (item != null) {
                notEmpty.signal();
            }
        } finally {
            lock.unlock();
        }
    }

    public T take() throws InterruptedException {
        lock.lock();
        try {
            while (item == null) {
                notEmpty.await();
            }
            T i = item;
            item = null;
            return i;
        } finally {
            lock.unlock();
        }
    }

    public T tryTake(long time) throws InterruptedException {
        lock.lock();
        try {
            while (true) {
                if (item != null) {
                    T i = item;
                    item = null;
                    return i;
                } else if (!notEmpty.await(time, TimeUnit.MILLISECONDS)) {
                    break;
                }
            }
            return null;
        } finally {
            lock.unlock();
        }
    }
}
