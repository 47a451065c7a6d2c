/*
 * Displays one program cell of a live calendar: it binds a LiveProgramCalendarCellInfo to a cover,
 * a title, a description and a right-side action button whose label and click behavior follow the
 * room state. setData stores the cell and the current-playing flag, then calls updateUI and
 * report. updateUI hides every button part through resetButtonState and then hands off to one
 * state handler. Each state handler also picks bgOnClickListener, which updateUI installs last as
 * the whole-view click handler. A ListWriteBackEvent subscription updates the reservation state in
 * place, and onDestroy must be called to release it.
 */
package com.tencent.news.live.widget.programcalendar

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.tencent.ilive.base.model.LiveProgramCalendarCellInfo
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.extension.resetTextStyle
import com.tencent.news.ilive.api.LiveRoomApi
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.live.LiveAnimIds
import com.tencent.news.live.LiveDrawableIds
import com.tencent.news.live.LiveLayoutIds
import com.tencent.news.live.LiveStringIds
import com.tencent.news.live.liveevent.LiveEventPayload
import com.tencent.news.model.pojo.CalendarInfo
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.oauth.SuidFetcher
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.SubscriptionHelper

import org.json.JSONArray
import org.json.JSONObject

import kotlin.jvm.JvmOverloads

/**
 * JvmOverloads generates the one-, two- and three-argument View constructors, so the view can be
 * built from code or inflated from XML.
 */
class LiveProgramItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val coverImg: RoundedAsyncImageView by lazy { findViewById(LiveStringIds.prod_cover_img) }
    private val title: TextView by lazy { findViewById(LiveStringIds.title) }
    private val livingLottieBg: View by lazy { findViewById(LiveStringIds.living_lottie_bg) }
    private val livingLottie: LottieAnimationView by lazy { findViewById(LiveStringIds.living_lottie) }
    private val desc: TextView by lazy { findViewById(LiveStringIds.desc) }
    private val rightBtnClickArea: FrameLayout by lazy { findViewById(LiveStringIds.btn_right) }
    private val buttonText: TextView by lazy { findViewById(LiveStringIds.btn_text) }
    private val buttonFunctionalLayout: ViewGroup by lazy { findViewById(LiveStringIds.btn_layout) }
    private val buttonGrey: TextView by lazy { findViewById(LiveStringIds.btn_grey) }
    /**
     * Stays null until setData is called, and a null cell makes updateUI hide the whole view.
     */
    private var data: LiveProgramCalendarCellInfo? = null
    /**
     * When true, every handler except the living animation returns early, and jump2Room also
     * returns early, so clicking the current room's cell never reopens it.
     */
    private var isCurrentPlayingLive = false
    /**
     * Filled by updateUI from extraInfo["key_channel_id"], or empty when that entry is missing or
     * not a String, and passed on to toRoseRoom.
     */
    private var chlId: String = ""
    /**
     * Starts as a no-op, is replaced by the state handler, and is applied to the whole view at the
     * end of updateUI.
     */
    private var bgOnClickListener: View.OnClickListener = View.OnClickListener { }

    /**
     * Holds the write-back subscription made in init until onDestroy clears it.
     */
    private val subscriptListener = SubscriptionHelper()

    init {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // FrameLayout and the lazy findViewById lookups above resolve against them.
        LayoutInflater.from(context).inflate(LiveAnimIds.anim_live_program_calendar_item_view, this, true)

        // isEqualNonEmpty makes a cell with an empty cmsId ignore every event, so a write-back
        // meant for another cell, or one that arrives during a refresh, is dropped.
        subscriptListener.subscribe(ListWriteBackEvent::class.java) {
            // 预约状态回写
            if (it?.code == 66) {
                // 判断是否是当前的, 有可能在刷新
                if (StringUtil.isEqualNonEmpty(data?.cmsId, it.key).not()) return@subscribe
                // The event's isSelected flag becomes orderState: true gives 1 (reserved) and
                // false gives 0.
                data?.orderState = if (it.isSelected) 1 else 0
                // Reports the new is_reserve value before the button is redrawn.
                ElementReporter.reportVirtualElement(
                    buttonFunctionalLayout,
                    "em_live_reserve",
                    MapBuilder()
                        .put("is_reserve", data?.orderState ?: 0)
                        .getParams()
                )
                // Clears the button first and then redraws it through the preview path, which
                // picks its text, alpha and background from the new orderState.
                resetButtonState()
                onPreview()
            }
        }

        // The animation is set up once and loops without end; it becomes visible and plays only in
        // onLiving.
        livingLottie.apply {
            setAnimation("live_redbg.json")
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
    }

    /**
     * Opens the room with a force-enter flag and a CalendarInfo built from the cell's timestamp,
     * calendarId and itemName; if no LiveRoomApi service is found, nothing happens.
     */
    private fun jump2Room() {
        if (isCurrentPlayingLive) {
            return
        }
        val bundle = Bundle()
        bundle.putBoolean("key_force_enter_room", true)
        bundle.putParcelable("news_calendar_info", CalendarInfo().apply {
            startTime = data?.timestamp.toString()
            id = data?.calendarId
            name = data?.itemName
        })
        Services.get(LiveRoomApi::class.java)?.toRoseRoom(
            context,
            data?.roomId,
            data?.cmsId ?: "",
            chlId,
            "",
            bundle,
        )
    }

    /**
     * Maps the room state to the reporting status: 1 preview, 2 live, 3 ended, 4 playback. A
     * non-empty playbackVid always reports 4, even while the room is still in preview or live. An
     * unknown roomState is passed through unchanged, so 5 reports as 5.
     */
    private fun liveState(info: LiveProgramCalendarCellInfo): Int {
        //1-预览 2-直播 3-直播结束 4-回放
        if (!info.playbackVid.isNullOrEmpty()) {
            return 4
        }
        return when (info.roomState) {
            7 -> 1
            1 -> 2
            2 -> 3
            else -> info.roomState
        }
    }

    /**
     * Shows only the grey ended label and a no-op click, and leaves the functional button hidden.
     */
    private fun onEnd() {
        if (isCurrentPlayingLive) {
            return
        }
        rightBtnClickArea?.let {
            if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
        }
        buttonGrey?.let {
            if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
        }
        buttonGrey.text = "已结束"
        bgOnClickListener = View.OnClickListener { }
    }

    /**
     * The living animation is shown and played even for the cell now playing; only the button and
     * the jump are skipped for it.
     */
    private fun onLiving() {
        livingLottie?.let {
            if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
        }
        livingLottieBg?.let {
            if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
        }
        livingLottie.playAnimation()

        if (isCurrentPlayingLive) {
            return
        }
        buttonFunctionalLayout?.let {
            if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
        }
        rightBtnClickArea?.let {
            if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
        }
        buttonText.text = "看直播"
        bgOnClickListener = View.OnClickListener {
            jump2Room()
        }
    }

    /**
     * Used for roomState 2 when playbackVid is non-empty, so the button opens the playback through
     * the same room jump.
     */
    private fun onPlayback() {
        if (isCurrentPlayingLive) {
            return
        }
        buttonFunctionalLayout?.let {
            if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
        }
        rightBtnClickArea?.let {
            if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
        }
        buttonText.text = "回放"
        bgOnClickListener = View.OnClickListener {
            jump2Room()
        }
    }

    /**
     * An orderState of 1 shows the reserved label dimmed to alpha 0.3 on a different background;
     * any other value, null included, shows the reserve label at full alpha.
     */
    private fun onPreview() {
        if (isCurrentPlayingLive) {
            return
        }
        buttonFunctionalLayout?.let {
            if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
        }
        rightBtnClickArea?.let {
            if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE
        }

        if (data?.orderState == 1) {
            buttonFunctionalLayout.setBackgroundResource(LiveLayoutIds.live_bg_24)
            buttonText.text = "已预约"
            buttonText.alpha = 0.3f
        } else {
            buttonFunctionalLayout.setBackgroundResource(LiveDrawableIds.program_btn_bg)
            buttonText.text = "预约"
            buttonText.alpha = 1f
        }

        rightBtnClickArea.isClickable = true
        // Tapping publishes a reservation request but does not change orderState itself; the
        // button updates only when the matching write-back event with code 66 arrives.
        rightBtnClickArea.setOnClickListener {
            RxBus.getDefault().publish(LiveEventPayload(
                JSONObject().apply {
                    put("cmsid", data?.cmsId ?: "")
                    put("suid", SuidFetcher.getInstance().suid)
                    // The type is "2" when the cell is already reserved (orderState 1) and "1"
                    // otherwise.
                    put("type", if (data?.orderState == 1) "2" else "1")
                    put("calendar", JSONObject().apply {
                        put("title", data?.title)
                        put("startTimeInSeconds", data?.timestamp ?: 0L)
                        // The calendar entry has an end of Int.MAX_VALUE and a single reminder
                        // value of 5.
                        put("endTimeInSeconds", Int.MAX_VALUE)
                        put("reminders", JSONArray().apply {
                            put(5L)
                        })
                    })
                }
            ))

        }

        // In preview, tapping the body of the cell still enters the room, while only the right
        // button reserves.
        bgOnClickListener = View.OnClickListener {
            jump2Room()
        }
    }

    /**
     * The item exposure carries the status from liveState: for example, roomState 2 with a
     * non-empty playbackVid reports 4.
     */
    private fun report() {

        this.reportExposureFull("em_item_article", clickReportAll = true, enableExposure = true) {
            it.putParam("article_live_status", data?.run { liveState(this) })
            it.putParam("article_type", data?.articleType)
            it.putParam("article_id", data?.cmsId)
        }

        // The reservation button is reported only in preview, and its dynamic params read
        // orderState each time they are built, so later write-backs show up.
        if (data?.roomState == 7) {
            buttonFunctionalLayout.reportExposureFull("em_live_reserve", clickReportAll = true, enableExposure = true) { h ->
                h.setDynamicParams {
                    MapBuilder()
                        .put("is_reserve", data?.orderState ?: 0)
                        .getParams()
                }
            }
        }
    }

    /**
     * Runs before every state handler so a reused view keeps no label, visibility, background or
     * clickability from the previous cell.
     */
    private fun resetButtonState() {
        buttonFunctionalLayout?.let {
            if (it.visibility != GONE) it.visibility = GONE
        }
        buttonGrey?.let {
            if (it.visibility != GONE) it.visibility = GONE
        }
        livingLottie?.let {
            if (it.visibility != GONE) it.visibility = GONE
        }
        livingLottieBg?.let {
            if (it.visibility != GONE) it.visibility = GONE
        }
        rightBtnClickArea?.let {
            if (it.visibility != GONE) it.visibility = GONE
        }

        buttonFunctionalLayout.setBackgroundResource(LiveDrawableIds.program_btn_bg)
        buttonText.text = ""
        buttonText.alpha = 1f
        rightBtnClickArea.isClickable = false
    }

    /**
     * Re-renders from the stored data whenever the view is attached again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateUI()
    }

    /**
     * Owners must call this; until then the subscription stays active and keeps updating this
     * cell.
     */
    fun onDestroy() {
        subscriptListener.clearSubscription()
    }

    /**
     * The UI is rendered before reporting, so the exposure reports the state that was just
     * displayed.
     */
    fun setData(data: LiveProgramCalendarCellInfo?, isCurrentPlayingLive: Boolean) {
        this.data = data
        this.isCurrentPlayingLive = isCurrentPlayingLive
        updateUI()
        report()
    }

    fun updateUI() {
        if (data == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE

        title.text = data?.itemName
        title.resetTextStyle()

        if (data?.title.isNullOrEmpty()) {
            desc.visibility = GONE
        } else {
            desc.text = data?.title
            desc.visibility = VISIBLE
        }

        coverImg.setUrl(data?.cover ?: "", ImageType.LARGE_IMAGE, com.tencent.ResIds.default_image)
        // A failed cast or a missing entry falls back to an empty channel id.
        chlId = data?.currentRoomInfo?.extraInfo?.get("key_channel_id") as? String ?: ""

        // The cell now playing gets its own background so it stands out in the list.
        if (isCurrentPlayingLive) {
            setBackgroundResource(LiveLayoutIds.live_bg_5)
        } else {
            setBackgroundResource(LiveDrawableIds.program_item_bg)
        }

        resetButtonState()
        // 7 is preview, 1 is living and 2 is ended or playback; any other roomState leaves all
        // button parts hidden.
        when (data?.roomState) {
            7 -> onPreview()
            1 -> onLiving()
            2 -> {
                if (data?.playbackVid.isNullOrEmpty()) onEnd()
                else onPlayback()
            }
        }
        // The click handler is installed after the handler has chosen it.
        setOnClickListener(bgOnClickListener)
    }

}
