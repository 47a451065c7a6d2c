/*
 * Shows a floating "follow the author" guide on a news detail page and takes it down again. Bus
 * subscriptions made at construction (favourite, share and ad events) and the server check started
 * by checkQinMiCpGuide lead to showFocusView. showFocusView first passes shouldSkipShow, then adds
 * the view to the host's root layout, records the showing in the frequency prefs and schedules an
 * auto-hide after 8 s. Scrolling, a follow of the author, any event from the view, or an ad event
 * leads to hideFocusView, which animates the view out, removes it and asks for the praise dialog.
 * The setters should run before anything is shown, because the skip checks read the action bar,
 * item and detail; release removes the subscriptions and the cache listener.
 */
package com.tencent.news.share.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import com.tencent.news.CommonResIds
import com.tencent.news.actionbar.barcreator.DefaultActionBarCreator
import com.tencent.news.cache.UserFocusCache
import com.tencent.news.cache.focus.AbsFocusCache
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.hideView
import com.tencent.news.extension.isTrue
import com.tencent.news.hippy.list.invokeSafely
import com.tencent.news.log.LogFacade
import com.tencent.news.managers.ShareFilterUtil
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.network.HostConfig
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.rx.RxBus
import com.tencent.news.share.ShareDialogController
import com.tencent.news.sp.FocusFloatGuideSp
import com.tencent.news.sp.FrequencySp
import com.tencent.news.tad.business.data.event.AdEventBase
import com.tencent.news.tad.business.nft.DetailFocusViewChange
import com.tencent.news.topic.topic.controller.FocusReportHelper
import com.tencent.news.ui.NewsDetailCallback
import com.tencent.news.ui.cp.controller.CpNormalFocusBtnHandler
import com.tencent.news.ui.favorite.favor.FavorEvent
import com.tencent.news.ui.favorite.focusfloat.CollectToFocusView
import com.tencent.news.ui.praisedialog.PraiseDialogUtils
import com.tencent.news.ui.view.DrawObservable.DrawObservableRelativeLayout
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import java.lang.ref.WeakReference
import org.json.JSONObject

class NewsDetailFocusGuide {
    private var context: Context? = null
    private var item: Item? = null
    private var source: String = ""
    private var actionBar: DefaultActionBarCreator? = null
    private var focusView: CollectToFocusView? = null
    private var newsDetail: SimpleNewsDetail? = null
    /**
     * Set by any ad event and never cleared, so once true, shouldSkipShow blocks the guide for the
     * rest of this object's life.
     */
    private var adEventReceived: Boolean = false
    private val collectionSub by lazy { SubscriptionHelper() }
    private val shareSub by lazy { SubscriptionHelper() }
    private val adNTFSub by lazy { SubscriptionHelper() }
    private var cpController: CpNormalFocusBtnHandler? = null
    /**
     * -1 marks "no baseline yet", so the first scroll call only records a position and adds no
     * distance.
     */
    private var lastScrollY: Int = -1
    private var scrollDistance: Int = 0
    private var scrollTriggered: Boolean = false
    private val focusChangeListener by lazy {
        // Runs on any change in the user focus cache: it forwards the change to the current
        // follow-button handler, and if the author is now followed, it hides the guide after 300
        // ms.
        AbsFocusCache.FocusCacheListener {
            cpController?.onActionClick()
            if (isFocusCached()) {
                focusView?.postDelayed({
                    hideFocusView()
                }, 300)
            }
        }
    }
    private val hideRunnable by lazy {
        Runnable {
            hideFocusView()
        }
    }

    init {
        collectionSub.subscribe(FavorEvent::class.java) { event ->
            //被收藏资讯 要加关注
            if (item?.id == event.itemId && event.isFavor && !event.isSelected) {
                // The callback runs only when shouldSkipShow stops the guide; the praise dialog is
                // then shown at once unless a guide view is still attached to the root layout.
                showFocusView("favor_clck") {
                    if (!isFocusViewAttached()) {
                        showPraiseDialog()
                    }
                }
            }
        }
        shareSub.subscribe(StringPair::class.java) {
            // The share event carries the shared item's id in secondValue; shares of other items
            // are ignored.
            if (item?.id == it.secondValue) {
                showFocusView("after_share")
            }
        }
        adNTFSub.subscribe(AdEventBase::class.java) {
            adEventReceived = true
            hideFocusView()
        }
        // Registered here and removed in release, so release is needed to stop the cache from
        // holding this object.
        UserFocusCache.getInstance().addListener(focusChangeListener)
    }

    /**
     * Adds up the absolute scroll movement while the guide is visible. The check comes before the
     * addition, so the hide happens on the call after the total passes 100. For calls at 0, 60 and
     * 130 the total grows 0, 60, 130, and the next call hides the guide.
     */
    fun onScrollChanged(scrollY: Int) {
        if (!isFocusViewVisible()) {
            return
        }

        // scrollTriggered is never reset, so the scroll rule hides the guide at most once per
        // object.
        if (scrollDistance > 100 && !scrollTriggered) {
            // 滚动距离超过100且未触发过，隐藏关注引导
            scrollTriggered = true
            hideFocusView()
            return
        }

        if (lastScrollY != -1) {
            val delta = Math.abs(scrollY - lastScrollY)
            scrollDistance += delta
        }
        lastScrollY = scrollY
    }

    fun setActionBar(actionBar: DefaultActionBarCreator?) {
        this.actionBar = actionBar
    }

    fun setSource(source: String) {
        this.source = source
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    fun setItem(item: Item?) {
        this.item = item
    }

    fun bindStateListener(controller: ShareDialogController?) {
        // The share dialog's list parameters are built from this guide: sharing is enabled only
        // when shouldSkipShow is false.
        controller?.setListParams {
            createGuideConfig(this)
        }
    }

    fun setNewsDetail(newsDetail: SimpleNewsDetail?) {
        this.newsDetail = newsDetail
    }

    /**
     * Shows the guide with a text that depends on focusFrom. It returns silently when the context
     * does not give a root layout.
     */
    fun showFocusView(focusFrom: String, success: (() -> Unit)? = null) {
        if (shouldSkipShow()) {
            success?.invoke()
            return
        }
        // 找到根布局
        val rootLayout = findRootLayout(context) ?: return

        // 如果已经存在，先移除
        ViewUtils.removeViewSafely(focusView)

        // 创建并添加悬浮按钮
        focusView = CollectToFocusView(context!!) { event ->
            onFocusViewEvent(event)
        }.also {
            it.id = CommonResIds.collectToFocusView
            it.setFocusFrom(focusFrom)
            it.setDescStr(getDescription(focusFrom))
            it.setData(getGuestInfo(), source, FocusReportHelper.buildReportProperties(item, "detail"))
            // Stored in the companion object so dismissFocusView can reach the view from elsewhere
            // without keeping it alive.
            focusViewRef = WeakReference(it)
            rootLayout.addView(it)
            it.doAnimatorIn()
        }

        // 处理关注按钮点击
        cpController = CpNormalFocusBtnHandler(context, getGuestInfo(), focusView!!.getFocusBtn()).apply {
            reportProperties = FocusReportHelper.buildReportProperties(item, "detail")
            this@NewsDetailFocusGuide.focusView!!.focusBtn.setOnClickListener(this)
        }

        // These two records feed shouldBlockFocus: the count is checked against the remote
        // maximum, and the weak-float mark blocks this author next time.
        FrequencySp.increaseCollectToFocusCount()
        FocusFloatGuideSp.markWeakFloatShown(getGuestInfo())
        RxBus.getDefault().publish(DetailFocusViewChange(true))
        LogFacade.warnMessage(TAG, "addFocusView mFocusView.hash=${focusView?.hashCode() ?: 0}")
        // Auto-hide after 8000 ms through hideRunnable; hideFocusView does nothing if the view is
        // already gone.
        SchedulerDispatch.postWithDelay(hideRunnable, 8000)
    }

    /**
     * "after_share" and "deep_read" get fixed texts; every other source, including "favor_clck",
     * uses the remote config text.
     */
    private fun getDescription(focusFrom: String) = when (focusFrom) {
        "after_share" -> "分享成功，关注作者不错过精彩内容"
        "deep_read" -> "关注作者，更多精彩内容不错过"
        else -> RemoteConfigValues.getFavoriteFloatingFollowGuideDesc()
    }

    private fun onFocusViewEvent(event: String) {
        hideFocusView()
    }

    /**
     * Does nothing unless the view is visible. Removal, the false change event, clearing the field
     * and the praise dialog all wait for the exit animation to end.
     */
    fun hideFocusView() {
        if (isFocusViewVisible()) {
            val curFocusView = this.focusView ?: return
            curFocusView.doAnimatorOut(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    ViewUtils.removeViewSafely(focusView)
                    RxBus.getDefault().publish(DetailFocusViewChange(false))
                    focusView = null
                    showPraiseDialog()
                }
            })
        }
    }

    private fun showPraiseDialog() {
        PraiseDialogUtils.showPraiseDialogDelayed(context, false, "2", true)
    }

    /**
     * The author card of the detail; null makes shouldSkipShow true.
     */
    private fun getGuestInfo() = newsDetail?.card

    private fun findRootLayout(context: Context?): DrawObservableRelativeLayout? {
        // Only a context that implements NewsDetailCallback gives a root layout; any other context
        // gives null.
        val activity = context as? NewsDetailCallback
        return activity?.rootView
    }

    private fun isFocusViewAttached(): Boolean {
        val rootLayout = findRootLayout(context)
        return rootLayout?.findViewById<CollectToFocusView>(CommonResIds.collectToFocusView) != null
    }

    private fun isFocusCached(): Boolean {
        return UserFocusCache.getInstance().isFocused(getGuestInfo())
    }

    private fun isDetailPageShown(): Boolean {
        return actionBar?.actionHandler?.isDetailPageShown?.isTrue ?: false
    }

    private fun isRightCommentShown(): Boolean {
        // Either of these two channel ids counts as the right-hand comment page, where the guide
        // is never shown.
        return actionBar?.channelId == "news_detail_right_comment" || actionBar?.channelId == "news_detail_right_comment_v2"
    }

    fun checkQinMiCpGuide() {
        // 读取服务器数据, 是否需要显示悬浮关注
        qinMiCpChecker.requestQinMiCpGuide()
    }

    private val qinMiCpChecker by lazy { QinMiCpFocusGuideChecker() }

    private inner class QinMiCpFocusGuideChecker {
        private var lastRequestTime = 0L

        fun requestQinMiCpGuide() {
            if (RemoteConfigValues.isQinmiCpFocusGuideDisabled()) {
                return
            }
            if (shouldSkipShow()) {
                return
            }

            // lastRequestTime starts at 0, so the first request always goes out; later ones are
            // dropped within 3000 ms of the previous one.
            if (System.currentTimeMillis() - lastRequestTime < 3000L) {
                //3s 内不重复发起请求
                return
            }
            lastRequestTime = System.currentTimeMillis()
            // The author's suid is sent, and the reply is parsed into a Boolean and delivered on
            // the main thread.
            TNRequest.post<Boolean>(HostConfig.getUrls().rHost + "SubFloatingLayerSwitch")
                .addBodyParams("cpSuid", getGuestInfo()?.suid)
                .jsonParser {
                    parseShowSubLayer(it)
                }
                .responseOnMain(true)
                .response(CpGuideCallback(this@NewsDetailFocusGuide))
                .build()
                .start()
        }

        /**
         * Returns true only when the JSON field ifShowSubLayer is the string "1"; a null result
         * from invokeSafely becomes false.
         */
        private fun parseShowSubLayer(response: String): Boolean {
            return invokeSafely {
                "1" == JSONObject(response)
                    .optString("ifShowSubLayer")
            } ?: false
        }


        inner class CpGuideCallback(val guide: NewsDetailFocusGuide) : ResponseCallback<Boolean> {
            override fun onCanceled(request: TNRequest<Boolean>?, result: CommandResult<Boolean>?) {
                LogFacade.warnMessage(TAG, "亲密cp引导请求失败")
            }

            override fun onError(request: TNRequest<Boolean>?, result: CommandResult<Boolean>?) {
                LogFacade.warnMessage(TAG, "亲密cp引导请求失败")
            }

            override fun onSuccess(request: TNRequest<Boolean>?, result: CommandResult<Boolean>?) {
                // A null or false result shows nothing; a true result shows the "deep_read" guide,
                // which still goes through shouldSkipShow.
                if (result?.data.isTrue) {
                    //显示深度阅读引导
                    guide.showFocusView("deep_read")
                }
                LogFacade.warnMessage(TAG, "亲密cp引导请求成功")
            }

        }
    }

    private fun isFocusViewVisible() = focusView?.visibility == View.VISIBLE

    fun shouldSkipShow(): Boolean {
        // Any one condition skips the guide: the right-hand comment page, a detail page not shown,
        // no author card, the user's own item, an author already followed, the frequency or
        // weak-float block, a guide already visible, or an ad event received.
        return isRightCommentShown()
                || !isDetailPageShown()
                || getGuestInfo() == null
                || GuestInfoUtils.isItemOwnerMe(item)
                || isFocusCached()
                || shouldBlockFocus(getGuestInfo())
                || isFocusViewVisible()
                || adEventReceived

    }

    fun release() {
        // The pending auto-hide is dropped, so it does not run after release.
        SchedulerDispatch.postToEntryQueue(hideRunnable)
        collectionSub.clearSubscription()
        shareSub.clearSubscription()
        adNTFSub.clearSubscription()
        UserFocusCache.getInstance().removeListener(focusChangeListener)

        // 如果CollectToFocusView实际出现了，显示评分弹窗
        if (focusView != null) {
            showPraiseDialog()
        }
    }

    companion object {
        private const val TAG = "NewsDetailFocusGuide"

        @JvmField
        var focusViewRef: WeakReference<View>? = null

        @JvmStatic
        fun dismissFocusView() {
            // Only hides the view held by the weak reference; it does not remove it or clear the
            // instance's state.
            focusViewRef?.get()?.let { view ->
                view.hideView()
            }
        }

        @JvmStatic
        fun shouldBlockFocus(guestInfo: GuestInfo?): Boolean {
            // 检查频率限制
            if (FrequencySp.getCollectToFocusShowCount() >= RemoteConfigValues.getMaxFloatingFollowGuidePerDay()) {
                LogFacade.warnMessage(TAG, "reachMaxLimit")
                return true
            }
            // Blocks an author for whom markWeakFloatShown was already recorded.
            if (FocusFloatGuideSp.isWeakFloatShown(guestInfo)) {
                LogFacade.warnMessage(TAG, "weak float return")
                return true
            }
            return false
        }

        private fun createGuideConfig(detailFocusGuide: NewsDetailFocusGuide): ShareFilterUtil.FlagParams {
            return ShareFilterUtil.FlagParams().apply {
                shareEnabled = !detailFocusGuide.shouldSkipShow()
            }
        }
    }
}
