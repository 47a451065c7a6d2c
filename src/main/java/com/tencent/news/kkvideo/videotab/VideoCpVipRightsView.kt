/*
 * Shows a creator-membership paywall layer over a video player, forwards its back, retry, play and
 * next actions to listeners supplied by the caller, and can count down to auto-play the next
 * video. setData stores those listeners and the state, fills the base view, and then calls show.
 * show marks the item with an extra flag and disables the exclusive views, and hide reverses both.
 * While the view is attached, three subscriptions react to pay, pay-show and list write-back
 * events and may hide the layer once the item's rights change. attach and detach move the view
 * between parents, and the float-panel and video-position callbacks resize the top, middle and
 * bottom background bands.
 */
package com.tencent.news.kkvideo.videotab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.tencent.news.actionbar.TagHolder
import com.tencent.news.cache.UserFocusCache
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.handy.event.createEvent
import com.tencent.news.helper.TextCountDownTimer
import com.tencent.news.kkvideo.VideoAutoPlayPolicy
import com.tencent.news.kkvideo.shortvideo.getImmersiveStrategy
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.pay.event.PaySubDataEvent
import com.tencent.news.pay.event.PayShowEvent
import com.tencent.news.qnplayer.ui.VideoViewState
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.listitem.ListItemUtils2
import com.tencent.news.ui.view.CpVipViewV2
import com.tencent.news.ui.view.CpVipViewV2Config
import com.tencent.news.ui.view.GuestInfoHelper
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.vip.api.interfaces.ColumnPayApi
import com.tencent.news.vip.api.interfaces.ColumnStateApi
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.extension.isTrue
import com.tencent.news.res.ResourceIds
import com.tencent.news.extension.getDimenPixelSize
import kotlin.jvm.JvmOverloads

class VideoCpVipRightsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CpVipViewV2(context, attrs), CoverSelectorAdapter {

    /**
     * Used only to send ON_PAY_SHOW when the payment fragment opens.
     */
    private var eventDispatcher: EventDispatcher2<*>? = null

    /**
     * Set true by setData and attach, and false by detach.
     */
    override var isActive = false

    /**
     * Each event type has its own helper so that onDetachedFromWindow can clear each subscription
     * separately.
     */
    private val paySubscriptionHelper by lazy { SubscriptionHelper() }

    private val updateSubscriptionHelper by lazy { SubscriptionHelper() }

    private val listSubscriptionHelper by lazy { SubscriptionHelper() }

    private var item: Item? = null

    private var canAutoPlayNext = false

    private var back: View.OnClickListener? = null

    private var play: View.OnClickListener? = null

    private var onNext: View.OnClickListener? = null

    /**
     * 3002 is the only value the class branches on; in that state, back and pay hide the view one
     * frame later.
     */
    @VideoViewState
    var viewState = 3001

    /**
     * The lambdas run again on every show and hide, so the views are looked up at that moment
     * rather than captured once.
     */
    var exclusiveViews: List<() -> View>? = null

    /**
     * Login state recorded in setData, which onListUpdate compares against the current login
     * state.
     */
    private var isLoginWhenShow = false

    private var careTrySeeCountTimer: TextCountDownTimer? = null

    /**
     * Recorded by onVideoPositionChange so that onFloatPanelHide can restore the top band's
     * height.
     */
    private var topHeight = 0

    private val bottomExtraHeight by lazy { getDimenPixelSize(ResourceIds.cp_vip_bottom_extra_height) }

    /**
     * Remaining countdown time, which onTick overwrites on each tick.
     */
    var millisUntilFinished = 5000L

    override fun getView(): VideoCpVipRightsView {
        return this
    }

    override fun getLayoutRes(): Int {
        return super<CoverSelectorAdapter>.getLayoutRes()
    }

    override fun onEvent(event: HandyEvent<*>) {
        super<CoverSelectorAdapter>.onEvent(event)
    }

    override fun setEventDispatcher(eventDispatcher: EventDispatcher2<*>) {
        this.eventDispatcher = eventDispatcher
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        paySubscriptionHelper.subscribe(PaySubDataEvent::class.java, ::onPay)
        updateSubscriptionHelper.subscribe(PayShowEvent::class.java, ::onRightsUpdate)
        listSubscriptionHelper.subscribe(
            ListWriteBackEvent::class.java,
            ::onListUpdate
        )
    }

    /**
     * Subscriptions are cleared before super runs, so no pay or list events reach a detached view.
     */
    override fun onDetachedFromWindow() {
        listSubscriptionHelper.clearSubscription()
        updateSubscriptionHelper.clearSubscription()
        paySubscriptionHelper.clearSubscription()

        super.onDetachedFromWindow()
    }

    override fun setData(
        item: Item,
        newsDetailFrom: String?,
        currentPosition: Int,
        viewState: Int,
        canAutoPlayNext: Boolean,
        back: View.OnClickListener?,
        play: View.OnClickListener?,
        retry: View.OnClickListener?,
        onNext: View.OnClickListener?
    ) {
        isLoginWhenShow = GuestInfoUtils.hasGuestInfo()
        this.item = item
        this.viewState = viewState
        this.canAutoPlayNext = canAutoPlayNext
        this.back = back
        this.play = play
        this.onNext = onNext

        val info = GuestInfoHelper.getGuestInfo(item)
        // The guest info may be null; it is passed to the base view unchanged.
        super.setData(newsDetailFrom, info, item, currentPosition)

        // 返回处理
        backView.setOnClickListener {
            onBack(back)
        }
        retryView.setOnClickListener {
            onRetry(retry)
        }

        // The countdown starts only when auto-play is allowed; otherwise the next button stays
        // hidden.
        if (autoPlayNext()) {
            coolDown()
        } else {
            next.visibility = View.GONE
        }

        isActive = true

        show()
    }

    /**
     * Needs the caller's canAutoPlayNext flag. In the list scene the auto-play setting decides; in
     * any other scene the item's immersive strategy must be enabled. With no item, or no strategy,
     * the result is false.
     */
    fun autoPlayNext(): Boolean {
        return canAutoPlayNext && if (scene == CpVipViewV2Config.InList) {
            VideoAutoPlayPolicy.isAutoPlayAllowedBySetting()
        } else {
            item?.let { getImmersiveStrategy(it)?.isImmersiveEnabled == true } == true
        }
    }

    private fun onTick(millisUntilFinished: Long) {
        next.visibility = if (millisUntilFinished > 0) View.VISIBLE else View.GONE
        this.millisUntilFinished = millisUntilFinished
    }

    @JvmOverloads
    fun coolDown(millisUntilFinished: Long = 5000L) {
        // Returns without cancelling an existing timer when auto-play is off.
        if (!autoPlayNext()) return
        // The old timer is cancelled before it is replaced, so only one countdown drives the next
        // button.
        careTrySeeCountTimer?.cancel()

        visibility = View.VISIBLE
        this.millisUntilFinished = millisUntilFinished
        // Passes the next view along with the onTick and onNext callbacks; this code only starts
        // the timer.
        careTrySeeCountTimer = TextCountDownTimer(
            millisUntilFinished,
            next,
            ::onTick,
            ::onNext
        ).also { it.start() }
    }

    /**
     * Hides the layer 500 ms later, stops the countdown, and forwards the click with this view as
     * the source.
     */
    private fun onNext() {
        postDelayed({ hide() }, NEXT_DELAY)
        careTrySeeCountTimer?.cancel()
        onNext?.onClick(this)
    }

    fun cancel() {
        careTrySeeCountTimer?.cancel()
        next.visibility = View.GONE
    }

    fun attach(parent: ViewGroup?) {
        // A null parent is ignored; detach runs first so the view is never added to two parents.
        parent ?: return

        detach()
        isActive = true

        parent.addView(this)
        ElementReporter.setLogicParent(this, parent)
    }

    fun detach() {
        cancel()

        (parent as? ViewGroup)?.removeView(this)

        isActive = false
    }

    /**
     * In state 3002 only the visibility is set to GONE, on the next frame. Unlike hide(), this
     * keeps the item flag and leaves the exclusive views disabled.
     */
    private fun onBack(back: View.OnClickListener?) {
        if (viewState == 3002) {
            // 拦截状态下延后置为不可见
            post { this@VideoCpVipRightsView.visibility = View.GONE }
        } else {
            hide()
        }

        cancel()

        back ?: return
        back.onClick(backView)
    }

    private fun onRetry(retry: View.OnClickListener?) {
        hide()
        cancel()

        retry ?: return
        retry.onClick(retryView)
    }

    /**
     * Order matters here: the countdown stops, ON_PAY_SHOW is dispatched, and in state 3002 the
     * back listener runs before the base class opens the payment fragment.
     */
    override fun showPayFragment(item: Item, from: String?, payExtra: GuestInfo, order: Int) {
        cancel()

        eventDispatcher?.sendEvent(createEvent(ON_PAY_SHOW))
        if (viewState == 3002) {
            // 拦截状态点了去支持直接返回
            back?.onClick(backView)
        }

        super.showPayFragment(item, from, payExtra, order)

        // 拦截状态下延后置为不可见
        if (viewState == 3002) {
            post { this@VideoCpVipRightsView.visibility = View.GONE }
        }
    }

    override fun onDetail(item: Item, field: String?) {
        super.onDetail(item, field)
        cancel()
    }

    override fun touchBack() {
        backView.performClick()
    }

    /**
     * If the item has guest info that the user does not already follow, posts a sticky TagHolder
     * keyed by the context hash code and the channel id.
     */
    private fun onPay(e: PaySubDataEvent) {
        item ?: return
        val info = GuestInfoHelper.getGuestInfo(item!!) ?: return
        if (UserFocusCache.getInstance().isFocused(info)) return
        RxBus.getDefault()
            .postSticky(TagHolder(context.hashCode(), info.chlid))
    }

    /**
     * Always invokes the play listener first. A column-tag item is then checked with isFreeItem,
     * and any other paid item with isVipItem. Every other item yields false, and the layer is
     * hidden only when the check is true.
     */
    private fun onRightsUpdate(e: PayShowEvent? = null) {
        item ?: return

        play?.onClick(this@VideoCpVipRightsView)
        (if (ListItemUtils2.isColumnTag(item!!)) {
            if (ColumnPayApi::class.java.isInterface) {
                Services.get(ColumnPayApi::class.java, "_default_impl_", null)
            } else {
                throw IllegalArgumentException("receiver must be interface")
            }?.isFreeItem(item!!).isTrue()
        } else if (ListItemUtils2.needsPay(item!!)) {
            if (ColumnStateApi::class.java.isInterface) {
                Services.get(ColumnStateApi::class.java, "_default_impl_", null)
            } else {
                throw IllegalArgumentException("receiver must be interface")
            }?.isVipItem(item!!).isTrue()
        } else {
            false
        }).also {
            if (it) {
                hide()
            }
        }
    }

    private fun onListUpdate(e: ListWriteBackEvent) {
        item ?: return
        // Only write-back code 67 is handled.
        if (e.code != 67) return

        val loginNow = GuestInfoUtils.hasGuestInfo()
        // Skips only when the user was logged in both at show time and now. For example, a user
        // who was logged out at show time and has since logged in gives true and false, so the
        // rights check runs again.
        if (loginNow && isLoginWhenShow) return

        isLoginWhenShow = loginNow
        onRightsUpdate()
    }

    private fun show() {
        // Flags the item while the mask is visible; hide removes the flag.
        item?.apply { putExtraData(IS_CP_ERROR_MASK_SHOW, true) }

        visibility = View.VISIBLE
        exclusiveViews?.map { it() }?.forEach {
            it?.visibility = View.GONE
            it?.isEnabled = false
            it?.isFocusable = false
        }
    }

    fun hide() {
        item?.apply { getmExtraData()?.remove(IS_CP_ERROR_MASK_SHOW) }

        visibility = View.GONE
        exclusiveViews?.map { it() }?.forEach {
            it?.visibility = View.VISIBLE
            it?.isEnabled = true
            it?.isFocusable = true
        }
    }

    /**
     * Collapses the top band and stretches the bottom band to the panel height minus the extra
     * height; for example, 600 − 40 gives 560.
     */
    override fun onFloatPanelShow(height: Int) {
        enableDesc = false
        descContainer.visibility = GONE
        topBg.apply {
            layoutParams = layoutParams.apply { this.height = 0 }
        }
        bottomBg.apply {
            layoutParams = layoutParams.apply { this.height = height - bottomExtraHeight }
        }
        requestLayout()
    }

    override fun onFloatPanelHide() {
        enableDesc = true

        // The description takes the view's own current visibility instead of being forced to
        // VISIBLE.
        descContainer.visibility = visibility
        topBg.apply {
            layoutParams = layoutParams.apply { this.height = topHeight }
        }
        bottomBg.apply {
            layoutParams = layoutParams.apply { this.height = 0 }
        }
        requestLayout()
    }

    /**
     * The top band matches the video's top margin and the middle band matches the video's height,
     * while the bottom band collapses.
     */
    override fun onVideoPositionChange(topMargin: Int, height: Int) {
        topHeight = topMargin
        topBg.apply {
            layoutParams = layoutParams.apply { this.height = topMargin }
        }
        middleBg.apply {
            layoutParams = layoutParams.apply { this.height = height }
        }
        bottomBg.apply {
            layoutParams = layoutParams.apply { this.height = 0 }
        }
        requestLayout()
    }

    companion object {
        /**
         * Key for the extra data that show writes into the item and hide removes from it.
         */
        const val IS_CP_ERROR_MASK_SHOW = "isCpErrorMaskShow"

        private const val TAG = "VideoCpVipRightsView"

        private const val NEXT_DELAY = 500L

        const val ON_PAY_SHOW = "ON_PAY_SHOW"
    }
}
