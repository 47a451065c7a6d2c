/*
 * Base holder for one channel bar item. bindHandler supplies the host bar and its config. bindData
 * stores the item, sets a debug long click and builds an exposure report. Selection and slide
 * progress are kept as state that subclasses read, and selecting an item asks the bar to hide its
 * indicator. bindHandler should run before bindData, because the report looks up the item's
 * position and red point through the bar.
 */
package com.tencent.news.channelbar.itemview

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.channelbar.ChannelBarHost
import com.tencent.news.channelbar.ChannelBarRefreshType
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.channelbar.behavior.ChannelBarBehavior
import com.tencent.news.channelbar.config.ChannelBarConfig
import com.tencent.news.channelbar.service.ChannelBarStyleProvider
import com.tencent.news.extension.isTrue

/**
 * Item ViewHolder 基类
 */
open class ChannelBarBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var bar: ChannelBarHost? = null
        private set
    private var selected = false

    var slideOffset = 0f
        private set
    var data: ChannelItem? = null
        private set
    var config: ChannelBarConfig? = null

    @CallSuper
    open fun bindHandler(bar: ChannelBarHost?) {
        this.bar = bar
        config = bar?.getChannelBarConfig()
    }

    @CallSuper
    open fun bindData(data: ChannelItem) {
        this.data = data
        ChannelBarBehavior.bindDebugLongClick(itemView, data)

        reportItemExpose(data = data)
    }

    @CallSuper
    open fun setSelectedState(selected: Boolean) {
        this.selected = selected
        // Any offset left from an earlier swipe is cleared whenever the selection changes.
        this.slideOffset = 0f

        if (selected) {
            // Animation follows shouldAnimate, which is false unless a subclass overrides it.
            bar?.forceHideIndicator(shouldAnimate())
        }
    }

    open fun slideBy(fromLeft: Boolean, progress: Float) {
        // A progress of zero leaves the last offset in place. With fromLeft and progress 0.3 the
        // offset becomes -0.7; otherwise it becomes 0.3.
        if (progress > 0f) {
            // 从左侧滑入时偏移量取负方向
            slideOffset = if (fromLeft) progress - 1 else progress
        }
    }

    open fun getIconOffsetX(): Float = 0f

    open fun onViewAttached() {}

    open fun onViewDetached() {}

    open fun onRefresh(type: ChannelBarRefreshType?) {}

    open fun onScrolled(scrollX: Int, scrollY: Int) {}

    open fun shouldAnimate(): Boolean = false

    fun isSelected(): Boolean = selected

    open fun reportItemExpose(data: ChannelItem) {
        ElementReporter
            .ElementReporterBuilder()
            .setElementWithId(itemView, data.navTag)
            .putParam("nav_item_id", data.channelKey)
            .putParam("nav_item_name", data.channelName)
            .putParam("have_redpoint", if (hasRedPoint(data)) "1" else "0")
            .putParam("nav_pos", getItemPosition(data) + 1)
            .setUniqueId(data.channelKey)
            .setReportBeforeClick(true)
            .setEnableExposure(true)
            .report()
    }

    fun getItemPosition(data: ChannelItem): Int {
        // Scans a copy of the bar's list and returns the first index whose channelKey matches.
        // With no bar or no match it returns -1, so nav_pos is reported as 0.
        bar?.cloneDataList()?.forEachIndexed { index, item ->
            if (item?.channelKey == data.channelKey) return index
        }
        return -1
    }

    fun hasRedPoint(data: ChannelItem): Boolean =
        bar?.getService(ChannelBarStyleProvider::class.java)?.isSelected(data.channelKey).isTrue()
}
