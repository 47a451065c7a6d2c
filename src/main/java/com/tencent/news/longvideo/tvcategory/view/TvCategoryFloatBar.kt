/*
 * A floating bar that switches between two mutually exclusive children: a collapsed strip showing
 * a summary of the current filter selections, and an expanded TvCategoryFilterView. Tapping the
 * strip calls showFloatFilter, which hides the strip, shows the filter, runs
 * PageReport.traversePage on it and loads data. showBarDesc does the reverse: it rebuilds the
 * summary text, shows the strip and hides the filter. Both paths call the filterData supplier at
 * that moment, so they always read the latest selections.
 */
package com.tencent.news.longvideo.tvcategory.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.VisibleForTesting

import com.tencent.news.autoreport.PageReport
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.longvideo.tvcategory.root.TvFilterItem
import com.tencent.news.longvideo.tvcategory.root.TvFilterOneLine
import com.tencent.news.skin.SkinHelper
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.extension.inflateView

import kotlin.jvm.JvmOverloads

class TvCategoryFloatBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    //子view 描述筛选的区域
    private var descBar: View
    //子view 描述筛选的内容
    private var selectedDesc: TextView
    //子view 展开的筛选
    private var floatFilterView: TvCategoryFilterView
    /**
     * Supplier called on every expand and every summary refresh. If it is null or returns null,
     * the filter still expands but receives no new data, and the summary falls back to the default
     * text.
     */
    var filterData: (() -> FilterViewData?)? = null
        set(value) {
            field = value
        }
    private var channel = "news_news_top"

    init {
        SkinHelper.applySkinAttrs(this, attrs)
        inflateView(VideoResIds.tvCategoryFloatBar, context, this, true)
        descBar = findViewById(VideoResourceIds.descBar)
        selectedDesc = findViewById(VideoResourceIds.selectedDesc)
        floatFilterView = findViewById(VideoResourceIds.floatFilter)
        floatFilterView.from = "float"

        // 点击描述栏展开筛选
        descBar.setOnClickListener {
            // Expands only while the filter is gone. This keeps a tap that arrives during the
            // expanded state from reloading data.
            if (getFloatFilter().visibility == View.GONE) showFloatFilter()
        }
    }

    fun getFloatFilter(): TvCategoryFilterView {
        return floatFilterView
    }

    /**
     * 显示描述栏
     */
    fun show() {
        visibility = View.VISIBLE
        showBarDesc()
    }

    /**
     * 隐藏
     */
    fun hide() {
        visibility = View.GONE
    }

    /**
     * 展开的筛选是否展示
     */
    fun isFloatFilterShow(): Boolean {
        return getFloatFilter().visibility == View.VISIBLE
    }

    /**
     * 展开筛选
     */
    @VisibleForTesting
    fun showFloatFilter() {
        // The visibility checks skip redundant assignments. The order leaves the strip hidden
        // before the filter becomes visible.
        if (descBar.visibility != View.GONE) {
            descBar.visibility = View.GONE
        }
        if (getFloatFilter().visibility != View.VISIBLE) {
            getFloatFilter().visibility = View.VISIBLE
        }
        // Reporting runs before the data check, so it happens even when no data is set below.
        PageReport.traversePage(getFloatFilter())
        // The elvis return skips setData on null data, which leaves whatever the filter showed
        // before.
        getFloatFilter().setData(filterData?.invoke() ?: return)
    }

    /**
     *  刷新并显示筛选描述内容栏
     */
    public fun showBarDesc() {
        val desc = getSelectedBarDesc()
        selectedDesc.text = desc
        if (descBar.visibility != View.VISIBLE) descBar.visibility =
            View.VISIBLE
        if (getFloatFilter().visibility != View.GONE) getFloatFilter().visibility =
            View.GONE
        // The layout request is posted through SchedulerDispatch after the visibility swap, not
        // made inline.
        SchedulerDispatch.postNow { requestLayout() }
    }

    public fun setUpChannel(channel: String) {
        this.channel = channel
        // The filter view receives the same channel id as this bar.
        getFloatFilter().channelId = channel
    }

    /**
     * Does a linear scan and returns the first item whose id equals selectId. It returns null for
     * a null selectId, a null list or no match.
     */
    private fun findSelectedFilter(data: List<TvFilterItem>?, selectId: String?): TvFilterItem? {
        if (selectId == null) return null
        data?.forEach {
            if (it.id == selectId) return it
        }
        return null
    }

    /**
     * Joins the selected item names of each line with " · ". For example, lines selecting "A", an
     * id "-1" item and "B" give "A · B". If nothing qualifies, the result is "查看全部".
     */
    private fun getSelectedBarDesc(): String {
        val data = filterData?.invoke()
        val selectedBuiler = StringBuilder()
        data?.list?.forEach { it: TvFilterOneLine ->
            val selected = findSelectedFilter(it.oneLineFilter, it.selectId)
            if (selected != null && showInBarDesc(selected)) {
                if (selectedBuiler.isNotEmpty()) selectedBuiler.append(" · ")
                selectedBuiler.append(selected.name)
            }
        }
        if (selectedBuiler.isEmpty()) selectedBuiler.append("查看全部")
        return selectedBuiler.toString()
    }

    private fun showInBarDesc(selected: TvFilterItem): Boolean {
        // Items with id "-1" are left out of the summary, even when they are selected.
        return selected.id != "-1"
    }
}
