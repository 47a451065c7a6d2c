/*
 * Hangs guide widgets on the bottom navigation tab "news_recommend_main": a red dot and badge, an
 * author portrait, an "有更新" bubble, a first-subscription guide mask and a publish-move tip.
 * attachTo stores the root view, then starts two independent flows. In the first, if
 * shouldShowGuide passes, a recommend sub-list request is sent after 2000 ms; the first item's
 * author and the returned tab_status pick either the new-update bubble or the older dot/portrait
 * guide. In the second, when RssFirstSubGuideMask.canShow allows it, RxBus subscriptions bound to
 * the root's lifetime drive the mask and the publish tip. Show counts are capped through one
 * CountLimitStore, and the last suid and guide type live in the companion object, so every
 * instance shares them through suid/style.
 */
package com.tencent.news.ui.guidemask.bottomtab

import android.app.Activity
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.tencent.news.CommonResIds
import com.tencent.news.api.NewsListRequestFactory
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.PageReport
import com.tencent.news.boss.ChannelNavigator
import com.tencent.news.cache.UserFocusCache
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.getColorById
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.framework.entry.DefaultStateObserver
import com.tencent.news.ilive.api.LiveRoomApi
import com.tencent.news.lifecycle.bottombar.BottomNavBarStateEvent
import com.tencent.news.lifecycle.bottombar.isBottomNavBarVisible
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.api.vip.VipType
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.recommendtab.data.model.Response4RecommendSubList
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.rx.RxBus
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.submenu.api.SubmenuBarApi
import com.tencent.news.submenu.event.SubmenuEventHelper
import com.tencent.news.submenu.navigation.BottomNavigationButton
import com.tencent.news.submenu.navigation.TabItemBinder
import com.tencent.news.ui.guest.view.VipPortraitBuilder
import com.tencent.news.ui.module.event.StringEvent
import com.tencent.news.ui.my.msg.view.RedDotLockPriority
import com.tencent.news.usergrowth.api.interfaces.GrowthWidgetHost
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.GsonUtils
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.utils.sp.SpUtils.CountLimitStore
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.FetchCallback
import com.tencent.renews.network.base.command.TNRequest
import com.trello.rxlifecycle.android.RxLifecycleAndroid

/**
 * 动态 tab 引导：红点、头像与“有更新”气泡
 */
@Service(service = GrowthWidgetHost::class)
class TabTrendFocusGuideService : GrowthWidgetHost {

    /**
     * 获取当前提示的作者 suid
     */
    override val suid: String get() = lastSuid

    /**
     * Clears the shared suid, so suid reads empty until showDotGuide stores a new author.
     */
    override fun show() {
        lastSuid = ""
    }

    /**
     * The two flags are lazy and computed once per instance, so frequency.record calls made later
     * in the same instance do not turn this result off.
     */
    fun shouldShowGuide(): Boolean {
        if (!isDongtaiTabEnabled()) return false
        return this.shouldShowNewUpdateTipFlag() || this.shouldShowOldGuideFlag()
    }


    /**
     * Assigned only in attachTo; every path that reads it (startInterval, the subscriptions, view
     * creation) must run after attachTo or it throws.
     */
    private lateinit var root: ViewGroup
    private var tipView: View? = null

    /**
     * One store tracks both limited keys, "trend_new_tiny_bubble_show" and "trend_dot_show",
     * against the remotely configured limit.
     */
    private val frequency: CountLimitStore by lazy {
        CountLimitStore(RemoteConfigValues.getTrendDotShowFre())
    }
    /**
     * Value 1 shows the bubble with a small portrait every time, 2 shows the bubble alone while
     * the frequency limit allows, and any other value disables the new-update bubble.
     */
    private val newUpdateTipType: Int by lazy {
        ClientExpHelper.getNavChannelDynamicRemindTips()
    }
    /**
     * Fixed at first read; for example, type 2 with the limit already reached stays false for the
     * rest of this instance.
     */
    private val shouldShowNewUpdateTip by lazy {
        newUpdateTipType == 1 || (newUpdateTipType == 2 && !frequency.isExceeded("trend_new_tiny_bubble_show"))
    }
    private val shouldShowOldGuide by lazy {
        RemoteValues.isNavChannelNewsDynamicCheckoutPoint() && !frequency.isExceeded("trend_dot_show")
    }

    /**
     * Looked up again on each access; when the lookup returns null, the red dot calls below are
     * skipped.
     */
    private val redDotMgr: DefaultStateObserver?
        get() {
            Services.instance()
            return Services.get(DefaultStateObserver::class.java)
        }

    /**
     * 红点
     */
    private fun showRedDot() {
        // Turns the dot off, sets badge 1, then turns the dot on again under the LIST_REFRESH_TIP
        // lock; hideRedDot uses the same id 38 and lock to undo it.
        redDotMgr?.apply {
            val redDotLockType = RedDotLockPriority.LIST_REFRESH_TIP
            setConfigRedDot(38, false, redDotLockType)
            setConfigBadge(38, 1, true)
            setConfigRedDot(38, true, redDotLockType)
        }
    }

    private fun hideRedDot() {
        redDotMgr?.apply {
            val redDotLockType = RedDotLockPriority.LIST_REFRESH_TIP
            setConfigRedDot(38, false, redDotLockType)
            setConfigBadge(38, 0, true)
        }
    }

    private var avatarView: PortraitView? = null

    /**
     * 创建有更新气泡
     */
    private fun createTipView() {
        // Builds the bubble only once; later calls do nothing while tipView is set, even if the
        // bubble was never attached because the bottom bar or tab was not of the expected type.
        tipView ?: run {
            val context = root.context
            tipView = AppCompatTextView(context).apply {
                isClickable = false
                text = "有更新"
                maxLines = 1
                val paddingValue = getDimenPixels(ResourceIds.nav_tab_trend_tip_padding)
                setPadding(paddingValue, paddingValue, paddingValue, paddingValue)
                setLineSpacing(0f, 1f)
                includeFontPadding = false
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenFloat(ResourceIds.nav_tab_trend_tip_text_size))
                setTextColor(getColorById(AttrRes2.attrGroup4Sub11))
                setBackgroundResource(ResIdsPrimary.nav_tab_trend_tip_bg)
                val bottomBar = root.findViewById<ViewGroup>(CommonResIds.bottom_bar)
                if (bottomBar is SubmenuBarApi) {
                    val tabView = bottomBar.getTabView("news_recommend_main")
                    if (tabView is BottomNavigationButton) {
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.TOP or Gravity.END
                        }
                        tabView.addView(this)
                        // Positioning waits for a pre-draw pass because the bubble's left edge and
                        // the tab width are known only after layout.
                        tabView.viewTreeObserver.addOnPreDrawListener(AnchorPreDrawListener(tabView, this))
                    }
                }
            }
        }
    }

    /**
     * Each call adds one more subscription, which lasts until the view detaches; switching to
     * "news_recommend_main" removes the portrait, the bubble and the dot together.
     */
    private fun subscribeChannelTabChange(view: View) {
        RxBus.getDefault()
            .toObservable(StringEvent::class.java)
            .compose(RxLifecycleAndroid.bindView(view))
            .subscribe(
                {
                    logDebug("监听ChannelTabChangeEvent，tab切换至${it.text}")
                    if ("news_recommend_main" == it.text) {
                        removeLottieLayout()
                        removeTipView()
                        hideRedDot()
                    }
                }, { e: Throwable ->
                    logDebug("监听ChannelTabChangeEvent异常，${e}")
                })
    }

    private var pendingEvent: ListWriteBackEvent? = null
    /**
     * The sticky stream replays the last bar state, and only visible states retry the bubble;
     * without a pending write-back event the retry returns at once.
     */
    private fun subscribeBottomBarEvent() {
        RxBus.getDefault()
            .toObservableWithSticky(BottomNavBarStateEvent::class.java)
            .compose(RxLifecycleAndroid.bindView(root))
            .filter {
                it.isVisibleToUser
            }.subscribe {
                showNewUpdateBubble()
            }
    }

    /**
     * Keeps only selected write-backs with code 3 and message "om". The event is stored before the
     * attempt, so if the bar is hidden now, a later visible-bar event can still show the mask.
     */
    private fun subscribeListWriteBack() {
        RxBus.getDefault()
            .toObservableWithSticky(ListWriteBackEvent::class.java)
            .compose(RxLifecycleAndroid.bindView(root))
            .filter {
                it.code == 3 && setOf("om").contains(it.message) && it.isSelected
            }
            .subscribe {
                pendingEvent = it
                showNewUpdateBubble()
            }
    }

    private fun subscribePublishMove() {
        RxBus.getDefault()
            .toObservableWithSticky(SubmenuEventHelper::class.java)
            .compose(RxLifecycleAndroid.bindView(root))
            .subscribe {
                showPublishMoveTip()
            }
    }

    /**
     * Each early return leaves pendingEvent set, so the guide can be retried on the next bar or
     * write-back event.
     */
    private fun showNewUpdateBubble() {
        // 底导不可见时不展示
        if (!isBottomNavBarVisible()) return

        if (!isDongtaiTabEnabled()) return

        // Only a GuestInfo value yields a guide item; any other value returns at the next check
        // without clearing pendingEvent.
        val data = pendingEvent?.value ?: return
        val item: RssFirstSubGuideInfo? = when (data) {
            // 如果是作者
            is GuestInfo -> {
                RssFirstSubGuideInfo(
                    iconAsCircle = true,
                    iconUrl = data.head_url,
                    text = "在这里看作者更新"
                )
            }

            else -> {
                null
            }
        }
        item ?: return
        // The mask appears only when the user follows exactly one account, but the pending event
        // is cleared for any count.
        if (UserFocusCache.getInstance().getFocusCount() == 1) {
            RssFirstSubGuideMask.showGuideMask(root.context as Activity, item)
        }
        pendingEvent = null
    }


    /**
     * 发布功能搬迁提示
     */
    private fun showPublishMoveTip() {
        // 底导不可见时不展示
        if (!isBottomNavBarVisible()) return

        // The tip is offered only while the version the app started with is below the remote
        // threshold; BottomTabSubmitTip.tryShow decides the rest.
        if (AppEnv.getStartupVersionCode() < RemoteValueConfig.getSubmitTipsVersionTab3()) {
            BottomTabSubmitTip.tryShow(root.context as Activity, "发布功能搬迁到这里啦")
        }
    }

    override val style: Int get() = lastGuideType

    /**
     * Resets the shared guide type, so style reads 0 until showDotGuide runs again.
     */
    override fun hide() {
        lastGuideType = 0
    }

    /**
     * root must be set first because the delayed request and all subscriptions use it.
     */
    override fun attachTo(view: ViewGroup) {
        this.root = view
        startInterval()
        initGuideSubscriptions()
    }

    private fun shouldShowOldGuideFlag(): Boolean {
        return shouldShowOldGuide
    }

    private fun shouldShowNewUpdateTipFlag(): Boolean {
        return shouldShowNewUpdateTip
    }

    /**
     * Requires tab3's group id to contain "group_dongtai"; a null group id fails this check, while
     * a null navigation channel passes the second one.
     */
    private fun isDongtaiTabEnabled(): Boolean {
        if (!(ChannelDataHelper.getGroupId("tab3")
                ?.contains("group_dongtai") == true)
        ) return false
        if (ChannelNavigator.getNavigationChannel()?.contains("group_dongtai") == true) return false
        return true
    }

    /**
     * 移除头像并恢复 tab 的 lottie
     */
    private fun removeLottieLayout() {
        // The portrait is detached but kept in avatarView, so showHeadIcon reuses the same view;
        // the tab's lottie comes back only when the parent is a TabItemBinder.
        avatarView?.run {
            val parent = this.parent
            parent?.apply {
                (parent as? ViewGroup)?.removeView(avatarView)
                (parent as? TabItemBinder)?.updateLottieShow(true, true)
            }
        }
    }

    /**
     * 移除tipView
     */
    private fun removeTipView() {
        tipView?.run {
            parent?.apply {
                (parent as? ViewGroup)?.removeView(tipView)
            }
        }
    }

    /**
     * tab_status 0 means the server asked for no guide; the tab-change subscription is set up
     * before any widget appears, so switching tabs can clear it.
     */
    private fun showGuideByType(data: GuestInfo, tabStatus: Int) {
        if (tabStatus == 0) return

        if (!shouldShowGuide()) return
        subscribeChannelTabChange(root)
        // The new-update bubble takes precedence; the dot guide runs only when that guide returns
        // false.
        if (!showNewUpdateGuide(data)) showDotGuide(data, tabStatus)
    }

    private fun logDebug(msg: String) {
        LogUtils.logWarn("TabTrendFocusGuideService", msg)
    }

    /**
     * The show is recorded as soon as the bubble is requested, whether or not it was attached to
     * the tab.
     */
    private fun showNewUpdateGuide(data: GuestInfo): Boolean {
        if (!shouldShowNewUpdateTipFlag()) return false

        createTipView()
        if (newUpdateTipType == 1) {
            showHeadIcon(data, true)
        }
        frequency.record("trend_new_tiny_bubble_show")
        return true
    }

    /**
     * Status 1 shows only the dot, 2 the portrait and dot, 3 only the portrait. Any other nonzero
     * status shows nothing, yet still records a show and stores that status in lastGuideType.
     */
    private fun showDotGuide(data: GuestInfo, tabStatus: Int): Boolean {
        if (!shouldShowOldGuideFlag()) return false

        when (tabStatus) {
            1 -> {
                showRedDot()
            }

            2 -> {
                showHeadIcon(data)
                showRedDot()
            }

            3 -> {
                showHeadIcon(data)
            }
        }
        frequency.record("trend_dot_show")
        lastSuid = data.suid
        lastGuideType = tabStatus
        return true
    }


    /**
     * Checked again here so no request is sent when neither guide could appear; postDelayed on
     * root runs the request on the main thread after 2000 ms.
     */
    private fun startInterval() {
        if (!shouldShowGuide()) return
        this.root.postDelayed({
            requestRecommendSubList()
        }, 2000)
    }

    private fun initGuideSubscriptions() {
        if (!RssFirstSubGuideMask.canShow()) return
        subscribeListWriteBack()
        subscribeBottomBarEvent()
        subscribePublishMove()
    }

    /**
     * 获取 推荐流数据
     */
    private fun requestRecommendSubList() {
        // The request always asks for the first page of the dongtai channel with empty paging and
        // subscription parameters and pullType "preshow".
        val currentChannelId = "news_news_dongtai"
        NewsListRequestFactory.createRequest<Response4RecommendSubList>(
            "getRecommendSubList",
            currentChannelId,
            null,
            "timeline",
            ""
        )
            .addBodyParams("forward", "2")
            .addBodyParams("page", "0")
            .addBodyParams("offset_info", "")
            .addBodyParams("list_transparam", "")
            .addBodyParams("subscribe_list", "")
            .addBodyParams(
                "attention_refresh_type",
                if (ClientExpHelper.isAttentionNoLimitStyle()) "1" else "0"
            )
            .addBodyParams(
                "pullType",
                "preshow"
            )
            .responseOnMain(true)
            .jsonParser { jsonStr -> parseRecommendSubList(jsonStr) }
            .response(object : FetchCallback<Response4RecommendSubList> {
                override fun onSuccess(
                    request: TNRequest<Response4RecommendSubList>?,
                    result: CommandResult<Response4RecommendSubList>?
                ) {
                    // A null result or data also gives a null ret, which is not 0, so those cases
                    // log and return too.
                    if (result?.data?.ret != 0) {
                        logDebug("接口返回异常，ret = ${result?.data?.ret}")
                        return
                    }
                    // 取列表第一条的作者信息
                    val userInfo =
                        GuestInfoUtils.getGuestInfo(
                            result?.data?.newsList?.firstOrNull()
                        )

                    // A missing tab_status becomes 0, which makes showGuideByType return without
                    // showing anything.
                    val tabStatus = result?.data?.tab_status ?: 0

                    logDebug("解析接口返回数据，userInfo is null? ${userInfo == null}, tabStatus: $tabStatus")
                    if (userInfo != null) {
                        showGuideByType(userInfo, tabStatus)
                    }
                }

                override fun onCanceled(
                    request: TNRequest<Response4RecommendSubList>?,
                    result: CommandResult<Response4RecommendSubList>?
                ) {
                    // do nothing
                }

                override fun onError(
                    request: TNRequest<Response4RecommendSubList>?,
                    result: CommandResult<Response4RecommendSubList>?
                ) {
                    // do nothing
                }
            }).submit()
    }

    /**
     * 在底导 tab 上挂载作者头像
     */
    private fun showHeadIcon(data: GuestInfo, isTiny: Boolean = false) {
        // The portrait view is created once and then reused, with fresh data and layout each time
        // it is shown.
        if (avatarView == null) {
            val context = root.context
            avatarView = PortraitView(context)
        }
        avatarView?.let { head ->
            head.isClickable = false
            head.disableInnerReport = true
            val bottomBar = root.findViewById<ViewGroup>(CommonResIds.bottom_bar)
            if (bottomBar is SubmenuBarApi) {
                val tabView = bottomBar.getTabView("news_recommend_main")
                // Layout params are applied only when the tab is a FrameLayout; the smaller bottom
                // margin is used for the portrait shown beside the bubble.
                if (tabView is FrameLayout) {
                    head.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                        if (isTiny) bottomMargin = DimenUtils.getDimensionPixelSize(ResourceIds.nav_tab_trend_head_margin_small)
                        else bottomMargin = DimenUtils.getDimensionPixelSize(ResourceIds.nav_tab_trend_head_margin)
                    }
                }
                head.setData(
                    VipPortraitBuilder.newBuilder()
                        .setTag(data.head_url)
                        .setVipType(VipType.NONE)
                        .setLiveRoomInfo(data.liveInfo)
                        .setJumpUrl(data.suid)
                        .setActionListener { clickZone ->
                            if (clickZone == 1) {

                            } else {
                                removeLottieLayout()
                            }
                        }
                        .apply {
                            // Size priority: a live author gets MIDDLE1, otherwise the bubble
                            // variant gets SMALL1 and the dot guide gets MIDDLE2.
                            if (data.liveInfo?.isLiving == true) {
                                setPortraitSize(PortraitSize.MIDDLE1)
                            } else if (isTiny) {
                                setPortraitSize(PortraitSize.SMALL1)
                            } else {
                                setPortraitSize(PortraitSize.MIDDLE2)
                            }
                        }.build()
                )

                // After the portrait is added, the tab's lottie is hidden so the two do not
                // overlap; removeLottieLayout reverses this.
                ViewUtils.addViewSafely(tabView, avatarView)
                (tabView as? TabItemBinder)?.updateLottieShow(false, isTiny)
                // Only authors with live info get the exposure/click report and a page traversal
                // on the portrait.
                data.liveInfo?.let { liveInfo ->
                    val roomID = liveInfo.roomID
                    ElementReporter.Builder()
                        .setElementWithId(avatarView, "em_user_live")
                        .setEnableExposure(true)
                        .setClickReportAll(true)
                        .putParam("room_id", roomID)
                        .report()
                    PageReport.traversePage(avatarView)
                    // 有房间号时点击头像进入直播间
                    if (!TextUtils.isEmpty(roomID)) {
                        // The tab's own click runs before the live room opens, so the tab switch
                        // happens along with the jump, and the two collector calls wrap the click
                        // for reporting.
                        head.setOnClickListener {
                            EventCollector.getInstance().onViewClickedBefore(it)
                            (tabView as? BottomNavigationButton)?.clickView?.performClick()
                            Services.get(LiveRoomApi::class.java)?.toLiveLink(head.context, roomID, "", "")
                            EventCollector.getInstance().onViewClicked(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * 解析推荐流数据
     */
    private fun parseRecommendSubList(jsonStr: String): Response4RecommendSubList? {
        // Returns whatever GsonUtils.fromJson3 gives for the whole response string, which
        // onSuccess then reads.
        return GsonUtils.fromJson3(jsonStr, Response4RecommendSubList::class.java)
    }

    /**
     * Kept in the companion, so every instance of the service reads and writes the same two
     * values.
     */
    companion object {
        private var lastSuid: String = ""
        private var lastGuideType: Int = 0
    }

    /**
     * 根据 tab 位置调整气泡的 margin
     */
    class AnchorPreDrawListener(private val group: ViewGroup, private val view: AppCompatTextView) :
        ViewTreeObserver.OnPreDrawListener {

        /**
         * Runs on the first pre-draw after the bubble is added. For example, a 200 px tab and a
         * bubble left edge at 150 give currentLeft 50, so rightMargin 50 moves the END-aligned
         * bubble left until its left edge meets the tab's centre. The listener removes itself, so
         * this adjustment happens once, and returning false cancels this frame so the next one
         * uses the new margins.
         */
        override fun onPreDraw(): Boolean {
            val centerX: Int = (group as BottomNavigationButton).width / 2
            val currentLeft = view.left - centerX
            if (currentLeft > 0) {
                view.apply {
                    val layoutParams = this.layoutParams
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        rightMargin = currentLeft
                        topMargin = group.clickView.top
                    }
                    this.layoutParams = layoutParams
                }
            }
            group.viewTreeObserver.removeOnPreDrawListener(this)
            return false
        }
    }
}
