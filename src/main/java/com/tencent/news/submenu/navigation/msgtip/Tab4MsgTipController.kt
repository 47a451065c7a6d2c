/*
 * Decides which message bubble, if any, to pin above the user-center tab of the home bottom bar,
 * and adds it to the home root view. As a lifecycle observer it subscribes on create to red-dot
 * data, submit-tip events and a login placeholder event. Each data event schedules a check through
 * TipsConflictChecker, which calls back into tryShowTip. That check tries a login-expired tip
 * first, then a one-time submit tip, then a frequency-limited tip built from unread counts, and
 * every path goes through showTip.
 */
package com.tencent.news.submenu.navigation.msgtip

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.tencent.news.activitymonitor.ActivityMonitor
import com.tencent.news.activitymonitor.PageContainer
import com.tencent.news.autoreport.PageReport
import com.tencent.news.extension.findRootView
import com.tencent.news.msg.api.RedDotSubscribeInfo
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.report.ReportBuilder
import com.tencent.news.res.ResourceIds
import com.tencent.news.submenu.event.SubmenuEventHelper
import com.tencent.news.submenu.navigation.BottomNavigationBar
import com.tencent.news.submenu.widget.TipsConflictChecker
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.view.CustomTipView
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper

class Tab4MsgTipController :
    LifecycleObserver {

    private val msgDataListener by lazy { SubscriptionHelper() }
    private val loginListener by lazy { SubscriptionHelper() }
    /**
     * Daily cap on message tips, checked and recorded under "key_tab4_tip_show"; login and submit
     * tips do not count against it.
     */
    private val frequency by lazy { SpUtils.CountLimitStore(ClientExpHelper.getMsgTipMaxShowCountByDay()) }
    private val frequencyLogin by lazy {
        // Device-level cap on login-expired tips, from remote config with a default of 3.
        SpUtils.DeviceFrequency(RemoteValueConfig.getRemoteInt("login_tips_count_for_tab", 3))
    }

    /**
     * Bubble currently attached to the root view; callers compare it by identity with the view
     * they built to learn whether showTip succeeded.
     */
    private var tipView: View? = null
    private var msgUpdateEvent: RedDotSubscribeInfo? = null
    private var submitTipsEvent: SubmenuEventHelper? = null

    private val tipsConflictChecker by lazy {
        // tryShowTip runs only when this checker fires, so every show attempt is sequenced by it
        // rather than called straight from the listeners.
        TipsConflictChecker("Tab4MsgTipConflictChecker", ::tryShowTip)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        msgDataListener.subscribe(RedDotSubscribeInfo::class.java) {
            msgUpdateEvent = it
            log("receive MsgUpdateEvent")
            tipsConflictChecker.scheduleCheck()
        }

        msgDataListener.subscribe(SubmenuEventHelper::class.java) {
            submitTipsEvent = it
            log("receive SubmitTipsEvent")
            tipsConflictChecker.scheduleCheck()
        }

        // Removes any bubble still on screen and clears the login-showing flag, whatever kind of
        // tip it was.
        loginListener.subscribe(MsgTipPlaceholder::class.java) {
            tipView?.let { view -> ViewUtils.removeViewSafely(view) }
            tipView = null
            Tab4LoginTipPrefs.setLoginTipShowing(false)
        }

        // Started after both subscriptions are registered, so events that arrive early still reach
        // a running checker.
        tipsConflictChecker.start()
        log("onCreate")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Clears the subscriptions and stops the checker so no check is scheduled after destroy.
        msgDataListener.clearSubscription()
        loginListener.clearSubscription()
        tipsConflictChecker.stop()
        log("onDestroy")
    }

    private fun buildTipItems(vararg tipViewTypes: TipViewType) =
        buildList {
            tipViewTypes.forEach {
                // The size check runs before getTipCount, so at most three items are kept and
                // later types are not queried. With four types that all have counts,
                // PRIVATE_LETTER is dropped.
                if (size < 3) {
                    val count = getTipCount(it)
                    if (count > 0) add(MsgTipItem(it, count))
                }
            }
        }

    private fun reportTipExposure(tipView: CustomTipView) {
        ReportBuilder("boss_user_center_action")
            .withSubType("msgTipsExp")
            .put2("bubble_status", tipView.getTag(MsgTipConstants.tagKey))
            .report()
    }

    private fun showTip(context: Context, tipView: CustomTipView, dismissDelay: Long) {
        // Returns without touching this.tipView if the home root or the navigation bar is missing,
        // so the caller's identity check fails and nothing is recorded.
        val rootView = context.findRootView()?.findViewWithTag<ViewGroup>("main_home_root_view") ?: return
        val bar = rootView.findViewWithTag<BottomNavigationBar>("main_navigation_bar") ?: return
        this.tipView = tipView
        ViewUtils.addViewWithParams(rootView, tipView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, MsgTipConstants.iconSize))
        // Puts the bubble's right edge near the tab's position. With a tab position of 900, a
        // width of 300 and topMargin 20, translationX is 620; the arrow at 280 then lands at 900.
        tipView.translationX = (bar.getTabPos("user_center") -
                tipView.realWidth + MsgTipConstants.topMargin).toFloat()
        tipView.translationY =
            (rootView.height - MsgTipConstants.iconSize - MsgTipConstants.bubbleTextSize + DimenUtils.dimenPx(ResourceIds.tipOffsetY)).toFloat()
        tipView.setArrowPosition(tipView.realWidth - MsgTipConstants.topMargin)
        // Auto-dismiss after dismissDelay ms; it also clears the login-showing flag, even for
        // non-login tips.
        TaskBridge.getDispatcher().postDelayed({
            ViewUtils.removeViewSafely(tipView)
            this.tipView = null
            Tab4LoginTipPrefs.setLoginTipShowing(false)
        }, dismissDelay)
        PageReport.traversePage(tipView)
        reportTipExposure(tipView)
        // Cleared after the first shown tip, so later checks skip the login tip, use the shorter
        // type list and apply adjustCount's unread rule.
        MsgTipConstants.enabled = false
        log("show tip success")
    }

    private fun showSubmitTip(context: Context) {
        val submitTipView = Tab4MsgTipViewCreator.createTipView(context, listOf(MsgTipItem(TipViewType.SUBMIT_TIP, -1)), "发布功能搬迁到这里啦")
        showTip(context, submitTipView, 3000L)
        // Marks the submit tip as shown only once it is really attached, so shouldShowSubmitTip
        // skips it from then on.
        if (this.tipView === submitTipView) SpUtils.setFlag("key_tab4_submit_tip_show")
    }

    private fun showLoginTip(context: Context) {
        // 显示登录过期提示气泡
        val loginTipView = Tab4MsgTipViewCreator.createTipView(context, listOf(MsgTipItem(TipViewType.LOGIN_EXPIRED, -1)), "点击重新登录")
        val dismissDelay = RemoteValueConfig.getRemoteLong("dismiss_login_tips_time", 10000)
        showTip(context, loginTipView, dismissDelay)
        // Marked as showing after showTip, and only when showTip actually added the tip.
        if (this.tipView === loginTipView) {
            Tab4LoginTipPrefs.setLoginTipShowing(true)
            frequencyLogin.record("key_tab4_login_tip_show")
        }
    }

    private fun tryShowTip() {
        // Login tip has top priority, then the submit tip, then the count-based tip, and each
        // branch returns so at most one bubble is tried per check.
        log("showTip, coldLaunch:${MsgTipConstants.enabled}")
        val pageContainer = ActivityMonitor.getCurrentActivity()
        if (pageContainer !is PageContainer) {
            log("not home page")
            return
        }
        if (shouldShowLoginTip()) {
            log("to show tip by login")
            showLoginTip(pageContainer)
            return
        }

        if (shouldShowSubmitTip()) {
            showSubmitTip(pageContainer)
            // Consumed even if showTip failed, so a new SubmenuEventHelper event is needed before
            // the submit tip is tried again.
            submitTipsEvent = null
            return
        }

        if (frequency.isExceeded("key_tab4_tip_show")) {
            log("frequency limit")
            return
        }

        val itemList = getTipItems()
        if (CollectionUtils.isEmpty(itemList)) {
            log("data empty")
            return
        }


        log("to show tip")
        val tipView = Tab4MsgTipViewCreator.createTipView(pageContainer, itemList, "")
        val dismissDelay = RemoteValueConfig.getRemoteLong("dismiss_four_tab_tips_time", 5000)
        showTip(pageContainer, tipView, dismissDelay)
        // Counts toward the cap only when the bubble was really attached.
        if (this.tipView === tipView) frequency.record("key_tab4_tip_show")
    }

    private fun getTipItems(): List<MsgTipItem> {
        val coldLaunch = MsgTipConstants.enabled
        // Before the first shown tip all four types are checked in this order; afterwards only
        // comment replies and private letters.
        val types: Array<TipViewType> = if (coldLaunch) {
            arrayOf(TipViewType.COMMENT_REPLY, TipViewType.UP_DIFFUSE, TipViewType.FOCUS, TipViewType.PRIVATE_LETTER)
        } else {
            arrayOf(TipViewType.COMMENT_REPLY, TipViewType.PRIVATE_LETTER)
        }
        val tipItems = buildTipItems(*types)
        return tipItems
    }

    private fun getTipCount(tipViewType: TipViewType): Int {
        // Yields 0 when no red-dot data or no checkSubscribeAt has arrived yet; text fields that
        // do not parse also give 0.
        return msgUpdateEvent?.run {
            checkSubscribeAt?.run {
                when (tipViewType) {
                    TipViewType.COMMENT_REPLY -> adjustCount(unreadCount, StringUtil.parseIntOrZero(reply))
                    TipViewType.PRIVATE_LETTER -> adjustCount(totalCount, StringUtil.parseIntOrZero(mail))
                    TipViewType.UP_DIFFUSE -> getUpNum() + getMyHotPushIntCount()
                    TipViewType.FOCUS -> StringUtil.parseIntOrZero(fansMsg)
                    else -> 0
                }
            }
        } ?: 0
    }

    /**
     * Only after enabled is cleared, a count equal to the unread count is hidden. Reply "5" with
     * unreadCount 5 gives 0; reply "7" with unreadCount 5 gives 7. Before that, the count is
     * always returned.
     */
    private fun adjustCount(unreadCount: Int, count: Int): Int {
        // 当只支持“展示未读消息”且全部评论都是未读的时候，就隐藏提示
        if (!MsgTipConstants.enabled && count == unreadCount) {
            return 0
        } else {
            // 在其余场景下，直接返回count
            return count
        }
    }

    private fun shouldShowSubmitTip(): Boolean {
        if (submitTipsEvent == null) return false
        // 从tab3带过来的提示, 早于这个版本的跳过
        if (AppEnv.getStartupVersionCode() < RemoteValueConfig.getSubmitTipsVersionTab3()) return false
        // 晚于这个版本的跳过
        if (AppEnv.getStartupVersionCode() >= RemoteValueConfig.getSubmitTipsVersionTab4()) return false
        // 已经展示过的跳过
        return !SpUtils.getFlag("key_tab4_submit_tip_show")
    }

    private fun shouldShowLoginTip(): Boolean {
        // 登录过期提示的远端开关
        if (RemoteValueConfig.isLoginTokenExpiredTipsDisabled()) return false
        // Login tips are offered only before the first tip has been shown.
        if (!MsgTipConstants.enabled) return false
        // 登录提示的频率控制
        if (frequencyLogin.isExceeded("key_tab4_login_tip_show")) {
            log("frequencyLogin limit")
            return false
        }
        // 判断用户是否曾点击过登录过期提示
        if (Tab4LoginTipPrefs.isLoginTipClicked()) {
            log("SpLoginTips clicked limit")
            return false
        }
        // Checked last, after the cheaper local checks.
        val isExpired = UserInfoManager.isLoginExpired()
        return isExpired
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun log(message: String) = Unit

}
