/*
 * Banner container holder that flags child items of a vertical tag module as exposed, but only
 * while the container is showing. As each child holder binds, reportOrQueueExposure either flags
 * the item at once or, while the container is hidden, appends it to pendingItems. onListShow then
 * flags everything queued and empties the queue. bind clears the queue first, so a recycled holder
 * does not carry items over from earlier data. currentData must be a VerticalTagNewsItem, or the
 * casts in onListShow and fillItems throw.
 */
package com.tencent.news.tag.biz.vertical.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.data.ItemClassifier
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.BaseRecyclerAdapter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ListModuleHelper

/**
 * 垂类VH的容器，用于实现banner模块等
 */
open class VerticalTagContainerViewHolder constructor(view: View) :
    CardContainerResViewHolder(view) {

    private val pendingItems = mutableListOf<Item>()

    /**
     * Offset is the holder's top in the list plus the video controller's margin, or plus 0 without
     * a controller. For example, top 120 and margin 30 give 150.
     */
    override fun getRelativeBottomMargin(): Int {
        return itemView.top + (getVideoController()?.getRelativeBottomMargin() ?: 0)
    }

    override fun getRelativeTopMargin(): Int {
        return itemView.top + (getVideoController()?.getRelativeTopMargin() ?: 0)
    }

    override fun onListShow(recyclerView: RecyclerView?, channel: String?) {
        super.onListShow(recyclerView, channel)

        // 重新回到recyclerView中，上报之前堆积在pendingItems里的曝光
        pendingItems.iterator().forEach {
            markExposed(it, channel, (currentData as VerticalTagNewsItem).position)
        }
        pendingItems.clear()
    }

    override fun bind(item: ListItemHolder?, adapterPosition: Int, call: BaseRecyclerAdapter.OperatorCallback?) {
        // 这里是为了避免回收VH而挤压pending，重新bindView
        pendingItems.clear()
        super.bind(item, adapterPosition, call)
    }

    override fun onBindHolderExtra(
        holder: BaseViewHolder<*>,
        itemData: ListItemHolder?,
        channel: String,
        adapterPosition: Int
    ) {
        if (itemData is NewsListItem) {
            reportOrQueueExposure(itemData.item, channel, adapterPosition)
        }
    }

    override fun fillItems(items: ArrayList<Item>) {
        // The children come from the module item held by the bound VerticalTagNewsItem, filled in
        // by ListModuleHelper.
        ListModuleHelper.fillModuleItems(items, (currentData as VerticalTagNewsItem).item)
    }

    private fun markExposed(item: Item?, channel: String?, index: Int) {
        if (item == null) {
            return
        }

        // The flag check makes marking idempotent, so the same item queued twice is still flagged
        // only once.
        if (!item.hasExposed("NewsItemExposure")){
            item.setHasExposed("NewsItemExposure")
        }
    }


    private fun reportOrQueueExposure(item: Item?, channel: String?, adapterPosition: Int) {
        if (item == null || ItemClassifier.isNoExposureModuleItem(item)) {
            return
        }

        if (isShowing) {
            markExposed(item, channel, adapterPosition)
        } else {
            pendingItems.add(item)
        }
    }
}
