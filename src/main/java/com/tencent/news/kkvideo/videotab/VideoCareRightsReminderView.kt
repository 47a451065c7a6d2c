/*
 * Shows a rights reminder panel over a video, with the item's portrait, a retry button, a pay
 * button and an optional countdown that moves on to the next video. setData stores the item and
 * callbacks, binds the portrait, wires retry, starts or cancels the countdown, reports exposure
 * and marks the panel active. The countdown is a TextCountDownTimer that calls onTick on each tick
 * and onNext when it finishes, which hides the panel and calls the stored onNext listener. While
 * the panel is in a window it listens for PaySubDataEvent, and a payment triggers the follow
 * prompt, hides the panel and runs the play listener. attach and detach move the view between
 * parents and set isActive.
 */
package com.tencent.news.kkvideo.videotab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.tencent.news.actionbar.TagHolder
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.cache.UserFocusCache
import com.tencent.news.extension.getDrawableById
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.helper.TextCountDownTimer
import com.tencent.news.kkvideo.VideoAutoPlayPolicy
import com.tencent.news.model.pojo.Item
import com.tencent.news.pay.event.PaySubDataEvent
import com.tencent.news.pay.helper.RightsReminderPayHelper
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.rx.RxBus
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.view.GuestInfoHelper
import com.tencent.news.utils.view.scaleViews
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.vip.bindItemPortrait
import com.tencent.news.vip.VipDrawableRes
import com.tencent.news.vip.VipIdRes
import com.tencent.news.vip.VipLayoutRes
import com.tencent.news.vip.api.VipAttrIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

open class VideoCareRightsReminderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), PipWidget {

    companion object {
        private const val TAG = "VideoCareRightsReminderView"
    }

    /**
     * This runs from init during construction, so an override runs before the subclass's own
     * fields are initialized and must not read them.
     */
    open fun getLayoutRes(): Int {
        return VipLayoutRes.careRightsReminder
    }

    /**
     * These lookups resolve on first use, after init has inflated the layout, so every id must
     * exist in the layout that getLayoutRes returns.
     */
    val portraitView by lazy {
        findViewById<PortraitView>(VipIdRes.portraitView)
    }
    private val retryView by lazy {
        findViewById<View>(ResIds.retry)
    }
    private val cpVipView by lazy {
        findViewById<View>(ResIds.cpVip)
    }
    private val tipTextView by lazy {
        findViewById<TextView>(ResIds.tipText)
    }
    private val subscriptionHelper by lazy {
        SubscriptionHelper()
    }
    var item: Item? = null
    var channel: String? = null
    var videoType = -1
    var viewState = 0
    var canAutoPlayNext = false
    private var play: OnClickListener? = null
    private var onNext: OnClickListener? = null
    /**
     * Holds the remaining countdown time in milliseconds; coolDown resets it and each tick updates
     * it.
     */
    var millisUntilFinished: Long = 5000L
        private set

    private var careTrySeeCountTimer: TextCountDownTimer? = null

    /**
     * This is true after setData or attach and false after detach.
     */
    override var isActive = false

    init {
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true)

        background = getDrawableById(VipDrawableRes.reminderBackground)

        cpVipView.setOnClickListener(this::onCpVip)

        // 拦截点击事件
        setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    /**
     * rightsType is passed on as videoType and rightsStatus as viewState.
     */
    open fun onCpError(
        item: Item,
        channel: String?,
        rightsType: Int,
        rightsStatus: Int,
        autoPlayNext: Boolean,
        listener: OnClickListener?,
        play: OnClickListener?,
        retryListener: OnClickListener?,
        onNext: OnClickListener?
    ) {
        setData(
            item,
            channel,
            rightsType,
            rightsStatus,
            autoPlayNext,
            listener,
            play,
            retryListener,
            onNext
        )
    }

    override fun setData(
        item: Item,
        channel: String?,
        videoType: Int,
        viewState: Int,
        canAutoPlayNext: Boolean,
        listener: OnClickListener?,
        play: OnClickListener?,
        retryListener: OnClickListener?,
        onNext: OnClickListener?
    ) {
        this.item = item
        this.channel = channel
        this.viewState = viewState
        this.canAutoPlayNext = canAutoPlayNext
        this.play = play
        this.onNext = onNext
        this.videoType = videoType
        bindItemPortrait(item, null, portraitView, VipAttrIds.careRightsReminder)
        // The listener is rebound on every setData so that a retry uses the latest retryListener,
        // with click reporting around the call.
        retryView.setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            onRetry(retryListener)
            EventCollector.getInstance().onViewClicked(it)
        }

        // If auto-play does not apply, cancel stops any timer left over from an earlier bind and
        // hides the tip text.
        if (autoPlayNext()) {
            coolDown()
        } else {
            cancel()
        }
        isVisible = true
        // Both exposure reports, the pay button and the whole panel, carry the same item report
        // map.
        val report = ItemReportParams.getItemReportMap(item)
        cpVipView.reportExposure("em_cp_pay") {
            it.putParams(report)
        }
        reportExposureFull("em_cp_pay_panel", false, true) {
            it.putParams(report)
        }
        ElementReporter.traverseExposure()
        isActive = true
    }

    /**
     * Both the caller's flag and the global auto-play policy must allow it.
     */
    open fun autoPlayNext(): Boolean {
        return canAutoPlayNext && VideoAutoPlayPolicy.isAutoPlayNextEnabled()
    }

    /**
     * The panel is hidden and the countdown stopped before the retry listener runs, with retryView
     * as the click source.
     */
    private fun onRetry(listener: OnClickListener?) {
        isVisible = false
        cancel()
        listener?.onClick(retryView)
    }

    /**
     * This does nothing when auto-play does not apply, so visibility is left as it was. Otherwise
     * it cancels any running timer so that only one counts down; coolDown(3000), for example,
     * stores 3000 and starts a timer that reports to onTick and ends in onNext.
     */
    @JvmOverloads
    fun coolDown(millisUntilFinished: Long = 5000L) {
        if (!autoPlayNext()) {
            return
        }
        careTrySeeCountTimer?.cancel()
        isVisible = true
        this.millisUntilFinished = millisUntilFinished
        careTrySeeCountTimer = TextCountDownTimer(millisUntilFinished, tipTextView, ::onTick, ::onNext).apply {
            start()
        }
    }

    /**
     * This only stops the timer and hides the tip text; the panel itself stays visible.
     */
    fun cancel() {
        careTrySeeCountTimer?.cancel()
        tipTextView.isVisible = false
    }

    /**
     * The tip shows while time remains: a tick of 2000 shows it and a tick of 0 hides it.
     */
    private fun onTick(millisUntilFinished: Long) {
        tipTextView.isVisible = millisUntilFinished > 0L
        this.millisUntilFinished = millisUntilFinished
    }

    /**
     * The countdown and dialog are used only when guest info exists for the item. The tip is set
     * invisible, not gone, so it keeps its space while the pay dialog is open.
     */
    open fun onCpVip(v: View) {
        EventCollector.getInstance().onViewClickedBefore(v)
        item?.let { item ->
            GuestInfoHelper.getGuestInfo(item)?.let { info ->
                cancel()
                tipTextView.isInvisible = true
                RightsReminderPayHelper.showRightsReminderDialog(context, channel, videoType, "", info)
            }
        }
        EventCollector.getInstance().onViewClicked(v)
    }

    override fun onEvent(msg: HandyEvent<*>) {
        super.onEvent(msg)
    }

    override fun setEventDispatcher(dispatcher: EventDispatcher2<*>) {
        super.setEventDispatcher(dispatcher)
    }

    /**
     * The panel and its children are rescaled every time layout params are assigned.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        listOf(this, portraitView, retryView, cpVipView, tipTextView).scaleViews()
    }

    /**
     * The timer calls this when it finishes, and it can also be called directly.
     */
    fun onNext() {
        isVisible = false
        careTrySeeCountTimer?.cancel()
        onNext?.onClick(this)
    }

    override fun getView(): VideoCareRightsReminderView = this

    /**
     * detach runs first because addView on a view that already has a parent throws, and this also
     * resets the countdown.
     */
    fun attach(group: ViewGroup?) {
        if (group == null) {
            return
        }
        detach()
        isActive = true
        group.addView(this)
    }

    fun detach() {
        cancel()
        (parent as? ViewGroup)?.removeView(this)
        isActive = false
    }

    /**
     * These float panel and position callbacks from PipWidget do nothing here.
     */
    override fun onFloatPanelShow(panelHeight: Int) {
    }

    override fun onFloatPanelHide() {
    }

    override fun onVideoPositionChange(x: Int, y: Int) {
    }

    override fun touchBack() {
    }

    /**
     * The subscription is cleared in onDetachedFromWindow, so payment events are handled only
     * while the view is in a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscriptionHelper.subscribe(PaySubDataEvent::class.java) {
            onPay(it)
        }
    }

    /**
     * The follow prompt is posted before the panel hides and playback resumes through the play
     * listener.
     */
    private fun onPay(event: PaySubDataEvent) {
        autoFocus()
        isVisible = false
        play?.onClick(this)
    }

    /**
     * A sticky TagHolder, keyed by the context's hash and the guest's chlid, is posted only when
     * the guest is not already followed.
     */
    private fun autoFocus() {
        GuestInfoHelper.getGuestInfo(item)?.let {
            if (!UserFocusCache.getInstance().isFocused(it)) {
                RxBus.getDefault().postSticky(TagHolder(context.hashCode(), it.chlid))
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscriptionHelper.clearSubscription()
    }
}
