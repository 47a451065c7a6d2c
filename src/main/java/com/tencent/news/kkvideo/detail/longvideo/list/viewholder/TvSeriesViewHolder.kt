/*
 * Renders one episode cell of a series list. bindItem stores the position and the selection
 * callback, picks the text source, sets the label and then colors the cell. The highlight comes
 * from asking the callback about the stored position, so colors can be reapplied later without
 * rebinding. This happens through refreshTextColor or a write-back event with code 45.
 * Construction reports the view once as an element.
 */
package com.tencent.news.kkvideo.detail.longvideo.list.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.core.list.vm.buildTitleInfo
import com.tencent.news.core.list.vm.isAheadSeriesParam
import com.tencent.news.extension.findChildView
import com.tencent.news.kkvideo.detail.longvideo.config.VideoLabelConfig
import com.tencent.news.kkvideo.detail.longvideo.widget.TvSeriesLayout
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.list.framework.logic.WriteBackEventListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResColors
import com.tencent.news.skin.SkinUtil
import com.tencent.news.video.VideoResourceIds

/**
 * One episode entry of a TV series list; highlights itself when the listener reports it as selected.
 */
class TvSeriesViewHolder(view: View) :
    RecyclerView.ViewHolder(view), WriteBackEventListener {
    private val seriesLayout: TvSeriesLayout =findChildView(VideoResourceIds.tv_series_layout_id, view)
    /**
     * Asked with the stored position and returns true when that position is selected; when it is
     * null, the cell always gets normal colors.
     */
    private var selectionListener: ((position: Int) -> Boolean)? = null
    /**
     * Stays -1 until bindItem runs.
     */
    private var position = -1
    private var isVideoSeries: Boolean = false
    /**
     * Only its indexType is written, by setTabId; bindItem ignores its listPageId argument.
     */
    private val seriesConfig = VideoLabelConfig()
    init {
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(view, "em_item_article")
            .report()
    }

    override fun onReceiveWriteBackEvent(event: ListWriteBackEvent?) {
        event ?: return
        // Events with any other code are ignored.
        if (event.code == 45) {
            applyTextColor()
        }
    }

    fun refreshTextColor() {
        applyTextColor()
    }

    fun bindItem(item: Item?, listPageId: String?, position: Int, listener: ((position: Int) -> Boolean)?) {
        this.position = position
        this.selectionListener = listener
        isVideoSeries = item.isAheadSeriesParam()
        // If isAheadSeriesParam is true, the text comes from buildTitleInfo; otherwise it comes
        // from the subtitle. A null item shows an empty string in either branch.
        if (isVideoSeries) {
            seriesLayout.setText(item?.let { buildTitleInfo(it) }?.text?.toString() ?: "")
        } else {
            seriesLayout.setText(item?.getSubTitle() ?: "")
        }
        seriesLayout.setLabel(item)

        applyTextColor()
    }

    fun setTabId(listPageId: String?) {
        seriesConfig.indexType = listPageId
    }

    private fun applyTextColor() {
        // There are three outcomes. A selected series item gets the highlight background and text.
        // A selected non-series item keeps the item background with the selected text color. Every
        // other case, including a null listener, gets the item background with normal text.
        if (this.selectionListener?.invoke(position) == true) {
            if (isVideoSeries) {
                SkinUtil.setSkinBackground(seriesLayout, ResColors.seriesHighlightBg)
                seriesLayout.setTextColor(ResColors.seriesHighlightText)
            } else {
                SkinUtil.setSkinBackground(seriesLayout, ResColors.itemBg)
                seriesLayout.setTextColor(ResColors.selectedText)
            }
        } else {
            SkinUtil.setSkinBackground(seriesLayout, ResColors.itemBg)
            seriesLayout.setTextColor(ResColors.normalText)
        }
    }
}
