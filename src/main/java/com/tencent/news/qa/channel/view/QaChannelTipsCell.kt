/*
 * Defines a hidden tips cell with view type resId8 and a custom two-value padding. Binding
 * resolves the item to display, registers exposure and click reporting for it under
 * "em_item_article", and requests a detail preload. The reporting and preload chain is the same as
 * in QaChannelAnswerCell.
 */
package com.tencent.news.qa.channel.view

import android.view.View
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.detail.interfaces.DetailServiceApi
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.channel.ChannelResIdsC
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.listitem.ListItemUtils2
import com.tencent.news.utils.view.DimenUtils

class QaChannelTipsCell(item: Item) : NewsListItem(item) {

    override fun getViewType() = ChannelResIdsC.resId8

    override fun isVisible(): Boolean {
        return false
    }

    /**
     * Returns two pixel sizes converted from the dimension resources resId072 and resId280, in
     * that order.
     */
    override fun getPadding2() = intArrayOf(
        DimenUtils.getPixelSize(ResourceIds.resId072),
        DimenUtils.getPixelSize(ResourceIds.resId280)
    )

    override fun onBindView(view: View) {
        // If moduleItemList is present, only its first element is used, and an empty list
        // falls back to the item.
        // Unlike the answer cell, picShowType is left unchanged here.
        val displayItem = item.moduleItemList?.firstOrNull() ?: item
        // The unique id comes from articleUUID of the resolved item, which may be the first module
        // entry rather than the cell's own item.
        ElementReporterBuilder().setElementWithId(view, "em_item_article")
            .putParams(ItemReportParams.getItemReportMap(displayItem))
            .setUniqueId(displayItem.articleUUID)
            .setVirtualParent(ListItemUtils2.getItemModuleParams(displayItem))
            .setDynamicParams(ItemReportParams.getAutoReportData(displayItem))
            .setEnableExposure(true)
            .setClickReportAll(true)
            .report()
        // Preload is skipped silently when DetailServiceApi or its entry provider is unavailable.
        Services.get(DetailServiceApi::class.java)?.getEntryProvider()
            ?.preloadItem(displayItem, title, position)
    }
}
