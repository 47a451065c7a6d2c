/*
 * Decides whether to offer the open-personalized-recommendation tip, then shows it through
 * TipManagerApi as type 101 on a PageContainer activity or as type 102 elsewhere. On a
 * PageContainer, the activity is held weakly and the show is handed to
 * RecommendTipConflictChecker, whose runnable and isShowAllowed call back into showTipInternal and
 * shouldShowTip. Construction subscribes to RxBus: EventCode 0 removes tip 101, a PrivacyEvent
 * with level 1 turns the switch on, and the first PlaceholderHolder event stops the checker.
 */
package com.tencent.news.visitor.tips

import android.app.Activity
import com.tencent.news.activitymonitor.PageContainer
import com.tencent.news.biz.user.api.ActionCallback
import com.tencent.news.log.LogFacade
import com.tencent.news.oauth.PersonalizedSwitchManager
import com.tencent.news.privacy.PrivacyRecommendController
import com.tencent.news.privacy.api.event.EventCode
import com.tencent.news.privacy.api.event.PrivacyEvent
import com.tencent.news.qnchannel.api.ChannelManager
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.submenu.widget.TipsConflictChecker
import com.tencent.news.ui.PlaceholderHolder
import com.tencent.news.ui.mainchannel.ChannelRefreshHelper
import com.tencent.news.ui.tips.api.TipManagerApi
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.ToastHelper2
import java.lang.ref.WeakReference

/**
 * 开启个性化推荐引导弹窗 专属业务逻辑类
 */
internal class OpenPersonalRecommendTipLogic() {
    // 活跃的 activity
    private var activityRef: WeakReference<Activity>? = null

    // 弹窗冲突检查器
    private val conflictCheckerLazy = lazy {
        // The checker is created on first access. Its runnable reads activityRef when it runs, so
        // it uses the activity stored most recently and does nothing if that activity has been
        // collected.
        RecommendTipConflictChecker(
            runnable = {
                activityRef?.get()?.let { showTipInternal(it) }
            },
            isShowAllowed = { shouldShowTip() }
        )
    }

//////////////////////////////////////////////////////////////////////////////////
// 上面是成员变量，下面是成员方法
//////////////////////////////////////////////////////////////////////////////////

    private fun getConflictChecker() = conflictCheckerLazy.value

    /**
     * 若当前 Activity 是首页, 则交给 TipsConflictChecker 检查是否符合显示条件后再显示,
     * 避免和当前页其他弹窗冲突;
     * 若当前 Activity 不是首页, 立即显示
     */
    fun tryShowTip(activity: Activity) {
        // 兜底 判断是否需要显示弹窗
        if(!shouldShowTip()) {
            logWarn("不需要显示引导")
            return
        }

        // 如果是首页, 检查冲突后再显示
        if (activity is PageContainer) {
            // A later call replaces this reference, and the weak reference keeps a pending check
            // from holding the activity alive.
            activityRef = WeakReference(activity)
            // Repeated tryShowTip calls skip start and only call scheduleCheck again.
            if(!getConflictChecker().running) {
                getConflictChecker().start()
            }
            getConflictChecker().scheduleCheck()
            return
        }

        // Activities that are not a PageContainer bypass the conflict checker, so they get type
        // 102 right away.
        showTipInternal(activity)
    }

    /**
     * 是否需要展示弹窗, 判断是否满足所有条件
     */
    private fun shouldShowTip(): Boolean {
        // The tip is wanted only while the personalized switch is off and its display limit is not
        // exceeded; the checker re-runs this before showing.
        return !PersonalizedSwitchManager.isPersonalizedSwitchOpen()
                && !getRecommendConfig()
            .isExceeded("show_open_personal_recommend_tips_new")
    }

    // 真正执行显示操作
    private fun showTipInternal(activity: Activity) {
        // isHotStart only records whether the activity is a PageContainer, and showGuideDialog
        // uses it to pick type 101 or 102.
        val isHotStart = activity is PageContainer
        logWarn("显示引导弹窗，位于首页=$isHotStart")
        AppUtil.runOnMainThread{
            showGuideDialog(activity, isHotStart)
        }
    }

    // 显示引导弹窗
    private fun showGuideDialog(activity: Activity, isHotStart: Boolean) {
        if (!TipManagerApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // The lookup may return null; showTip is then skipped and the log records null.
        val tipManagerApi = Services.get(TipManagerApi::class.java, "_default_impl_", null)
        // 首页弹窗 tipType=101, 其他页面 tipType=102
        val tipType = if(isHotStart) 101 else 102
        logInfo("显示引导弹窗，显示成功=${tipManagerApi?.showTip(activity, tipType, null)}")
    }

    // 移除已存在的引导弹窗
    fun removeTip() = removeExistingTip()

    /**
     * Only type 101 is looked up and dismissed, so a type 102 tip is left as it is; prefix only
     * labels the log line.
     */
    private fun removeExistingTip(prefix: String = "") {
        if (!TipManagerApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        val tipManagerApi = Services.get(TipManagerApi::class.java, "_default_impl_", null)

        val exist = tipManagerApi?.get(101) != null
        logWarn("$prefix 尝试移除弹窗，是否存在=$exist")
        if(exist) {
            tipManagerApi?.forceDismiss(101)
        }
    }

/////////////////////////////////////////////////////////////////////////////
//// 内部处理方法
/////////////////////////////////////////////////////////////////////////////
    // 处理个性化推荐开关状态变化事件
    private fun onPersonalizeSwitchEvent(event: EventCode) {
        // 仅需处理开启个性化推荐事件 (code = 0), 此时移除引导弹窗
        if (event.code == 0) {
            // EnablePersonalRecommendCallback publishes EventCode(0), so a successful enable also
            // ends up here.
            removeExistingTip("个性化开关打开")
        }
    }

    // 弹窗点击事件处理, type = 1 表示点击立即开启
    private fun onPopupClick(event: PrivacyEvent?) {
        // A null event and any level other than 1 are both logged as a close click.
        if (event != null && 1 == event.level) {
            logWarn("弹窗点击事件，点击立即开启，尝试更新个性化推荐开关")
            // The follow-up refresh runs only in onSuccess, because onFail does nothing.
            PrivacyRecommendController.applyPersonalizedSwitch(true, EnablePersonalRecommendCallback())
        } else {
            logWarn("弹窗点击事件，点击关闭")
        }
    }

    // 开启个性化推荐后的回调
    class EnablePersonalRecommendCallback : ActionCallback {
        override fun onSuccess() {
            RxBus.getDefault().publish(EventCode(0))
            // Requests channels with argument 4 if ChannelManager is available, and then clears
            // refresh times before the toast.
            Services.get(ChannelManager::class.java)?.requestChannels(4)
            ChannelRefreshHelper.clearRefreshTimes()
            ToastHelper2.getInstance().showIfEnabled("已开启个性化推荐")
        }

        override fun onFail(message: String?) {

        }
    }

    /**
     * 冲突检查器：继承 TipsConflictChecker，间隔 = 0
     */
    class RecommendTipConflictChecker(
        runnable: Runnable,
        isShowAllowed: () -> Boolean
    ) : TipsConflictChecker(
        "OpenPersonalRecommendTip",
        runnable,
        isShowAllowed,
        true,
        true
    ) {
        // 间隔 = 0
        override fun getPollingInterval(): Long = 0
    }

    /**
     * These subscriptions start at construction, before any tryShowTip call. The PlaceholderHolder
     * handler goes through getConflictChecker, so it creates the checker if it does not yet exist.
     */
    private fun subscribeEvents() {
        // 个性化推荐开关状态变化
        RxBus.getDefault().toObservable(EventCode::class.java).subscribe { onPersonalizeSwitchEvent(it) }
        // 弹窗被点击
        RxBus.getDefault().toObservable(PrivacyEvent::class.java).subscribe { onPopupClick(it) }
        // 收到首个该事件后停止冲突检查
        RxBus.getDefault().toObservable(PlaceholderHolder::class.java).take(1).subscribe { getConflictChecker().stop() }
    }

    private fun logInfo(msg: String) {
        LogFacade.info(TAG, msg)
    }

    private fun logWarn(msg: String) {
        LogFacade.warnMessage(TAG, msg)
    }

    private companion object {
        // 日志 TAG
        private const val TAG = "OpenPersonalRecommendTip"
    }

    /**
     * init runs after the property initializers above, so conflictCheckerLazy exists before any
     * event can reach it.
     */
    init {
        subscribeEvents()
    }
}
