/*
 * Shows a live program calendar as a scrolling list of program cells grouped under yesterday,
 * today and tomorrow header cells, with a pinned date header that follows the scroll. onLoadInfo
 * is the entry point: it makes a fresh TimeHelper, turns the calendar info into header and program
 * items via toDataHolders, hands them to the adapter, scrolls toward the live item and refreshes
 * the pinned header. Scroll callbacks and LiveEventHelper events both feed tryUpdateHangingView.
 * That method reads the first visible holder's label and the position of the next ViewProvider
 * holder, then sets the text and translation of the two pinned date views. targetPosition and
 * timeHelper are shared state: item building writes them and later steps read them.
 */
package com.tencent.news.live.widget.programcalendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.ilive.base.model.LiveProgramCalendarCellInfo
import com.tencent.ilive.base.model.LiveProgramCalendarInfo
import com.tencent.ilive.base.model.NewsRoomInfoData
import com.tencent.news.extension.isFalse
import com.tencent.news.live.Labeled
import com.tencent.news.live.LiveDimenIds
import com.tencent.news.live.LiveLayoutIds
import com.tencent.news.live.LiveViewIds
import com.tencent.news.live.ViewProvider
import com.tencent.news.live.liveevent.LiveEventHelper
import com.tencent.news.live.widget.programcalendar.cell.ProgramCalendarCell
import com.tencent.news.live.widget.programcalendar.cell.ProgramCalendarTitleCell
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx
import com.tencent.news.pullrefreshrecyclerview.interfaces.IListScrollListener
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerFrameLayout
import com.tencent.news.ui.pullrefresh.PullRefreshRecyclerView
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.ui.view.RecyclerViewHelper
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.utils.view.DimenUtils
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 直播节目日历页
 *
 */
class ProgramCalendarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ProgramCalendarListener {

    /**
     * Sorts program timestamps (seconds, multiplied by 1000) into three buckets around local day
     * start and builds their header labels: before today, within today, and from tomorrow's
     * midnight on. The three shown flags make each isX method return true only for the first
     * matching item. One instance therefore yields at most one header per bucket and must be
     * replaced before building a new list.
     */
    class TimeHelper {
        lateinit var dateKeyFormat: SimpleDateFormat
        lateinit var dayFormat: SimpleDateFormat
        lateinit var weekdayFormat: SimpleDateFormat

        var todayStartMillis: Long = 0L
        var yesterdayStartMillis: Long = 0L
        var tomorrowStartMillis: Long = 0L

        var yesterdayShown = false
        var todayShown = false
        var tomorrowShown = false

        init {
            dateKeyFormat = SimpleDateFormat("yyMMdd")
            dayFormat = SimpleDateFormat("dd日")
            weekdayFormat = SimpleDateFormat("EEEE")

            // Formatting now as yyMMdd and parsing it back drops the time of day, giving local
            // midnight today; if parsing returns null the current time is used instead.
            todayStartMillis = dateKeyFormat.parse(dateKeyFormat.format(Date()))?.time ?: Date().time
            // The yesterday value is noon, twelve hours before today's midnight; it is read only
            // by getYesterdayLabel, so the label's date and weekday come out as yesterday's.
            yesterdayStartMillis = todayStartMillis - 24 * 60 * 60 * 1000L / 2 // 昨天12点
            // Adds a fixed 24 hours; the buckets in isToday, isTomorrow and getDateLabel all split
            // on this value.
            tomorrowStartMillis = todayStartMillis + 24 * 60 * 60 * 1000L // 明天0点
        }

        /**
         * Any timestamp before today's midnight counts here, not just the previous day; the flag
         * is set only when the call returns true, so a non-matching call leaves it untouched.
         */
        fun isYesterday(info: LiveProgramCalendarCellInfo): Boolean {
            if (info.timestamp * 1000L < todayStartMillis && yesterdayShown.isFalse()) {
                yesterdayShown = true
                return true
            }
            return false
        }

        /**
         * Half-open range: with today's midnight at T, a timestamp of exactly T counts as today,
         * while T plus 24 hours does not.
         */
        fun isToday(info: LiveProgramCalendarCellInfo): Boolean {
            if (todayStartMillis <= info.timestamp * 1000L && info.timestamp * 1000L < tomorrowStartMillis && todayShown.isFalse()) {
                todayShown = true
                return true
            }
            return false
        }

        fun isTomorrow(info: LiveProgramCalendarCellInfo): Boolean {
            // Tomorrow starts at tomorrowStartMillis inclusive, so an item exactly at tomorrow's
            // midnight gets the header here.
            if (info.timestamp * 1000L >= tomorrowStartMillis && tomorrowShown.isFalse()) {
                tomorrowShown = true
                return true
            }
            return false
        }

        /**
         * SimpleDateFormat built from a pattern alone uses the default locale and time zone, so
         * the day number and weekday name follow the device settings.
         */
        fun getYesterdayLabel(): String {
            return "昨天 ${dayFormat.format(yesterdayStartMillis)}  ${weekdayFormat.format(yesterdayStartMillis)}"
        }

        fun getTodayLabel(): String {
            return "今天 ${dayFormat.format(todayStartMillis)}  ${weekdayFormat.format(todayStartMillis)}"
        }

        fun getTomorrowLabel(): String {
            return "明天 ${dayFormat.format(tomorrowStartMillis)}  ${weekdayFormat.format(tomorrowStartMillis)}"
        }

        /**
         * Uses the same three ranges as the isX methods but leaves the shown flags alone, so it
         * can be called for every item; the three ranges together cover every timestamp.
         */
        fun getDateLabel(info: LiveProgramCalendarCellInfo): String {
            return when {
                // 昨天
                info.timestamp * 1000L < todayStartMillis -> getYesterdayLabel()
                todayStartMillis <= info.timestamp * 1000L && info.timestamp * 1000L < tomorrowStartMillis -> getTodayLabel()
                // An item exactly at tomorrowStartMillis gets the tomorrow label.
                info.timestamp * 1000L >= tomorrowStartMillis -> getTomorrowLabel()
                else -> ""
            }
        }
    }

    /**
     * Views are looked up lazily by id, so none may be read before the inflate in init has added
     * the layout to this view.
     */
    private val layout: View by lazy { findViewById<View>(ResIds.layout) }
    private val hangingDateBgView: View by lazy { findViewById<View>(LiveViewIds.hanging_date_bg) }
    private val hangingDateView: TextView by lazy { findViewById<TextView>(LiveViewIds.hanging_date) }
    private val movingHangingDateView: TextView by lazy { findViewById<TextView>(LiveViewIds.moving_hanging_date) }
    private val pullRefreshFrameLayout: PullRefreshRecyclerFrameLayout by lazy { findViewById<PullRefreshRecyclerFrameLayout>(ResIds.pull_refresh_layout) }

    private val programCalendarAdapter = ProgramCalendarAdapter()
    /**
     * A var because onLoadInfo swaps in a new instance for every load.
     */
    private var timeHelper = TimeHelper()

    /**
     * Adapter index of the live program cell from the last toDataHolders run; 0 means nothing is
     * live, and move2TargetItem then does not scroll.
     */
    private var targetPosition = 0

    /**
     * The isX calls are tried in order and short-circuit; their ranges do not overlap, so at most
     * one can match and only that one sets its flag. Returns a header labelled for the item's
     * bucket when the item is the first of that bucket, otherwise null.
     */
    private fun checkTime(programCalendarInfo: LiveProgramCalendarCellInfo): ProgramCalendarTitleCell? {
        return when {
            // 昨天
            timeHelper.isYesterday(programCalendarInfo) -> {
                ProgramCalendarTitleCell().apply {
                    label = timeHelper.getDateLabel(programCalendarInfo)
                }
            }

            timeHelper.isToday(programCalendarInfo) -> {
                ProgramCalendarTitleCell().apply {
                    label = timeHelper.getDateLabel(programCalendarInfo)
                }
            }

            timeHelper.isTomorrow(programCalendarInfo) -> {
                ProgramCalendarTitleCell().apply {
                    label = timeHelper.getDateLabel(programCalendarInfo)
                }
            }

            else -> null
        }
    }

    /**
     * Both heights are read once on first access and then cached for the life of the view;
     * hangingBgHeight is first read in init, right after inflation.
     */
    private val hangingHeight by lazy {
        ViewUtils.getMeasuredHeightSafe(hangingDateView)
    }

    private val hangingBgHeight by lazy {
        ViewUtils.getMeasuredHeightSafe(hangingDateBgView)
    }

    /**
     * Scrolls so that the item just above the live cell sits at the top, skipping the live cell's
     * own header, passing hangingBgHeight as the offset. Example: live cell at 5 with a header at
     * 4 scrolls to 3; with a program cell at 4 it scrolls to 4.
     */
    private fun move2TargetItem() {
        // Positions 0 and 1 already sit at the top, so no scroll is done.
        if (targetPosition <= 1) {
            return
        }

        val move2Position = if (programCalendarAdapter.getItem(targetPosition - 1) is ProgramCalendarTitleCell) {
            // Also skips scrolling when removing the header would land at position 0, e.g. a live
            // cell at 2 with its header at 1.
            if (targetPosition - 1 <= 1) {
                return
            }

            targetPosition - 2
        } else {
            targetPosition - 1
        }

        // Only a PullRefreshRecyclerView is scrolled; any other list type is left where it is.
        pullRefreshFrameLayout.getPullRefreshRecyclerView().let {
            if (it is PullRefreshRecyclerView) {
                RecyclerViewHelper.scrollToOffset(
                    it,
                    move2Position,
                    hangingBgHeight
                )
            }
        }
    }

    /**
     * Builds the adapter list: for each calendar entry, an optional day header from checkTime
     * followed by a ProgramCalendarCell. It needs a timeHelper whose shown flags are still clear,
     * which onLoadInfo provides.
     */
    private fun toDataHolders(calendarInfo: LiveProgramCalendarInfo, roomInfo: NewsRoomInfoData?, isVerticalDirection: Boolean): List<ProgramCalendarItem> {
        val result = mutableListOf<ProgramCalendarItem>()
        // Reset so that a load with no live entry leaves 0 rather than the previous load's index.
        targetPosition = 0
        calendarInfo.list?.let { list ->
            var hasSelected = false
            list.forEach {
                // Writes the room data into each entry of the passed list, so the caller's objects
                // are changed.
                it.currentRoomInfo = roomInfo
                // The header is added before the cell so it comes ahead of the first program of
                // its day.
                checkTime(it)?.let {
                    result.add(it)
                }

                // 仅命中一个条目，直播中
                val isLive = if (!hasSelected) {
                    it.isProgramSelected()
                } else {
                    false
                }

                ProgramCalendarCell().apply {
                    label = timeHelper.getDateLabel(it)
                    setCellInfo(it)
                    setLive(isLive)
                }.also {
                    result.add(it)
                }

                // The cell was just appended, so result.size - 1 is its adapter index, headers
                // included.
                if (isLive) {
                    hasSelected = true
                    // targetPosition is reset at the start of each load, so it stays 0 when
                    // nothing is live.
                    targetPosition = result.size - 1
                }
            }
        }

        // A second pass runs once all items exist. Each program cell draws a dashed connector
        // toward a neighbour only when that neighbour is also a program cell, so connectors break
        // at headers and list ends. Example: [header, A, B, header, C] gives A a next line only, B
        // a last line only, and C neither.
        result.forEachIndexed { index, item ->
            if (item is ProgramCalendarCell) {
                item.getCellInfo()?.isLastDashLine = result.getOrNull(index - 1) is ProgramCalendarCell
                item.getCellInfo()?.isNextDashLine = result.getOrNull(index + 1) is ProgramCalendarCell
                item.getCellInfo()?.isVerticalDirection = isVerticalDirection
            }
        }

        return result
    }

    /**
     * Only onScrolled does work, forwarding the scroll delta so the pinned header follows each
     * movement.
     */
    private val listScrollListener = object : IListScrollListener {
        override fun onScrollStateChanged(group: ViewGroup?, scrollState: Int) {
        }

        override fun onScroll(group: ViewGroup?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        }

        override fun onScrolled(group: ViewGroup?, dx: Int, dy: Int) {
            tryUpdateHangingView(group, dy)
        }
    }

    /**
     * Holds the LiveEventHelper subscription opened on attach and cleared on detach or room exit.
     */
    private val subscriptionHelper = SubscriptionHelper()

    /**
     * hangingDateView shows the first visible item's label and is pushed up as the next header
     * approaches. movingHangingDateView shows that header's label and is visible, sliding, only
     * while the header is near the top. dy picks the rules: zero or positive uses the
     * upward-scroll branch, negative the downward one.
     */
    private fun tryUpdateHangingView(group: ViewGroup?, dy: Int) {
        val listView = (group as? RecyclerViewEx) ?: return

        // Returns early, leaving both pinned views unchanged, when the first visible holder is
        // unbound, not Labeled, or has no label.
        val firstVisibleItemPosition: Int = listView.firstVisiblePosition
        val firstVisibleItemViewHolder = listView.findViewHolderForAdapterPosition(firstVisibleItemPosition)
        if (firstVisibleItemViewHolder !is Labeled) {
            return
        }
        val firstVisibleDateStr: String? = firstVisibleItemViewHolder.label
        if (firstVisibleDateStr == null) {
            return
        }
        hangingDateView.text = firstVisibleDateStr

        // Reduces to lastVisiblePosition + 1, so the loop covers every visible position, the first
        // visible one included.
        val lastPosition = listView.lastVisiblePosition - firstVisibleItemPosition + 1 + firstVisibleItemPosition

        // The first visible holder that implements ViewProvider is taken as the next header, and
        // its label goes to movingHangingDateView.
        var nextTitleCell: ViewProvider? = null
        for (index in firstVisibleItemPosition until lastPosition) {
            nextTitleCell = listView.findViewHolderForAdapterPosition(index) as? ViewProvider
            if (nextTitleCell != null) {
                movingHangingDateView.text = (nextTitleCell as? Labeled)?.label.orEmpty()
                break
            }
        }

        // 交界处无吸顶
        if (nextTitleCell == null) {
            // With no such holder on screen, the pinned header stays in place and the moving one
            // is hidden.
            hangingDateView.translationY = 0f
            movingHangingDateView?.let {
                if (it.getVisibility() != View.INVISIBLE) {
                    it.setVisibility(View.INVISIBLE)
                }
            }
            return
        }

        // Example with hangingHeight 40: a header whose top is at 15 pushes hangingDateView up by
        // 25, so the incoming header seems to shove it out. Once top is 40 or more, or below 0,
        // the offset returns to 0.
        nextTitleCell.getView()?.let { view ->
            val top = view.top
            val bottom = top + hangingHeight

            if (dy >= 0) {
                // 上滑，更替吸顶
                if (bottom < 0) {
                    hangingDateView.translationY = 0f
                } else if (top < 0) {
                    hangingDateView.translationY = 0f
                } else if (top < hangingHeight) {
                    hangingDateView.translationY = -(hangingHeight - top.toFloat())
                } else {
                    hangingDateView.translationY = 0f
                }

                // A single scroll step larger than hangingBgHeight hides the moving view instead
                // of sliding it.
                if (dy > hangingBgHeight) {
                    movingHangingDateView?.let {
                        if (it.getVisibility() != View.INVISIBLE) {
                            it.setVisibility(View.INVISIBLE)
                        }
                    }

                    movingHangingDateView.translationY = 0f
                } else {
                    if (top + hangingBgHeight < 0) {
                        movingHangingDateView?.let {
                            // 隐藏吸顶背景
                            if (it.getVisibility() != View.INVISIBLE) {
                                it.setVisibility(View.INVISIBLE)
                            }
                        }
                        movingHangingDateView.translationY = 0f
                    } else if (top < 0) {
                        movingHangingDateView?.let {
                            // 隐藏吸顶背景
                            if (it.getVisibility() != View.INVISIBLE) {
                                it.setVisibility(View.INVISIBLE)
                            }
                        }
                        movingHangingDateView.translationY = 0f
                    } else if (top < hangingBgHeight) {
                        movingHangingDateView?.let {
                            // 需要背景滑动
                            if (it.getVisibility() != View.VISIBLE) {
                                it.setVisibility(View.VISIBLE)
                            }
                        }
                        // With hangingBgHeight 50 and top 20, the moving view is shown and offset
                        // by -30, following the header as it rises; it is hidden once top goes
                        // negative or reaches 50.
                        movingHangingDateView.translationY = -(hangingBgHeight - top.toFloat())
                    } else {
                        movingHangingDateView?.let {
                            if (it.getVisibility() != View.INVISIBLE) {
                                it.setVisibility(View.INVISIBLE)
                            }
                        }

                        movingHangingDateView.translationY = 0f
                    }
                }
            } else {
                // 下滑，更替吸顶
                if (bottom <= 0) {
                    // The downward rules mirror the upward ones: hangingDateView is offset by top
                    // minus hangingHeight only while top is within (0, hangingHeight], otherwise
                    // it gets 0.
                    hangingDateView.translationY = 0f
                } else if (bottom <= hangingHeight) {
                    hangingDateView.translationY = 0f
                } else if (top <= hangingHeight) {
                    hangingDateView.translationY = top.toFloat() - hangingHeight
                } else {
                    hangingDateView.translationY = 0f
                }

                // The first two branches both cover a top at or below 0 and hide the view. It is
                // shown, offset by top minus hangingBgHeight, only while top is within (0,
                // hangingBgHeight].
                if (top + hangingBgHeight <= 0) {
                    movingHangingDateView?.let {
                        if (it.getVisibility() != View.INVISIBLE) {
                            it.setVisibility(View.INVISIBLE)
                        }
                    }

                    movingHangingDateView.translationY = 0f
                } else if (top + hangingBgHeight <= hangingBgHeight) {
                    movingHangingDateView?.let {
                        if (it.getVisibility() != View.INVISIBLE) {
                            it.setVisibility(View.INVISIBLE)
                        }
                    }

                    movingHangingDateView.translationY = 0f
                } else if (top <= hangingBgHeight) {
                    movingHangingDateView?.let {
                        if (it.getVisibility() != View.VISIBLE) {
                            it.setVisibility(View.VISIBLE)
                        }
                    }
                    movingHangingDateView.translationY = top.toFloat() - hangingBgHeight
                } else {
                    movingHangingDateView.translationY = 0f

                    movingHangingDateView?.let {
                        if (it.getVisibility() != View.INVISIBLE) {
                            it.setVisibility(View.INVISIBLE)
                        }
                    }
                }
            }
        }
    }

    // 过期更新：触发更新吸顶item
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The isSubscribed check keeps repeated attaches from adding a second subscription; each
        // event re-runs the pinned header update with dy -1, so the downward rules apply.
        if (subscriptionHelper.isSubscribed().isFalse()) {
            subscriptionHelper.subscribe(LiveEventHelper::class.java) {
                tryUpdateHangingView(pullRefreshFrameLayout.getPullRefreshRecyclerView(), -1)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Clearing here stops event callbacks from reaching the view while it is detached.
        subscriptionHelper.clearSubscription()
    }

    /**
     * Leaving the room drops the subscription even while the view is still attached.
     */
    override fun onExitRoom() {
        subscriptionHelper.clearSubscription()
    }

    override fun onLoadInfo(info: LiveProgramCalendarInfo, data: NewsRoomInfoData?, isVerticalDirection: Boolean) {
        programCalendarAdapter.clearData()
        // A fresh timeHelper gives each load current day bounds and cleared shown flags.
        timeHelper = TimeHelper()
        // Items must be built before move2TargetItem, which reads the targetPosition set during
        // building; the pinned header update then runs last with dy 0, using the upward rules.
        programCalendarAdapter.replaceData(toDataHolders(info, data, isVerticalDirection))
        move2TargetItem()
        tryUpdateHangingView(pullRefreshFrameLayout.getPullRefreshRecyclerView(), 0)
    }

    init {
        // Inflates into this view first, since every lazy view lookup below depends on it.
        LayoutInflater.from(context).inflate(LiveLayoutIds.program_calendar_layout, this, true)

        val listView = pullRefreshFrameLayout.getPullRefreshRecyclerView() as? PullRefreshRecyclerView

        pullRefreshFrameLayout.setEmptyBgColorId(AttrRes2.attrGroup4Sub16)
        listView?.let {
            it.setDefaultBgRes(AttrRes2.attrGroup4Sub16)
            it.isVerticalScrollBarEnabled = false
            // LinearLayoutManager defaults to vertical, which matches the view.top comparisons in
            // tryUpdateHangingView.
            it.layoutManager = LinearLayoutManager(it.rootView.context)
            it.setOnListScrollListener(listScrollListener)
        }

        // The safe call leaves the adapter unset when the list is not a PullRefreshRecyclerView.
        listView?.adapter = programCalendarAdapter

        // The inner layout is capped at hangingBgHeight and the refresh frame at
        // program_calendar_offset minus hangingBgHeight, both using the height cached on this
        // first read.
        ViewUtils.setMaxHeightRes(layout, hangingBgHeight)
        ViewUtils.setMaxHeightRes(pullRefreshFrameLayout, -hangingBgHeight + DimenUtils.getDimensionPixelSize(LiveDimenIds.program_calendar_offset))
    }
}
