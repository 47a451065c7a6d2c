/*
 * Hands one value from a setter thread to a taker thread. Setting a non-null value signals one
 * waiter under the lock. takeValue waits until a value appears or the timeout expires, then clears
 * it, so each value is taken only once.
 */
package com.tencent.ams.dynamicwidget.utils

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class BlockingValue<T> {
    @Volatile
    var value: T? = null
        set(value) {
            lock.lock()
            try {
                field = value
                if (value != null) {
                    condition.signal()
                }
            } finally {
                lock.unlock()
            }
        }

    private val lock: Lock = ReentrantLock()
    private val condition: Condition = lock.newCondition()

    @Throws(InterruptedException::class)
    fun takeValue(timeout: Long): T? {
        lock.lock()
        try {
            while (value == null) {
                // Each wakeup that finds no value starts a fresh timeout, so the total wait can go
                // beyond timeout.
                if (!condition.await(timeout, TimeUnit.MILLISECONDS)) {
                    return null
                }
            }
            val temp = value
            value = null
            return temp
        } finally {
            lock.unlock()
        }
    }
}
