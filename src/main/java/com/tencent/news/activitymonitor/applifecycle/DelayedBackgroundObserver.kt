/*
 * Runs a background callback on the main handler after a delay once the app is backgrounded, and
 * cancels it if the app returns to the foreground first. The callback is one shared Runnable, so a
 * repeated onBackground restarts the delay instead of queueing a second run.
 */
package com.tencent.news.activitymonitor.applifecycle

import com.tencent.news.global.handler.MainHandler
import com.tencent.news.utils.remotevalue.RemoteValueConfig

/**
 * 实现进入后台时延迟调用回调
 * @param backgroundDelay 进入后台之后延迟多长时间调用
 */
class DelayedBackgroundObserver(background: (() -> Unit)?, backgroundDelay: Long = 0, foreground: (() -> Unit)? = null) : BaseLifeCycleObserver() {

    var backgroundAction: (() -> Unit)?
    var backgroundDelay: Long
    var foregroundAction: (() -> Unit)?
    lateinit var handler: MainHandler.HandlerExecutor
    lateinit var backgroundTask: Runnable

    init {
        backgroundAction = background
        // 减去后台触发的时间补偿，限制最小值为 0
        this.backgroundDelay = Math.max(0, backgroundDelay - RemoteValueConfig.getBackgroundTriggerSpan())
        this.foregroundAction = foreground
        this.handler = MainHandler.getExecutor()
        this.backgroundTask = Runnable { runBackgroundAction() }
    }

    private fun runBackgroundAction() {
        backgroundAction?.invoke()
    }

    override fun onBackground() {
        handler.remove(backgroundTask)
        handler.postDelayed2(backgroundTask, backgroundDelay)
    }

    override fun onForeground() {
        handler.remove(backgroundTask)
        foregroundAction?.invoke()
    }

}
