/*
 * Decides whether and when to show the notification guide popup, using companion fields as
 * process-wide state. start marks the page as entered, stamps a start time, subscribes once to a
 * reset event and posts NotifyGuideTask. That task adjusts push frequency and then calls
 * scheduleShow, which checks eligibility, loads the remote copy and posts tryShowGuide after the
 * remaining delay. tryShowGuide checks the splash state and the home channel again before
 * showDialog hands the dialog to PopupManager. guideShown stops further scheduling until a
 * PlaceholderHolder event clears it together with the stored time.
 */
package com.tencent.news.usergrowth.controller

import android.content.Context
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.dialog.PopDialogItem
import com.tencent.news.dialog.PopupManager
import com.tencent.news.extension.isNotTrue
import com.tencent.news.extension.isTrue
import com.tencent.news.log.LogFacade
import com.tencent.news.model.NotifyGuideWuWeiConfig
import com.tencent.news.push.notify.NotificationStatus
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.utils.StartFromManager
import com.tencent.news.submenu.navigation.ChannelTabMapper
import com.tencent.news.submenu.navigation.NavigationApi
import com.tencent.news.tad.business.splash.SplashSkipController
import com.tencent.news.task.TaskDispatcher
import com.tencent.news.ui.PlaceholderHolder
import com.tencent.news.usergrowth.api.interfaces.push.PushPopupController
import com.tencent.news.usergrowth.view.NotifyGuideDialog
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.rx.RxBus
import com.tencent.renews.network.netstatus.NetStatusHelper
import java.lang.ref.WeakReference

/**
 * 通知栏引导控制器：管理显示逻辑、每日适量调整推送频率规则、事件订阅重置、新安装不弹窗限制、显示冷却控制。
 */
class NotifyGuideController {

    /**
     * These fields are static, so the single instance and the static entry points share one set of
     * state for the whole process.
     */
    companion object {
        @JvmField
        val instance: NotifyGuideController = NotifyGuideController()

        /**
         * Set by start and cleared by clearEntered; tryShowGuide reads it before it will open the
         * dialog.
         */
        @JvmField
        var hasEntered: Boolean = false

        /**
         * Guards subscribeResetEvent so that only one RxBus subscription is made. No shown code
         * resets it.
         */
        @JvmField
        var subscribed: Boolean = false

        /**
         * Set when the dialog is attempted or when canShowGuide fails. While set, start and
         * scheduleShow return early.
         */
        @JvmField
        var guideShown: Boolean = false

        /**
         * Epoch seconds from which scheduleShow measures elapsed time. Zero means not yet stamped.
         */
        @JvmField
        var lastShowTime: Long = 0L

        /**
         * Weak, so the dialog can be collected; showDialog creates a new one when the reference
         * has been cleared.
         */
        @JvmField
        var dialogRef: WeakReference<NotifyGuideDialog> = WeakReference(null)

        /**
         * 委托给控制器执行每日适量推送频率强制调整逻辑。
         * 通知未开启且所选频率索引大于 1 时调整。
         */
        @JvmStatic
        fun runPushFrequencyCheck(controller: NotifyGuideController) {
            controller.checkAndAdjustPushFrequency()
        }

        /**
         * 重置显示冷却，等待下一次重新计算冷却时间。
         */
        @JvmStatic
        fun resetOnEvent(it: PlaceholderHolder) {
            // Clearing both lets the next start stamp a fresh time and schedule again. The event's
            // content is not read.
            guideShown = false
            lastShowTime = 0L
        }

        /**
         * 最终检查是否适合展示弹窗，包含开屏状态、页面进入状态、首页频道校验等限制。
         * 更新显示状态并调用对话框。
         */
        @JvmStatic
        fun tryShowGuide(context: Context, data: NotifyGuideWuWeiConfig.Data) {
            if (!SplashSkipController::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            // If the service is absent, `== true` yields false, so a missing service counts as no
            // splash showing.
            val skipping = Services.get(SplashSkipController::class.java, "_default_impl_", null)?.isSplashShowing() == true
            if (!skipping) {
                if (!SplashSkipController::class.java.isInterface) {
                    throw IllegalArgumentException("receiver must be interface")
                }
                // A missing service likewise counts as skip not enabled.
                val enabled = Services.get(SplashSkipController::class.java, "_default_impl_", null)?.isSkipEnabled() == true
                // Continues only when skip is off and hasEntered is set.
                if (!enabled && !hasEntered.isNotTrue()) {
                    val controller = instance
                    // Both values must be non-empty and equal the literals. A null channel fails
                    // the check and falls through to the log.
                    if (StringUtil.isEqualNonEmpty(controller.getCurrentChannel(), "news_news_top") &&
                        StringUtil.isEqualNonEmpty(controller.getChannelName(), "news_news")
                    ) {
                        // Set before showDialog, so even a dialog that declines to show is not
                        // rescheduled until a reset.
                        guideShown = true
                        controller.showDialog(context, data)
                        return
                    }
                }
            }
            // Reached by every failed check above; the log includes both channel values.
            val controller = instance
            LogFacade.error(
                "NotifyGuide",
                "环境不适合显示 ${controller.getChannelName()}--${controller.getCurrentChannel()}"
            )
        }
    }

    /**
     * 记录应用首次安装时间戳（仅新安装首次启动时记录）。
     */
    fun recordFirstInstall() {
        // Start type 1 is stamped as the install time; canShowGuide blocks on the same value.
        if (StartFromManager.pendingStartType == 1) {
            NotifyGuidePrefs.instance.recordInstallTime()
        }
    }

    /**
     * 将推送频率调整为每日适量（索引 1），并通知推送服务。
     * 前提：远程开关未禁用、通知未开启、当前索引大于 1。
     */
    fun checkAndAdjustPushFrequency() {
        // Defaults to false, so the adjustment runs unless the switch is set remotely.
        if (RDConfig.getLegacySwitch("disable_adjust_push_frequency", false)) {
            return
        }
        if (NotificationStatus.isNotificationEnabled()) {
            return
        }
        val prefs = NotifyGuidePrefs.instance
        // Covers the unset default of -1. For example, a stored 3 is rewritten to 1, while 0 or 1
        // are left unchanged.
        if (prefs.getSelectIndex() <= 1) {
            return
        }
        prefs.setSelectIndex(1)
        // Called only when the service resolves.
        Services.get(PushPopupController::class.java)?.recordPush("2")
        LogFacade.warnMessage("NotifyGuide", "checkAndAdjustPushFrequency to 每日适量")
    }

    /**
     * 判断当前是否满足通知栏引导弹窗显示的全部条件：
     * 非新安装、至少已安装一天、未达最大显示次数、不在间隔期、网络可用。
     */
    fun canShowGuide(): Boolean {
        // Checks run cheapest first. The first failure logs its reason and returns false.
        if (StartFromManager.pendingStartType == 1) {
            LogFacade.warnMessage("NotifyGuide", "新安装不出")
            return false
        }
        val prefs = NotifyGuidePrefs.instance
        if (prefs.getInstallDays() == 0) {
            LogFacade.warnMessage("NotifyGuide", "新安装当天不出")
            return false
        }
        val times = prefs.getShowTimes()
        val maxTimes = RemoteConfigValues.getMaxShowTimes()
        // For example, 3 shows against a maximum of 3 returns false.
        if (times >= maxTimes) {
            LogFacade.info("NotifyGuide", "显示次数已够$times:$maxTimes")
            return false
        }
        // True while the store's interval since the last recorded show has not passed.
        if (prefs.isShowLimited()) {
            LogFacade.info("NotifyGuide", "显示间隔受限")
            return false
        }
        if (!NetStatusHelper.isConnected()) {
            LogFacade.info("NotifyGuide", "无网络")
            return false
        }
        return true
    }

    /**
     * 获取无为配置中当前分组的数据。
     * 如果未配置或 Android 文案为空则返回 null。
     */
    fun getGuideData(): NotifyGuideWuWeiConfig.Data? {
        val config = AppEnv.getConfig().configManager.getConfig(NotifyGuideWuWeiConfig::class.java)
        if (config == null) {
            LogFacade.error("NotifyGuide", "未获取到无为配置信息 null")
            return null
        }
        // The remote group id selects which entry of the config is used.
        val groupId = RemoteConfigValues.getNotificationPopupCopywriting()
        if (StringUtil.isEmpty(groupId)) {
            LogFacade.error("NotifyGuide", "未获取到无为配置信息 groupId:$groupId")
            return null
        }
        val data = config.getConfig(groupId)
        // Returns data only when androidText is non-null and non-empty. Otherwise it logs and
        // returns null.
        if (data?.androidText?.isNotEmpty() == true) {
            return data
        }
        LogFacade.error("NotifyGuide", "未获取到无为配置信息 data")
        return null
    }

    /**
     * 获取当前所选导航频道 ID。
     */
    fun getCurrentChannel(): String? {
        Services.instance()
        return Services.get(NavigationApi::class.java)?.getCurrentChannel()
    }

    /**
     * 获取当前主频道名称（如 "news_news"）。
     */
    fun getChannelName(): String? {
        Services.instance()
        // The selected tab is mapped to a channel id, which tryShowGuide compares with
        // "news_news".
        return ChannelTabMapper.toChannelId(Services.get(NavigationApi::class.java)?.getSelectedTab())
    }

    /**
     * 获取当前活跃的 {@link NotifyGuideDialog} 弹窗实例。
     * 使用弱引用管理，避免内存泄漏。
     */
    fun getDialog(): NotifyGuideDialog? = dialogRef.get()

    /**
     * 清除当前页面进入标志。
     */
    fun clearEntered() { hasEntered = false }

    /**
     * 订阅 {@link PlaceholderHolder} 事件，接收到后重置显示冷却计时器。
     * 防止重复注册。
     */
    fun subscribeResetEvent() {
        // The subscription is created at most once per process, no matter how many times start
        // runs.
        if (subscribed.isNotTrue()) {
            subscribed = true
            RxBus.getDefault().toObservable(PlaceholderHolder::class.java)
                .subscribe { resetOnEvent(it) }
        }
    }

    /**
     * 显示对话框：准备弹窗内容后交给弹窗管理器以优先级 920 展示，
     * 展示成功则记录一次显示。
     */
    fun showDialog(context: Context, data: NotifyGuideWuWeiConfig.Data) {
        // Reuses the dialog while it is still referenced; otherwise it creates a new one and
        // stores only a weak reference.
        val dialog = getDialog() ?: NotifyGuideDialog().also { dialogRef = WeakReference(it) }
        // If the dialog reports it is not ready, nothing is queued or recorded.
        if (dialog.showGuideIfReady(context, data).isNotTrue()) {
            return
        }
        // A null build result returns without showing.
        val item = PopDialogItem.Builder(context)
            .setPopUpView(dialog)
            .setPriority(920)
            .build() ?: return
        // Only a true result records a show, so a popup that is rejected does not count toward
        // maxTimes or the interval.
        val actual = PopupManager.getOrCreate(context).showWithPriority(item)
        if (actual) {
            NotifyGuidePrefs.instance.recordShown()
        }
    }

    /**
     * 触发引导流程：标记已进入、记录起始时间戳、订阅重置事件，
     * 并派发任务执行推送频率调整和延迟显示。
     */
    fun start(context: Context) {
        hasEntered = true
        // Stamped only while unset, so repeated start calls keep the first entry time until
        // resetOnEvent zeroes it.
        if (lastShowTime < 1L) {
            lastShowTime = NotifyGuidePrefs.instance.getCurrentTimeSeconds()
        }
        // Once guideShown is set, start neither subscribes nor posts the task.
        if (guideShown.isTrue()) {
            return
        }
        subscribeResetEvent()
        TaskDispatcher.postToUiPool(NotifyGuideTask(context))
    }

    /**
     * 延迟显示逻辑：计算冷却剩余时间（基于远程阈值与记录时间差），
     * 在主线程 post 延迟回调，后续再执行二次环境校验。
     */
    fun scheduleShow(context: Context) {
        if (guideShown.isTrue()) {
            return
        }
        // Failure sets guideShown, so later start calls skip until a reset. A missing config below
        // leaves it clear, so the next start tries again.
        if (canShowGuide().isNotTrue()) {
            guideShown = true
            return
        }
        val data = getGuideData() ?: return
        val threshold = RemoteConfigValues.getNotificationPopupMoment()
        // abs keeps elapsed time non-negative if the clock moved backwards.
        val elapsed = Math.abs(NotifyGuidePrefs.instance.getCurrentTimeSeconds() - lastShowTime)
        // For example, a threshold of 30 with 12 s elapsed gives 18, so the call is posted after
        // 18000 ms; with 40 s elapsed the delay is 0.
        val delay = (threshold - elapsed).coerceAtLeast(0L)
        // tryShowGuide checks again because splash, page and channel state can change during the
        // delay.
        AppUtil.postToMainThreadDelayed({ tryShowGuide(context, data) }, delay * 1000L)
    }
}
