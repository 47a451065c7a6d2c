/*
 * Runs a repeating pull loop on the main dispatcher that fetches data for every active poll item
 * and hands each item its own slice. On each pass, if any registered module is active, the active
 * modules are collected and passed to the puller. Its success callback may reset the interval from
 * the server-supplied time and then dispatches each module's value by key. The loop sleeps
 * pullInterval between passes. start and stop control the loop through the isRunning flag and
 * cancelling the scope. Foreground and background state come from RxBus events and, when the app
 * returns to the foreground, can restart the loop early.
 */
package com.tencent.news.pollbusline

import android.os.SystemClock
import com.tencent.news.pollbusline.api.PollItem
import com.tencent.news.pollbusline.api.PollLogger
import com.tencent.news.pollbusline.api.PollPuller
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.EmptyLoaderHolder
import com.tencent.news.ui.EmptyStateHolder
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object PullService {
    private var scope: CoroutineScope? = null
    /**
     * Milliseconds between passes; a successful pull replaces it with the returned time, clamped
     * to at least 5000.
     */
    var pullInterval = 30_000L
    private var foreground = true

    private val pullRequestLazy = lazy{ PollMsgPuller() }

    /**
     * Checked by the loop condition, so stop ends the loop even if cancellation has not yet
     * reached it.
     */
    private var isRunning = false

    private val pullRequester: PollPuller
        get() = pullRequestLazy.value

    @JvmStatic
    fun start() {
        PollLogger.log("start.")
        isRunning = true

        // 确保当前没有循环在运行

        scope?.run {
            // Cancelling the previous scope means calling start twice never leaves two loops
            // pulling in parallel.
            if (isActive) cancel("stop old scope before start a new loop")
        }

        // 启动拉取循环

        val name = CoroutineName("NewsPullService")
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                PollLogger.log("coroutine error msg:${exception.message}")
            }
        }
        // SupervisorJob keeps one failed child from cancelling the scope, and the handler only
        // logs uncaught coroutine exceptions.
        val context = Dispatchers.Main + SupervisorJob() + name + exceptionHandler
        scope = CoroutineScope(context).apply {
            launch {
                // The pull happens before the first delay, so a fresh start pulls immediately.
                while (isRunning && isActive) {
                    try {
                        if (hasActiveModules) {
                            val modules = collectEnabledModules
                            pullRequester.pullMessages(modules, dataCallback = { data, time ->
                                val newInterval = time.coerceAtLeast(5_000L)
                                if (pullInterval != newInterval) {
                                    PollLogger.log("Pull interval updated from $pullInterval to $newInterval")
                                    pullInterval = newInterval
                                }
                                PollLogger.log("Pull success")
                                modules.forEach { module -> module.dispatch(data.optString(module.key)) }
                                PollLogger.log("All data dispatched.")
                            }, errorCallback = { msg ->
                                PollLogger.log("Pull failed: $msg")
                            })
                            // This is recorded after pullMessages returns, whether or not the
                            // error callback fires.
                            lastPullTime = SystemClock.elapsedRealtime()
                        }
                    } catch (e: Exception) {
                        // Cancellation is rethrown so that stop or a restart ends the coroutine
                        // instead of being logged and looping again.
                        if (e is CancellationException) throw e
                        PollLogger.log("pull loop error msg:${e.message}")
                    }
                    delay(pullInterval)
                }
            }
        }
    }

    @JvmStatic
    fun stop(why: String) {
        isRunning = false
        scope?.run {
            if (isActive) cancel("canceled by $why")
        }
    }

    private var lastPullTime = 0L

    /**
     * Subscriptions start on first access to this object; an EmptyLoaderHolder event counts as
     * foreground and an EmptyStateHolder event counts as background.
     */
    init {
        RxBus.getInstance().toObservable(EmptyLoaderHolder::class.java).subscribe({ onEmptyLoaderEvent(it) }, {
            it.printStackTrace()
        })
        RxBus.getInstance().toObservable(EmptyStateHolder::class.java).subscribe({ onEmptyStateEvent(it) }, {
            it.printStackTrace()
        })
    }

    fun onForeground() {
        foreground = true
        // For example, with a 30000 interval and the last pull 45000 ago, the loop restarts and
        // pulls at once; otherwise the running loop keeps its schedule.
        if (SystemClock.elapsedRealtime() - lastPullTime > pullInterval) {
            stop("back foreground")
            start()
            PollLogger.log("App foreground after a while, start pull now!")
        }
    }

    /**
     * In the background, only enabled items with isPolling set stay active.
     */
    fun isModuleActive(it: PollItem) = it.isEnable() && (foreground || it.isPolling)
    private val hasActiveModules: Boolean
        get() = PullModuleSet.modules.any(::isModuleActive)
    /**
     * Rebuilt on every pass, so items added or toggled between passes take effect on the next
     * pull.
     */
    private val collectEnabledModules: List<PollItem>
        get() {
            PollLogger.log("Preparing pull module:")
            return mutableListOf<PollItem>().apply {
                PullModuleSet.modules.forEach {
                    if (isModuleActive(it)) {
                        PollLogger.log(it.key)
                        add(it)
                    }
                }
            }
        }

    fun onBackground() {
        foreground = false
    }

    private fun onEmptyLoaderEvent(it: EmptyLoaderHolder?) = onForeground()
    private fun onEmptyStateEvent(it: EmptyStateHolder?) = onBackground()
}
