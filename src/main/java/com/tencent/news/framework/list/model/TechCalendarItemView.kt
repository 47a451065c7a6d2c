/*
 * A list row for a calendar entry. setData binds an Item: it colours a dot and the time from the
 * item's topic colour, shows the title and sets up a live button through setBtn, whose text,
 * colours and click follow the live status. For isArticleType575 items with room info, setBtn
 * first builds a LiveInfo from the room and writes it into item.live_info, so the bound item is
 * changed. While the status is 1, an RxBus subscriber tracks subscription results for this item's
 * id and refreshes the button; it is registered from setBtn and onAttachedToWindow and dropped in
 * onDetachedFromWindow.
 */
package com.tencent.news.framework.list.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.ilive.base.model.NewsRoomInfoHelper
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.biz.default_listitems.ListItemIds
import com.tencent.news.biz.default_listitems.ListItemLayouts
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isFalse
import com.tencent.news.extension.isTrue
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.live.LiveRelateJumper
import com.tencent.news.live.model.LiveInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.RelateLiveInfo
import com.tencent.news.model.pojo.mapToLiveStatus
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.LoginStatus
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResDimens
import com.tencent.news.res.ResStrings
import com.tencent.news.rx.RxBus
import com.tencent.news.rx.RxLifecycleUtils
import com.tencent.news.skin.SkinHelper
import com.tencent.news.autoreport.api.AutoReportData
import com.tencent.news.ListDimens
import com.tencent.news.ui.listitem.type.RelateLiveViewHolder
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.dateformat.TimeFormatUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.theme.ThemeViewSet
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.LifeCycleLottieAnimationView
import java.util.HashMap
import rx.Subscriber

/**
 * 科技日历item
 */
class TechCalendarItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "TechCalendarItemView"
        /**
         * Key into the item's extra data; its string value is parsed as the theme colour for both
         * the day and the night skin.
         */
        const val TOPIC_COLOR = "topicColor"
    }

    /**
     * Set in setData from the topic colour, falling back to the default theme resources; the dot,
     * the hot time text and updateThemeBtn read them, so they must be set before setBtn runs.
     */
    private var dayThemeColor = 0
    private var nightThemeColor = 0

    /**
     * Null until regSubObserver runs and again after unRegSubObserver.
     */
    private var liveSubObserver: Subscriber<LiveRelateJumper.LiveRelateResult>? = null

    /**
     * Resolved on first access; the inflate in init has already attached the layout, so these
     * lookups find their views once construction ends.
     */
    private val root: View by lazy { findViewById(ListItemIds.calendar_root) }
    private val dot: IconFontView by lazy { findViewById(ListItemIds.calendar_dot) }
    private val time: TextView by lazy { findViewById(ListItemIds.calendar_time) }
    private val title: TextView by lazy { findViewById(ListItemIds.calendar_title) }
    private val btnArea: View by lazy { findViewById(ListItemIds.calendar_btn_area) }
    private val btnTv: TextView by lazy { findViewById(ListItemIds.calendar_btn_text) }
    private val lottieView: LifeCycleLottieAnimationView by lazy { findViewById(ListItemIds.calendar_lottie) }

    /**
     * The item last passed to setData; the subscriber matches events against its id, and
     * onAttachedToWindow uses it to restore the subscription.
     */
    private var item: Item? = null

    init {
        LayoutInflater.from(context).inflate(ListItemLayouts.tech_calendar_item, this, true)
    }

    /**
     * Maps live status to a report code: 1 gives "1", 2 gives "2", 3 to 6 give "3"; any other
     * status or a missing live_info gives an empty string. For example, status 5 reports "3".
     */
    private fun getLiveStatusForReport(item: Item?): String {
        var status = ""
        if (item?.live_info != null) {
            val liveInfo = item.live_info
            when (liveInfo.live_status) {
                1 -> { // 预约中
                    status = "1"
                }
                2 -> { // 直播中
                    status = "2"
                }
                3, 4, 5, 6 -> { // 已结束/回放
                    status = "3"
                }
                else -> {
                }
            }
        }
        return status
    }

    /**
     * If the service has a follow record for the id, its subscribed flag wins over the LiveInfo
     * flag. For example, LiveInfo says not subscribed but the service has the id followed and
     * subscribed, so the result is true. A null id skips the service.
     */
    private fun isSub(liveInfo: LiveInfo, id: String?): Boolean {
        var isSub = liveInfo.isSubscribe()
        // 默认用liveInfo的订阅状态，服务中有该id的记录时按服务中的状态
        if (id != null) {
            if (Services.get(LiveRelateJumper::class.java, "_default_impl_", null)?.isFollowed(id).isTrue()) {
                isSub = Services.get(LiveRelateJumper::class.java, "_default_impl_", null)?.isSubscribed(id).isTrue()
            }
        }
        return isSub
    }

    private fun setBtn(item: Item) {
        // Rebuilds live_info from roomInfo, overwriting any existing value; is_orderLive becomes
        // "1" when NewsRoomInfoHelper reports the room as ordered, else empty.
        if (ItemClassifier.isArticleType575(item) && item.newsLiveInfo != null && item.newsLiveInfo.roomInfo != null) {
            val roomInfo = item.newsLiveInfo.roomInfo!!
            val newInfo = LiveInfo()
            newInfo.live_status = roomInfo.mapToLiveStatus()
            newInfo.start_time = roomInfo.start_time
            newInfo.end_time = roomInfo.end_time
            newInfo.is_orderLive = if (NewsRoomInfoHelper.isOrdered(item.newsLiveInfo)) "1" else ""
            item.live_info = newInfo
        }
        // With no live info, or a status outside 1 to 6, the button area is hidden; in the second
        // case the status switch below matches nothing.
        if (item.live_info == null) {
            btnArea.visibility = GONE
            return
        } else {
            when (item.live_info.live_status) {
                1, 2, 3, 4, 5, 6 -> {
                    btnArea.visibility = VISIBLE
                    ViewUtils.setVisibleOrGone(lottieView, item.live_info.live_status == 2)
                    // Statuses 2 to 6 make a button tap act as a tap on the whole row; status 1
                    // gets its own listener below, which replaces any listener left from an
                    // earlier bind.
                    if (item.live_info.live_status != 1) {
                        btnArea.setOnClickListener {
                            callOnClick()
                        }
                    }
                }
                else -> {
                    btnArea.visibility = GONE
                }
            }
        }

        val liveInfo = item.live_info
        when (liveInfo.live_status) {
            1 -> { // 未开播: 预约/已预约
                // Registering before updateSubStatus lets later subscribe events from elsewhere
                // refresh this button.
                regSubObserver()
                updateSubStatus(isSub(liveInfo, item.id))
                btnArea.setOnClickListener {
                    val relateLiveInfo = RelateLiveInfo("", -1, item.id, "",
                            "", -1, item.title,
                            liveInfo.start_time, liveInfo.end_time, "")
                    // isSub is checked again at tap time, so the request always asks for the
                    // opposite of the current state; without live auth the same request goes
                    // through a login prompt and its callback.
                    if (LoginStatus.isLiveAuthAvailable()) {
                        Services.get(LiveRelateJumper::class.java)?.jumpToLive(
                                root.context, relateLiveInfo,
                                !isSub(liveInfo, relateLiveInfo.cmsId))
                    } else {
                        LoginHelper.loginWithHint(1048593,
                                "liveSub", RelateLiveViewHolder.LiveSubLoginCallback(root.context,
                                relateLiveInfo, !isSub(liveInfo, relateLiveInfo.cmsId)))
                    }
                }
                // Reported once per view; is_reserve is 0 when already subscribed and 1 otherwise.
                btnArea.reportExposureOnce("em_live_reserve", false) {
                    it.setDynamicParams(AutoReportData {
                        mapOf("is_reserve" to if (isSub(liveInfo, item.id)) 0 else 1)
                    })
                }
            }
            2 -> { // 直播中：看直播
                // updateThemeBtn clears the horizontal padding, so the live padding must be
                // applied after it.
                btnTv.text = "看直播"
                updateThemeBtn()
                ViewUtils.setPaddingLeft(btnArea, DimenUtils.getDimensionPixelSize(ListDimens.liveBtnPadding))
                ViewUtils.setPaddingRight(btnArea, DimenUtils.getDimensionPixelSize(ListDimens.liveBtnPadding))
            }
            3 -> { // 已结束
                // Same disabled look as the subscribed state, with no padding.
                btnTv.text = "已结束"
                SkinHelper.setTextColorRes(btnTv, ResColors.disabled_text)
                SkinHelper.setViewBackgroundRes(btnArea, ResColors.disabled_bg)
                ViewUtils.setPaddingLeft(btnArea, 0)
                ViewUtils.setPaddingRight(btnArea, 0)
            }
            4, 5, 6 -> { // 回放
                btnTv.text = "回放"
                updateThemeBtn()
            }
        }
    }

    /**
     * isLast adds bottom padding to the root; isHot picks the hot dot icon and themes the time
     * text instead of greying it.
     */
    fun setData(item: Item, isLast: Boolean, isHot: Boolean = false) {
        this.item = item
        val topicColor = item.getExtraData(TOPIC_COLOR)?.toString()
        this.dayThemeColor = ThemeViewSet.parseColorOrDefault(topicColor, ResColors.default_day_theme)
        this.nightThemeColor = ThemeViewSet.parseColorOrDefault(topicColor, ResColors.default_night_theme)

        ViewUtils.setPaddingBottom(root, if (isLast) DimenUtils.getDimensionPixelSize(ListDimens.lastItemPaddingBottom) else 0)

        if (isHot) {
            dot.setText(ResStrings.hot_dot_icon)
        } else {
            dot.setText(ResStrings.normal_dot_icon)
        }
        SkinHelper.setTextColors(dot, dayThemeColor, nightThemeColor)

        // time
        val selectedDateTime = StringUtil.parseLongOrZero(item.calendarInfo?.startTime)
        // startTimeStyle 1 is passed to the formatter as its needDd flag.
        val needDd = item.calendarInfo != null && item.calendarInfo.startTimeStyle == 1
        if (selectedDateTime > 0) {
            time.text = TimeFormatUtil.formatDayTime(StringUtil.parseSecondsToMillis(selectedDateTime.toString()), needDd)
        } else {
            time.text = " "
        }
        if (isHot) {
            SkinHelper.setTextColors(time, dayThemeColor, nightThemeColor)
        } else {
            time.setTextColor(AppUtil.getColor(ResColors.disabled_text))
        }

        // title
        title.text = item.calendarInfo?.name

        // 按钮
        setBtn(item)

        // Items with picShowType 805 open their own url and have no row click when it is null or
        // empty; other items route through their channel. Button taps for statuses 2 to 6 end up
        // here via callOnClick.
        if (item.picShowType == 805) {
            if (item.url.isNullOrEmpty()) {
                this@TechCalendarItemView.setOnClickListener(null)
            } else {
                this@TechCalendarItemView.setOnClickListener {
                    RouterFacade.requestFromString(context, item.url).navigate()
                }
            }
        } else {
            this@TechCalendarItemView.setOnClickListener {
                RouterFacade.requestForItemChannel(context, item, item.channel).navigate()
            }
        }

        // 上报
        ListExposureReporter(true, true, HashMap<String, String>().apply {
            put("article_live_status", getLiveStatusForReport(item))
        }).reportExposure(this, item)
    }

    fun setSingleLine() {
        title.setSingleLine()
        // Keeps the title at least one line tall even when the single line is short or empty.
        ViewUtils.setMinHeight(title, DimenUtils.getDimensionPixelSize(ListDimens.singleLineMinHeight))
    }

    private fun regSubObserver() {
        // A fresh subscriber is built only once. An existing one that is still subscribed returns
        // early so it is not subscribed twice. One that was unsubscribed is replaced by a new one,
        // since it cannot be subscribed again.
        if (liveSubObserver == null || liveSubObserver!!.isUnsubscribed) {
            liveSubObserver = object : Subscriber<LiveRelateJumper.LiveRelateResult>() {
                override fun onNext(o: LiveRelateJumper.LiveRelateResult?) {
                    handleLiveSubEvent(o)
                }

                override fun onCompleted() {
                }

                override fun onError(e: Throwable?) {
                }

                private fun handleLiveSubEvent(event: LiveRelateJumper.LiveRelateResult?) {
                    event ?: return
                    // Only events whose text equals the currently bound item's id update the
                    // button, so a recycled view ignores results for its previous item.
                    if (!event.text.isNullOrBlank() && event.text.equals(item?.id)) {
                        updateSubStatus(event.subscribed)
                    }
                }
            }
        } else if (liveSubObserver!!.isUnsubscribed.isFalse()) {
            // 已注册且仍在订阅中
            return
        }
        // The activity-destroy transformer, when the context provides one, lets the subscription
        // end when the activity is destroyed; without it only unRegSubObserver ends it.
        val observable = RxBus.getDefault().toObservable(LiveRelateJumper.LiveRelateResult::class.java)
        val transformer = RxLifecycleUtils.getActivityDestroyTransformer<LiveRelateJumper.LiveRelateResult>(context)
        if (transformer != null) {
            observable.compose(transformer).subscribe(liveSubObserver)
        } else {
            observable.subscribe(liveSubObserver)
        }
    }

    private fun unRegSubObserver() {
        // Clearing the field afterwards makes the next regSubObserver build a fresh subscriber
        // instead of reusing a finished one.
        if (liveSubObserver?.isUnsubscribed.isFalse()) {
            liveSubObserver?.unsubscribe()
        }
        liveSubObserver = null
    }

    // 根据是否预约更新样式
    private fun updateSubStatus(isSub: Boolean) {
        if (isSub) {
            updateAlreadySubUi()
        } else {
            btnTv.text = "预约"
            updateThemeBtn()
        }
    }

    // 已预约UI
    private fun updateAlreadySubUi() {
        // Disabled text and background with no horizontal padding, matching the ended state.
        btnTv.text = "已预约"
        SkinHelper.setTextColorRes(btnTv, ResColors.disabled_text)
        SkinHelper.setViewBackgroundRes(btnArea, ResColors.disabled_bg)
        ViewUtils.setPaddingLeft(btnArea, 0)
        ViewUtils.setPaddingRight(btnArea, 0)
    }

    // 按钮 换肤
    private fun updateThemeBtn() {
        // Themed background from the resolved day and night colours; the horizontal padding is
        // reset to zero.
        SkinHelper.setTextColorRes(btnTv, ResColors.theme_btn_text)
        SkinHelper.setViewBackgroundColors(btnArea, dayThemeColor, nightThemeColor)
        ViewUtils.setPaddingLeft(btnArea, 0)
        ViewUtils.setPaddingRight(btnArea, 0)
    }

    /**
     * Restores the subscription dropped on detach and re-reads the subscribed state, which may
     * have changed while the view was off screen; only status 1 needs it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val boundItem = item ?: return
        val liveInfo = boundItem.live_info ?: return
        if (liveInfo.live_status == 1) {
            regSubObserver()
            updateSubStatus(isSub(liveInfo, boundItem.id))
        }
    }

    /**
     * Ends the bus subscription so no events reach a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unRegSubObserver()
    }
}
