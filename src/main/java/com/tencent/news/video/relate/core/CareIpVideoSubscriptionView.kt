/*
 * Shows a related-video card that announces when an IP programme starts and offers a subscribe
 * button. bind hides the card when the item lacks ipInfo or videoOrderInfo. Otherwise it fills the
 * title from the formatted start time and the description, then sets up the subscribe button,
 * click and exposure reporting, and a background chosen by video orientation. The last bound item
 * stays in currentItem, so subscription events from SubscriptionHelper can update the button when
 * their label matches that item's spId. Events are subscribed at construction and on each attach,
 * and cleared on detach.
 */
package com.tencent.news.video.relate.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.extension.applySkinTag
import com.tencent.news.extension.getColorById
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.video.SubscribeStatus
import com.tencent.news.model.pojo.video.VideoOrderInfo
import com.tencent.news.res.ResColors
import com.tencent.news.skin.view.SkinTag
import com.tencent.news.ui.listitem.TagInfo2
import com.tencent.news.ui.listitem.view.videoextra.subscribe.CalenderSubscription
import com.tencent.news.ui.listitem.view.videoextra.subscribe.IpVideoSubscribeButton
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.utils.view.ViewUtils
import java.text.SimpleDateFormat
import java.util.Locale

class CareIpVideoSubscriptionView(
    val context: Context,
    group: ViewGroup
) : RelateView {
    /**
     * Assigned in init before any lazy lookup below runs; every lazy view reads rootView, so none
     * may be touched before inflation.
     */
    private lateinit var rootView: View
    private val titleView by lazy {
        rootView.findViewById<TextView>(
            ShortVideoIds.titleId
        )
    }
    private val descView by lazy {
        rootView.findViewById<TextView>(
            ShortVideoIds.descId
        )
    }
    private val mainContainer by lazy {
        rootView.findViewById<View>(
            ShortVideoIds.mainContainer
        )
    }
    private val subscribeButton by lazy {
        rootView.findViewById<IpVideoSubscribeButton>(
            ShortVideoIds.subscribeButtonId
        )
    }
    private val subscriptionHelper = SubscriptionHelper()
    private val newDateFormat by lazy { SimpleDateFormat("M月d日 HH:mm", Locale.CHINA) }
    private val originDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA) }
    private var currentItem: Item? = null
    /**
     * Hands out the container found inside the inflated layout rather than the layout root itself.
     */
    override fun getView(): View {
        return mainContainer
    }

    init {
        rootView =
            LayoutInflater.from(context).inflate(ShortVideoLayouts.careIpVideoSubscriptionLayout, group, false)
        // Attaches the day-mode-only skin tag to the container.
        mainContainer.applySkinTag(SkinModeListener())
        subscribeToEvents()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscribeToEvents()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing happens on every detach; attaching again subscribes anew, so subscription
        // events reach this view again.
        subscriptionHelper.clearSubscription()
    }

    override fun onEvent(event: HandyEvent<*>) {
        super.onEvent(event)
    }

    override fun showInScreen() {
        super.showInScreen()
    }

    override fun bind(data: RelateItemData) {
        val action = data.item
        val ipInfo = action.ipInfo
        val videoOrderInfo = ipInfo?.videoOrderInfo
        // Stored before the null check, so later subscription events are compared against the
        // newest item even when the card is hidden.
        currentItem = action

        if (ipInfo == null || videoOrderInfo == null) {
            if (mainContainer != null && mainContainer.visibility != View.GONE) {
                mainContainer.visibility = View.GONE
            }
            return
        }
        if (mainContainer != null && mainContainer.visibility != View.VISIBLE) {
            mainContainer.visibility = View.VISIBLE
        }
        titleView.text = buildTimeText(videoOrderInfo)
        descView.text = ipInfo.ipDesc
        updateSubscribeButton(action)
        bindJumpAction(data)
        adjustLayoutForOrientation(action)
    }

    /**
     * Converts the server start time into the display format; an unparsable time
     * yields a "coming soon" placeholder.
     */
    fun formatStartTime(origin: String): String {
        return runCatching {
            // This return leaves formatStartTime itself, so a null parse result yields an empty
            // string, while a thrown parse error falls through to the getOrDefault placeholder
            // instead.
            val date = originDateFormat.parse(origin) ?: return ""
            // Reformats from the full year-month-day-seconds pattern to the shorter
            // month-day-hour-minute pattern.
            newDateFormat.format(date)
        }.getOrDefault("敬请期待")
    }

    fun adjustLayoutForOrientation(item: Item) {
        if (item.isVerticalVideo) {
            // The background change is posted to the view's message queue, so it runs after bind
            // has returned.
            mainContainer.post { applyVerticalBackground() }
        } else {
            mainContainer.post { applyHorizontalBackground() }
        }
    }

    fun bindJumpAction(data: RelateItemData) {
        mainContainer.setOnClickListener(data.clickListener)
        // Exposure reporting carries the caller's params; the page traversal runs only after the
        // tag is set.
        mainContainer.reportExposureFull("em_scheme", true, true) { it.putParams(data.params) }
        PageReport.traversePage(mainContainer)
    }

    fun updateSubscribeButton(item: Item) {
        val videoOrderInfo = item.ipInfo?.videoOrderInfo
        val spId = item.ipInfo?.spId
        if (videoOrderInfo != null && spId != null) {
            if (subscribeButton != null && subscribeButton.visibility != View.VISIBLE) {
                subscribeButton.visibility = View.VISIBLE
            }
            subscribeButton.setSpId(spId)
            // The calendar event is built from the item title, spId and order info, so the button
            // can add the programme to the calendar.
            subscribeButton.calendarJsonObj = CalenderSubscription
                .buildCalendarEvent(item.title, "ip_video_cms_id", spId, "ip_video", videoOrderInfo)
            subscribeButton.setState(videoOrderInfo)
        } else {
            if (subscribeButton != null && subscribeButton.visibility != View.GONE) {
                subscribeButton.visibility = View.GONE
            }
        }
    }

    private fun buildTimeText(videoOrderInfo: VideoOrderInfo): String {
        // A null startTime becomes an empty string, which fails to parse, so the title shows the
        // placeholder followed by the fixed suffix.
        return "${formatStartTime(videoOrderInfo.startTime ?: "")}节目上线"
    }

    private fun applyHorizontalBackground() {
        ViewUtils.setBackgroundColorValue(mainContainer, ResColors.videoHorizontalBackground.getColorById())
    }

    private fun applyVerticalBackground() {
        ViewUtils.setBackgroundColorValue(mainContainer, ResColors.videoVerticalBackground.getColorById())
    }

    private fun subscribeToEvents() {
        subscriptionHelper.subscribe(TagInfo2::class.java) { onSubscriptionChanged(it) }
    }

    private fun onSubscriptionChanged(tagInfo: TagInfo2) {
        // Events for other IPs are ignored; with no bound item the chain below finds no order info
        // and nothing changes.
        if (currentItem?.ipInfo?.spId != tagInfo.label) {
            return
        }
        currentItem?.ipInfo?.videoOrderInfo?.also {
            // Mutates the item's own order info, so a later rebind of the same item shows the
            // updated status.
            it.isOrder =
                if (tagInfo.enabled) SubscribeStatus.Subscribed.status else SubscribeStatus.Unsubscribed.status
            subscribeButton.setState(it)
        }
    }

    /** Keeps the container in day mode regardless of the current skin. */
    class SkinModeListener : SkinTag {
        override fun forceDayMode(): Boolean {
            return true
        }
    }
}
