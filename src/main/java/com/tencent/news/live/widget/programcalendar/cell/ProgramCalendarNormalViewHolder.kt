/*
 * Binds a ProgramCalendarCell to a list row with a program item view, a time line icon, a time
 * text, a breaking-news icon and a dash line. Each child view is looked up on first access and
 * then cached. onBindContent casts the item and calls bindCell, which passes the cell info and
 * live flag to the program item view, then redraws the time line and sets the dash line heights
 * from the same info. The time line icon reads its live state from data2, not from the cell
 * argument, so it follows whatever cell the holder is bound to.
 */
package com.tencent.news.live.widget.programcalendar.cell

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.ilive.base.model.LiveProgramCalendarCellInfo
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.extension.getDimenPixelSize
import com.tencent.news.extension.isTrue
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.live.Labeled
import com.tencent.news.live.LiveLayoutIds
import com.tencent.news.live.LiveStringIds
import com.tencent.news.live.widget.programcalendar.LiveProgramItemView
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.text.StringUtil

class ProgramCalendarNormalViewHolder(itemView: View?) : BaseViewHolder<ListItemHolder>(itemView), Labeled {
    private val programItemView: Lazy<LiveProgramItemView?> = lazy {
        itemView?.findViewById(LiveStringIds.STRING_24)
    }

    private val timeLineIcon: Lazy<ImageView?> = lazy {
        itemView?.findViewById(LiveStringIds.STRING_2)
    }

    /**
     * The custom font is applied once, when the text view is first looked up.
     */
    private val timeLineTime: Lazy<TextView?> = lazy {
        val findViewById: TextView? = itemView?.findViewById<TextView>(LiveStringIds.STRING_4)
        findViewById?.applyTextFont()
        findViewById
    }

    private val timeLineSuddenIc: Lazy<ImageView?> = lazy {
        itemView?.findViewById(LiveStringIds.STRING_6)
    }

    private val dashLine: Lazy<View?> = lazy {
        itemView?.findViewById(LiveStringIds.STRING_25)
    }

    fun getProgramItemView(): LiveProgramItemView? = programItemView.value

    fun getTimeLineIcon(): ImageView? = timeLineIcon.value

    fun getTimeLineTime(): TextView? = timeLineTime.value

    fun getTimeLineSuddenIcon(): ImageView? = timeLineSuddenIc.value

    fun getDashLine(): View? = dashLine.value

    /**
     * After the base teardown, also calls onDestroy on the program item view.
     */
    override fun onListDestroy(recyclerView: RecyclerView?, traceId: String?) {
        super.onListDestroy(recyclerView, traceId)
        getProgramItemView()?.onDestroy()
    }

    /**
     * Any item that is not a ProgramCalendarCell makes this cast throw ClassCastException.
     */
    override fun onBindContent(item: ListItemHolder) {
        bindCell(item as ProgramCalendarCell)
    }

    /**
     * Null info counts as both flags false, so the dash line gets the resId070 max height and the
     * resId017 min height; a flag set to true sets its bound to zero instead.
     */
    fun updateDashLine(data: LiveProgramCalendarCellInfo?) {
        if (data == null || !data.isLastDashLine) {
            ViewUtils.setMaxHeightRes(getDashLine(), getDimenPixelSize(ResourceIds.resId070))
        } else {
            ViewUtils.setMaxHeightRes(getDashLine(), 0)
        }
        if (data == null || !data.isNextDashLine) {
            ViewUtils.setMinHeight(getDashLine(), getDimenPixelSize(ResourceIds.resId017))
        } else {
            ViewUtils.setMinHeight(getDashLine(), 0)
        }
    }

    fun bindCell(cell: ProgramCalendarCell?) {
        val info = cell?.getCellInfo()
        // For a null cell, cell?.isLive() is null and goes through isTrue before reaching the item
        // view.
        getProgramItemView()?.setData(info, cell?.isLive().isTrue())
        updateTimeLineView(info)
        updateDashLine(info)
    }

    /**
     * Each icon getter returns one of two resource ids, picked by the room's isVerticalDirection
     * flag.
     */
    fun getIdleIconRes(isVerticalDirection: Boolean): Int {
        return if (isVerticalDirection) {
            LiveLayoutIds.LAYOUT_9
        } else {
            LiveLayoutIds.LAYOUT_6
        }
    }

    fun getLiveIconRes(isVerticalDirection: Boolean): Int {
        return if (isVerticalDirection) {
            LiveLayoutIds.LAYOUT_11
        } else {
            LiveLayoutIds.LAYOUT_8
        }
    }

    fun getReplayIconRes(isVerticalDirection: Boolean): Int {
        return if (isVerticalDirection) {
            LiveLayoutIds.LAYOUT_10
        } else {
            LiveLayoutIds.LAYOUT_7
        }
    }

    fun updateTimeLineView(data: LiveProgramCalendarCellInfo?) {
        // 先隐藏时间和突发图标
        getTimeLineTime()?.also {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }
        getTimeLineSuddenIcon()?.also {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }
        // With null data, both indicators stay hidden and the icon keeps its previous image.
        data ?: return
        // The live flag comes from data2, not from data, so a stale or missing binding changes
        // which icon is shown.
        val cell = data2 as ProgramCalendarCell?
        if (cell?.isLive().isTrue()) {
            // Live rows use the live icon when roomState is 1 and the replay icon for any other
            // value; rows that are not live always use the idle icon.
            if (data.roomState == 1) {
                getTimeLineIcon()?.setImageResource(getLiveIconRes(data.isVerticalDirection))
                // If parseColor throws, the text color falls back to white.
                getTimeLineTime()?.setTextColor(try { Color.parseColor("#D81306") } catch (e: Exception) { Color.WHITE })
            } else {
                getTimeLineIcon()?.setImageResource(getReplayIconRes(data.isVerticalDirection))
                getTimeLineTime()?.setTextColor(try { Color.parseColor("#B3FFFFFF") } catch (e: Exception) { Color.WHITE })
            }
        } else {
            getTimeLineIcon()?.setImageResource(getIdleIconRes(data.isVerticalDirection))
            getTimeLineTime()?.setTextColor(try { Color.parseColor("#B3FFFFFF") } catch (e: Exception) { Color.WHITE })
        }
        // Only one indicator is made visible: isBreakingNews == 1 shows the sudden icon, and any
        // other value shows the time.
        if (data.isBreakingNews == 1) {
            getTimeLineSuddenIcon()?.also {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
        } else {
            getTimeLineTime()?.also {
                if (it.visibility != View.VISIBLE) {
                    it.visibility = View.VISIBLE
                }
            }
        }
        // The text is set even while the time view is hidden; the timestamp is multiplied by 1000
        // before formatting, so 1800 becomes 1800000.
        getTimeLineTime()?.text = StringUtil.formatHourMinute(data.timestamp * 1000)
    }

    /**
     * Reads the label of the cell in data2, or null when data2 is null.
     */
    override val label: String?
        get() = (data2 as ProgramCalendarCell?)?.label
}
