/*
 * Holds callbacks until markReady is called, then runs them in insertion order. After that point,
 * runWhenReady runs each new action immediately on the caller's thread.
 */
package com.tencent.news.startup.boot.task

/**
 * 待执行动作队列，用于延迟初始化期间缓存请求。
 */
class PendingActionQueue {
    private val pendingActions = ArrayList<() -> Unit>()
    private val lock = Any()

    var ready = false
        private set

    fun runWhenReady(action: () -> Unit) {
        synchronized(lock) {
            if (ready) {
                action()
            } else {
                pendingActions.add(action)
            }
        }
    }

    fun markReady() {
        synchronized(lock) {
            ready = true
            // Actions run while the lock is held, so a concurrent runWhenReady waits until the
            // queue has been drained.
            pendingActions.forEach { it() }
            pendingActions.clear()
        }
    }
}
