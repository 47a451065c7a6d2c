/*
 * Stands in for an object that arrives later, forwarding each proxied call to it by reflection
 * once setResult supplies it. Before then, main-thread calls are queued and return null, while
 * other threads wait on the lock. setResult posts the queued calls to TaskBridge's dispatcher and
 * wakes the waiters. Cancel, or a null result, drops the queue and makes pending and future calls
 * return null.
 */
package com.tencent.news.preloader.proxy2

import com.tencent.news.extension.isMainThread
import com.tencent.news.task.entry.TaskBridge
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

open class PendingCallHandler : InvocationHandler {
    private lateinit var lock: Any
    private lateinit var pendingTasks: MutableList<Runnable>

    private var result: Any? = null

    @Volatile
    private var cancelled: Boolean = false

    companion object {
        private fun dispatch(handler: PendingCallHandler, method: Method, args: Array<Any?>?) {
            handler.invokeOnTarget(method, args)
        }
    }

    init {
        lock = Any()
        pendingTasks = mutableListOf()
    }

    override fun invoke(proxy: Any?, method: Method, args: Array<Any?>?): Any? {
        synchronized(lock) {
            if (cancelled) return null
            if (result == null) {
                // On the main thread the call is queued until a result arrives instead of blocking
                if (isMainThread(Thread.currentThread())) {
                    pendingTasks.add(Runnable {
                        dispatch(this, method, args)
                    })
                    return null
                }
                // The loop guards against spurious wakeups; cancel also ends the wait, and
                // invokeOnTarget then returns null.
                while (result == null && !cancelled) {
                    (lock as Object).wait()
                }
            }
        }
        return invokeOnTarget(method, args)
    }

    private fun invokeOnTarget(method: Method, args: Array<Any?>?): Any? {
        if (cancelled) return null
        return if (args == null) {
            ReflectionInvoker.invoke(method, result)
        } else {
            ReflectionInvoker.invoke(method, result, *args)
        }
    }

    /**
     * cancelled is volatile and set before locking, so invokeOnTarget, which runs outside the
     * lock, sees it without synchronising.
     */
    fun cancel() {
        cancelled = true
        synchronized(lock) {
            pendingTasks.clear()
            (lock as Object).notifyAll()
        }
    }

    fun setResult(value: Any?) {
        if (cancelled) return
        if (value == null) {
            cancel()
            return
        }
        synchronized(lock) {
            result = value
            // Queued calls run later on the dispatcher, not on the thread that supplies the
            // result.
            for (runnable in pendingTasks) {
                TaskBridge.getDispatcher().post(runnable)
            }
            pendingTasks.clear()
            (lock as Object).notifyAll()
        }
    }
}
