/*
 * Binds a hidden list cell, with both behaviors set to LowPriorityBehavior, that picks an item to
 * display and forces its picShowType to 800. It then registers exposure and click reporting for
 * the view under "em_item_article" and asks the detail service to preload that item.
 */
package com.tencent.news.qa.channel.view

import android.view.View
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.detail.interfaces.DetailServiceApi
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.channel.ChannelResIdsC
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.listitem.ListItemUtils2

class QaChannelAnswerCell(item: Item) : NewsListItem(item) {

    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(LowPriorityBehavior())
    }

    override fun getViewType(): Int {
        return ChannelResIdsC.resId6
    }

    override fun onBindView(view: View) {
        // The first module entry is used when moduleItemList is non-null; a null list falls back
        // to the cell's own item.
        val displayItem = item.moduleItemList?.get(0) ?: item
        // This writes into the Item object itself, so any later reader of that item sees
        // picShowType 800.
        displayItem.picShowType = 800
        ElementReporterBuilder().setElementWithId(view, "em_item_article")
            .putParams(ItemReportParams.getItemReportMap(displayItem))
            .setUniqueId(displayItem.articleUUID)
            .setVirtualParent(ListItemUtils2.getItemModuleParams(displayItem))
            .setDynamicParams(ItemReportParams.getAutoReportData(displayItem))
            .setEnableExposure(true)
            .setClickReportAll(true)
            .report()
        // Preloading is skipped when the service or its entry provider is null.
        Services.get(DetailServiceApi::class.java)?.getEntryProvider()
            ?.preloadItem(displayItem, title, position)
    }

    override fun isVisible(): Boolean {
        return false
    }
}
