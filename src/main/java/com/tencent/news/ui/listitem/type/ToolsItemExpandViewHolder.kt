/*
 * Shows one tool entry at a time out of an item's module list and steps through the entries when
 * there is more than one. Rendering is split across three controllers built in init, and every
 * skin, attach, detach and list show/hide event is forwarded to each of them in list order.
 * onBindContent records whether several entries exist, copies them into moduleItems and keeps
 * currentIndex only if the id sequence matches the previously bound item. start() advances
 * currentIndex cyclically and rebinds, stop() releases the controllers, and every bind rewires the
 * click listener and reports exposure for the entry shown.
 */
package com.tencent.news.ui.listitem.type

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.data.is724SceneType
import com.tencent.news.data.isHotRankScene
import com.tencent.news.data.isSpecialCard
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.report.auto.ListExposureReporter
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.core.Skinnable
import com.tencent.news.ui.listitem.behavior.ItemAnimationState
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * ItemAnimationState supplies start, stop, isRunning and reset; isRunning here simply returns
 * hasMultipleItems.
 */
class ToolsItemExpandViewHolder(view: View) : BaseNewsViewHolder<BehaviorNewsItem>(view), ItemAnimationState, Skinnable {
    lateinit var controllers: List<ListItemLifecycle>
    lateinit var moduleItems: MutableList<Item>
    var hasMultipleItems = false
    /**
     * Item from the previous onBindContent, compared by identicalModuleItem to decide whether
     * currentIndex survives a rebind.
     */
    private var lastItem: Item? = null

    /** 当前展示卡片下标 */
    private var currentIndex = 0

    init {
        controllers = mutableListOf<ListItemLifecycle>().apply {
            // 当前 item 的 头部 view 控制器
            add(ToolsItemExpandHeaderController(view))
            // 当前 item 的 标题 view 控制器
            add(ToolsItemExpandTitleController(view))
            // 当前 item 的 icon view 控制器
            add(ToolsItemExpandIconController(view))
        }
        /** 当前item 的 所有元素集合 */
        moduleItems = mutableListOf()
        SkinHelper.bindSkin(view, this)
    }

    override fun applySkin() {
        super.applySkin()
        (itemView as? Skinnable)?.applySkin()

        // Skin changes reach the controllers through onListDataChanged, since they have no
        // separate skin callback.
        val dataList = controllers.iterator()
        while (dataList.hasNext()) {
            dataList.next().onListDataChanged()
        }
    }

    override fun onAttachedToWindow(holder: RecyclerView.ViewHolder?) {
        super.onAttachedToWindow(holder)
        val controllerList = controllers.iterator()
        while (controllerList.hasNext()) {
            controllerList.next().onAttachedToWindow()
        }
    }

    override fun onDetachedFromWindow(holder: RecyclerView.ViewHolder?) {
        super.onDetachedFromWindow(holder)
        val controllerList = controllers.iterator()
        while (controllerList.hasNext()) {
            controllerList.next().onDetachedFromWindow()
        }
    }

    override fun onListHide(view: RecyclerView?, extra: String?) {
        super.onListHide(view, extra)
        val controllerList = controllers.iterator()
        while (controllerList.hasNext()) {
            controllerList.next().onListHide()
        }
    }

    override fun onListShow(view: RecyclerView?, extra: String?) {
        super.onListShow(view, extra)
        val controllerList = controllers.iterator()
        while (controllerList.hasNext()) {
            controllerList.next().onListShow()
        }
    }

    override fun reset() {
        // Only the index goes back to the first entry; moduleItems and hasMultipleItems are left
        // as they are.
        this.currentIndex = 0
    }

    override fun onBindContent(data: ListItemHolder?) {
        // A null holder, item or module list returns and leaves the previous binding in place,
        // while a non-null holder of another type fails the cast.
        val newsItemType = data as BehaviorNewsItem? ?: return
        val item = newsItemType.item ?: return
        val moduleItemList = item.moduleItemList ?: return
        val channel = newsItemType.channel
        val moduleItemsSize = moduleItemList.size
        // 标记是否 含有多个工具
        hasMultipleItems = moduleItemsSize > 1
        // moduleItems is refreshed only with two or more entries, so a single entry is read
        // straight from moduleItemList at index 0.
        if (hasMultipleItems) {
            updateModuleItems(moduleItemList, item)
        }
        // With three entries, currentIndex 2 left by the carousel and unchanged ids, the third
        // entry is shown again; if the ids changed, updateModuleItems already reset the index to
        // 0.
        val element = moduleItemList[if (hasMultipleItems) currentIndex else 0]
        for (i in controllers) {
            // true marks a bind from list data, whereas start passes false for a carousel step.
            i.bindItem(element, channel, true)
        }
        bindClick(element)
        reportExposure(element)
        // Stored after binding so the next bind compares its ids against this item.
        lastItem = item
    }

    private fun updateModuleItems(list: List<Item>?, item: Item) {
        with(moduleItems) {
            clear()
            if (!list.isNullOrEmpty()) {
                addAll(list)
            }
        }
        // Keeping the index for the same id sequence stops a rebind of unchanged data from jumping
        // back to the first tool.
        if (!item.identicalModuleItem()) {
            currentIndex = 0
        }
    }

    private fun Item.identicalModuleItem(): Boolean {
        // Ids are joined with ", ", so ids a and b give "a, b" and the comparison depends on their
        // order.
        val newItemIdStr = moduleItemList?.toList()?.joinToString { it.id }
        val oldItemIdStr = lastItem?.moduleItemList?.toList()?.joinToString { it.id }
        // With no previous item or an empty previous list the result is false, so the first bind
        // always starts at index 0.
        return !oldItemIdStr.isNullOrEmpty() && oldItemIdStr == newItemIdStr
    }

    private fun bindClick(item: Item) {
        if (!item.is724SceneType()) {
            // Non-724 entries record their own id as insertContentId before any click can happen.
            item.contextInfo.insertContentId = item.id
        }
        // The listener is replaced on each bind so a click routes the entry currently shown.
        itemView.setOnClickListener {
            onItemClick(item, this, it)
        }
    }

    private fun reportExposure(item: Item) {
        // Hot-rank entries report as element "em_hot_rank" with the item's report params, and all
        // others go through ListExposureReporter.
        if(item.isHotRankScene()){
            ElementReporter.ElementReporterBuilder()
                .setElementWithId(this.itemView, "em_hot_rank")
                .setEnableExposure(true)
                .putParams(ItemReportParams.getItemReportMap(item))
                .report()
        } else {
            ListExposureReporter().reportExposure(itemView, item)
        }
    }

    // region 轮播

    override fun start() {
        // The index wraps: with 3 entries, 0 becomes 1, 1 becomes 2, and 2 returns to 0.
        this.currentIndex = if (currentIndex + 1 == moduleItems.size) 0 else currentIndex + 1
        val element: Item = moduleItems[currentIndex]
        for (i in controllers) {
            // The channel comes from currentData, so the holder must have been bound before start
            // runs.
            i.bindItem(element, (currentData as BehaviorNewsItem).channel, false)
        }
        bindClick(element)
        reportExposure(element)
    }

    override fun stop() {
        for (i in controllers) {
            i.onRelease()
        }
    }

    override fun isRunning(): Boolean = hasMultipleItems

    // endregion

    companion object {
        private fun onItemClick(
            item: Item,
            holder: ToolsItemExpandViewHolder,
            view: View
        ) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // Special cards route by the item and hot-rank entries by their scheme string, while
            // any other entry still gets both EventCollector calls but no navigation.
            if(item.isSpecialCard()) {
                //通用卡片跳转
                RouterFacade.requestForItem(holder.context, item).start()
            }else if(item.isHotRankScene()){
                RouterFacade.requestFromString(holder.context, item.scheme).start()
            }
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
