/*
 * Decides when a guide tip may run. start() subscribes to events that each call scheduleCheck().
 * scheduleCheck() cancels any pending task and runs canShowTips(); if that passes, it posts
 * pollingTask on the main handler. The task rechecks, then runs action or calls onDismissed(). A
 * companion-level exclusiveOwner, shared by every instance, lets one exclusive checker block the
 * others until its onDismissed().
 */
package com.tencent.news.submenu.widget

import androidx.annotation.VisibleForTesting
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.activitymonitor.PageContainer
import com.tencent.news.extension.isFalse
import com.tencent.news.extension.isNotTrue
import com.tencent.news.extension.isTrue
import com.tencent.news.framework.entry.ActivityProvider
import com.tencent.news.framework.entry.DetailPageMarker
import com.tencent.news.framework.entry.EnabledProvider
import com.tencent.news.framework.entry.FlagHolder
import com.tencent.news.framework.entry.SplashAdApi
import com.tencent.news.global.handler.MainHandler
import com.tencent.news.oauth.service.LoginCallback
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * 引导提示的冲突检测：闪屏广告、首页不可见、权限申请、登录弹窗时延后播放
 */
open class TipsConflictChecker @JvmOverloads constructor(
    var title: String = "",
    var action: Runnable? = null, // 满足条件要执行的
    var condition: (() -> Boolean)? = null,
    var skipSplashAd: Boolean = false,          // 不监听定时轮询事件
    var skipPermission: Boolean = false,        // 跳过权限冲突
    var ignoreHomeVisibility: Boolean = false,  // 忽略首页可见
    var stopAfterShow: Boolean = false,         // 检测通过后就停止监听
    var ignoreLoginDialog: Boolean = false,     // 忽略登录弹窗出现
    var exclusive: Boolean = false              // 独占：通过检测后其他独占引导需等它 onDismissed()
) {
    /**
     * True from start() until stop(); with stopAfterShow, it becomes false after the first passing
     * scheduleCheck().
     */
    var running: Boolean = false
        private set
    private val splashAdListener by lazy { SubscriptionHelper() }
    private val timerPollingListener by lazy { SubscriptionHelper() }
    private val permissionListener by lazy { SubscriptionHelper() }

    open fun start() {
        running = true
        // The splash-option subscription is made whatever the flags are.
        splashAdListener.subscribe(SplashAdApi.SplashOptions::class.java) {
            scheduleCheck()
        }

        // 定时轮询事件
        if (!skipSplashAd) {
            timerPollingListener.subscribe(FlagHolder::class.java) {
                scheduleCheck()
            }
        }

        // 权限申请事件
        if (!skipPermission) {
            permissionListener.subscribe(DetailPageMarker::class.java) {
                scheduleCheck()
            }
        }
    }

    /**
     * Only clears subscriptions; an already posted pollingTask still fires.
     */
    open fun stop() {
        running = false
        splashAdListener.clearSubscription()
        timerPollingListener.clearSubscription()
        permissionListener.clearSubscription()
    }

    /**
     * Rechecks because state may change during the delay. On failure it releases any exclusive
     * slot and does not retry until the next event.
     */
    private var pollingTask: Runnable = Runnable {
        if (canShowTips()) {
            action?.run()
        } else {
            onDismissed()
        }
    }

    /**
     * Conditions are tested in order, and the first one that blocks returns false.
     */
    open fun canShowTips(): Boolean {
        if (condition?.invoke().isFalse()) return false

        // 另一个独占引导正在展示，稍后播放
        val owner = exclusiveOwner
        // The owner itself passes, so its own delayed recheck is not blocked by its slot.
        if (exclusive && owner != null && owner !== this) {
            showTip("${title}其他独占引导正在展示，稍后播放引导")
            return false
        }

        // 正在显示闪屏广告， 稍后播放
        if (getSplashAdState().isSplashShown()) {
            showTip("${title}正在显示闪屏广告，稍后播放引导")
            return false
        }

        // 首页已不可见，稍后播放
        if (!ignoreHomeVisibility && getCurrentPage()?.isPageShowing.isNotTrue()) {
            showTip("${title}首页不可见，稍后播放引导")
            return false
        }
        // 正在申请权限，稍后播放
        if (getPermissionService()?.isEnabled().isTrue()) {
            showTip("${title}正在申请权限，稍后播放引导")
            return false
        }

        // 正在展示登陆弹窗，稍后播放
        if (!ignoreLoginDialog && ActivityMonitor.getCurrentActivity() is LoginCallback) {
            showTip("${title}正在展示登陆弹窗，稍后播放引导")
            return false
        }

        return true
    }

    fun startPolling() {
        stop()
        MainHandler.getMainHandler().removeCallbacks(pollingTask)
    }

    /**
     * Each call cancels the previously posted task, so bursts collapse into one run. For example,
     * passing checks at 0 ms and 400 ms give a single action attempt at 1400 ms.
     */
    fun scheduleCheck(): Boolean {
        MainHandler.getMainHandler().removeCallbacks(pollingTask)
        if (!canShowTips()) return false
        // An exclusive checker holds the slot from its passing check until onDismissed().
        if (exclusive) {
            // The slot is taken before posting, so other exclusive checkers fail during the delay
            // and until dismissal.
            exclusiveOwner = this
        }
        MainHandler.getMainHandler().postDelayed(pollingTask, getPollingInterval())
        if (stopAfterShow) {
            stop()
        }
        return true
    }

    /**
     * 引导已消失：独占的检测器释放占位，其他独占引导可以继续展示
     */
    fun onDismissed() {
        if (exclusiveOwner === this) {
            exclusiveOwner = null
        }
    }

    @VisibleForTesting
    open fun getCurrentPage(): PageContainer? = ActivityProvider.ActivityProviderHolder.instance.getCurrentRecord()

    /**
     * Uses the default splash instance when none has been set.
     */
    @VisibleForTesting
    open fun getSplashAdState(): SplashAdApi = SplashAdApi.SplashAdHolder.splashAd ?: SplashAdApi.SplashAdHolder.defaultSplashAd

    @VisibleForTesting
    open fun getPermissionService(): EnabledProvider? = Services.instance().get(EnabledProvider::class.java)

    /**
     * Delay in milliseconds between a passing check and running pollingTask.
     */
    @VisibleForTesting
    open fun getPollingInterval() = 1000L

    private fun showTip(tip: String) {
    }

    companion object {
        /** The exclusive checker whose tip currently holds the slot, if any. */
        private var exclusiveOwner: TipsConflictChecker? = null
    }
}
