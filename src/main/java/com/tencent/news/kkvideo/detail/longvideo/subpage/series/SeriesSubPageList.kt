/*
 * Builds the episode grid for a long video's series sub page and highlights the item that is
 * playing. Each bind clears the rows and walks the model's related items in order. Every cell is
 * measured and widened to a whole number of minimum-width units. The cell joins the current row,
 * or starts a new row when its units would push the row past its capacity. Taps pass the item
 * index to the click callback, and each cell registers exposure reporting.
 */
package com.tencent.news.kkvideo.detail.longvideo.subpage.series

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.core.list.vm.buildTitleInfo
import com.tencent.news.core.list.vm.isAheadSeriesParam
import com.tencent.news.extension.setHeightRes
import com.tencent.news.extension.toIntOrZero
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPageParams
import com.tencent.news.kkvideo.detail.longvideo.tv.model.TvDetailModel
import com.tencent.news.kkvideo.detail.longvideo.widget.TvSeriesLayout
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResColors
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds

@SuppressLint("ViewConstructor")
internal class SeriesSubPageList(
    val pageContext: LongVideoPageParams,
    val model: TvDetailModel?
) : FrameLayout(pageContext.context) {

    /**
     * 1行最多显示的分集的数量
     */
    private var tvSeriesLayoutNumPerRow: Int
    /**
     * Width of one unit: every cell is a whole multiple of it, plus the gaps between those units.
     */
    private val minimumTvSeriesLayoutWidth: Int
    /**
     * Gap between neighbouring cells, used both as a left margin and inside the width of
     * multi-unit cells.
     */
    private var widthBetweenTvSeriesLayoutCells: Int

    private val updateNotice: TextView
    private val root: LinearLayout

    /**
     * Receives the index of the tapped item in the model's related items. While it is null, a tap
     * only reports the click.
     */
    var click: ((Int) -> Unit)? = null

    init {
        tvSeriesLayoutNumPerRow = 7
        minimumTvSeriesLayoutWidth = TvSeriesLayout.getFixedMinimumWidth()
        widthBetweenTvSeriesLayoutCells = DimenUtils.dimenPx(ResourceIds.cellSpacingRes)
        LayoutInflater.from(context).inflate(VideoResIds.seriesSubPageList, this, true)
        setBackgroundColor(Color.TRANSPARENT)
        updateNotice = findViewById(VideoResourceIds.updateNotice)
        root = findViewById(ResIds.seriesRoot)
    }

    /**
     * Rebuilds the whole grid each time, so callers can call it again whenever the playing index
     * changes. A null currentPosition leaves every cell unhighlighted.
     */
    fun bind(currentPosition: Int?) {
        ViewUtils.setTextOrGone(updateNotice, model?.getIntro()?.updateNotifyDesc)
        root.removeAllViews()
        var linearLayout: LinearLayout? = null
        // Counts the units used in the current row and shadows the field, which stays as the
        // capacity. Starting the count at full capacity makes the first cell with at least one
        // unit open a row.
        var tvSeriesLayoutNumPerRow = this.tvSeriesLayoutNumPerRow
        model?.getRelatedItems()?.forEachIndexed { idx, item ->
            val isAheadSeries = item.isAheadSeriesParam()
            val tvSeriesLayout = TvSeriesLayout(context)
            val tvSeriesLayoutWidth = setTVSeriesLayoutTextAndSize(item, tvSeriesLayout, isAheadSeries)
            // With a capacity of 7, one-unit cells fill a row with seven cells. If five units are
            // used and a 3-unit cell follows, 5 + 3 = 8 > 7, so that cell starts a new row and the
            // count becomes 3.
            val currentCellSum = tvSeriesLayoutWidth + tvSeriesLayoutNumPerRow
            //如果当前放不下了,则调到下一个容器块中
            val newRow = if (currentCellSum > this.tvSeriesLayoutNumPerRow) {
                linearLayout = createLinearLayout().apply { root.addView(this) }
                tvSeriesLayoutNumPerRow = tvSeriesLayoutWidth
                true
            } else {
                tvSeriesLayoutNumPerRow = currentCellSum
                false
            }
            // Until a row has been opened, linearLayout is null and the cell is not added.
            linearLayout?.addView(
                createTVSeriesLayout(item, idx, tvSeriesLayout, newRow, isAheadSeries) {
                    currentPosition != null && idx == currentPosition
                }
            )
            // The row that holds the final item takes its height from lastRowHeight; earlier rows
            // wrap their content.
            if (idx + 1 == model?.getRelatedItems()?.size) {
                linearLayout.setHeightRes(ResourceIds.lastRowHeight)
            }
        }
    }

    /**
     * Sets the text before measuring so the returned unit count reflects it. Ahead series items
     * show the built title, or an empty string if there is none; other items show subTitle.
     */
    private fun setTVSeriesLayoutTextAndSize(
        item: Item,
        tvSeriesLayout: TvSeriesLayout,
        isAheadSeries: Boolean
    ): Int {
        if (isAheadSeries) {
            tvSeriesLayout.setText(buildTitleInfo(item)?.text?.toString().orEmpty())
        } else {
            tvSeriesLayout.setText(item.subTitle)
        }
        return applyMultipliedWidthPlusPadding(tvSeriesLayout)
    }

    private fun applyMultipliedWidthPlusPadding(tvSeriesLayout: TvSeriesLayout): Int {
        val multiplier = calculateWidthMultiplier(tvSeriesLayout)
        applyMultipliedWidthPlusPadding(tvSeriesLayout, multiplier)
        return multiplier
    }

    /**
     * For example, a measured width of 130 px with a 60 px unit gives ceil(2.17) = 3 units.
     */
    private fun calculateWidthMultiplier(tvSeriesLayout: TvSeriesLayout): Int =
        ceilDiv(ViewUtils.getMeasuredWidthSafe(tvSeriesLayout), minimumTvSeriesLayoutWidth)

    private fun ceilDiv(dividend: Int, divisor: Int): Int {
        return Math.ceil(dividend.toDouble() / divisor).toInt()
    }

    /**
     * A 3-unit cell with a 60 px unit and an 8 px gap is 3*60 + 2*8 = 196 px. That lines up with
     * three one-unit cells and their two gaps.
     */
    private fun applyMultipliedWidthPlusPadding(tvSeriesLayout: TvSeriesLayout, multiplier: Int) {
        ViewUtils.setWidthValue(
            tvSeriesLayout,
            (minimumTvSeriesLayoutWidth * multiplier +
                (multiplier - 1) * widthBetweenTvSeriesLayoutCells).toIntOrZero()
        )
    }

    private fun createLinearLayout(): LinearLayout {
        return LinearLayout(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                /* width = */ -2,
                /* height = */ -2
            ).apply {
                topMargin = DimenUtils.dimenPx(ResourceIds.rowTopMargin)
            }
            gravity = Gravity.NO_GRAVITY
        }
    }

    private fun createTVSeriesLayout(
        item: Item,
        index: Int,
        tvSeriesLayout: TvSeriesLayout,
        newRow: Boolean,
        isAheadSeries: Boolean,
        isCurrent: () -> Boolean
    ): View = tvSeriesLayout.apply {
        setLabel(item)
        // Only cells after the first in a row get a left gap, so every row starts flush at the
        // same left edge.
        tvSeriesLayout.layoutParams = (layoutParams as MarginLayoutParams).apply {
            if (!newRow) leftMargin = widthBetweenTvSeriesLayoutCells
        }
        when {
            isCurrent() -> if (isAheadSeries) {
                setTextColor(ResColors.seriesHighlightText)
                SkinHelper.setViewBackgroundRes(this, ResColors.seriesHighlightBg)
            } else {
                setTextColor(ResColors.selectedText)
                SkinHelper.setViewBackgroundRes(this, ResColors.itemBg)
            }
            else -> {
                setTextColor(ResColors.normalText)
                SkinHelper.setViewBackgroundRes(this, ResColors.itemBg)
            }
        }
        setOnClickListener {
            ElementReporter.reportClick(this, null)
            this@SeriesSubPageList.click?.invoke(index)
        }
        // Exposure is keyed by the item's article UUID, with click reporting for all turned off.
        reportExposure("em_item_article") {
            it.setClickReportAll(false)
            it.setUniqueId(item.articleUUID)
            it.putParams(ItemReportParams.getItemReportMap(item))
        }
    }

    /**
     * Page traversal for reporting runs both when the list is attached and when it is detached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        PageReport.traversePage(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PageReport.traversePage(this)
    }
}
