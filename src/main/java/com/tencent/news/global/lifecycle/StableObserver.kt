/*
 * Runs the foreground or background callback only after the lifecycle has stayed started or
 * stopped for the full delay, posted on the main handler. Each ON_START or ON_STOP cancels both
 * pending runnables before posting its own, so a quick flip back cancels the earlier post.
 */
package com.tencent.news.global.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.tencent.news.global.handler.MainHandler

class StableObserver(val onStableForeground: (() -> Unit)?, val onStableBackground: (() -> Unit)?,
                     val delay: Long) : LifecycleObserver {

    private val handler = MainHandler.executor

    /**
     * These runnable instances are kept fixed so that remove can find and cancel the exact pending
     * post.
     */
    private val foregroundRunnable = Runnable { onStableForeground?.invoke() }
    private val backgroundRunnable = Runnable { onStableBackground?.invoke() }

    @Suppress("unused")
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onForeground() {
        handler.remove(foregroundRunnable)
        handler.remove(backgroundRunnable)
        handler.postDelayed2(foregroundRunnable, delay)
    }

    @Suppress("unused")
    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun onBackground() {
        handler.remove(foregroundRunnable)
        handler.remove(backgroundRunnable)
        handler.postDelayed2(backgroundRunnable, delay)
    }

}
