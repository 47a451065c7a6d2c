/*
 * Forwards app lifecycle events from the RxBus to AppStateManager: a PatchRedirectGuard event
 * leads to onForeground() and an ActivityMonitorStub event leads to onBackground(), and the event
 * objects themselves are never read. register() opens both subscriptions in one call, and each
 * error callback only prints the stack trace.
 */
package com.tencent.news.startup.boot.task.kmm

import com.tencent.news.activitymonitor.ActivityMonitorStub
import com.tencent.news.activitymonitor.PatchRedirectGuard
import com.tencent.news.core.platform.AppStateManager
import com.tencent.news.rx.RxBus

/**
 * KMM 应用状态接线引导任务
 *
 * 将 Android 生命周期事件转发到 KMM AppStateManager，
 * 使 KMM 模块能感知前后台状态变化。
 *
 * 监听事件:
 * - com.tencent.news.activitymonitor.PatchRedirectGuard（前台）—— 触发 AppStateManager.onForeground()
 * - com.tencent.news.activitymonitor.ActivityMonitorStub（后台）—— 触发 AppStateManager.onBackground()
 */
internal object AppStateBootTask {

    fun register() {
        // Both subscriptions are taken on this one default bus instance.
        val rxBus = RxBus.getDefault()

        // 前台事件 -> AppStateManager.onForeground()
        rxBus.toObservable(PatchRedirectGuard::class.java)
            .subscribe(
                { onForegroundEvent(it) },
                { onAppStateError(it) },
            )

        // 后台事件 -> AppStateManager.onBackground()
        rxBus.toObservable(ActivityMonitorStub::class.java)
            .subscribe(
                { onBackgroundEvent(it) },
                { onAppEventError(it) },
            )
    }

    /**
     * The parameter exists only so the signature fits the subscriber lambda, since the state
     * change takes no input.
     */
    private fun onForegroundEvent(
        @Suppress("UNUSED_PARAMETER")
        event: PatchRedirectGuard,
    ) = AppStateManager.onForeground()

    private fun onBackgroundEvent(
        @Suppress("UNUSED_PARAMETER")
        event: ActivityMonitorStub,
    ) = AppStateManager.onBackground()

    private fun onAppStateError(throwable: Throwable) = throwable.printStackTrace()
    private fun onAppEventError(throwable: Throwable) = throwable.printStackTrace()
}
