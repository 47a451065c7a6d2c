/*
 * Defines a hidden cell, built by QaChannelInviteQuestionEntryCreator, whose binding reports
 * exposure and clicks under element id "em_wait_answer" and requests a detail preload.
 */
package com.tencent.news.qa.channel.view

import android.view.View
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.detail.interfaces.DetailServiceApi
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.channel.ChannelResIdsC
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.listitem.ListItemUtils2

class QaChannelWaitAnswerCell(item: Item) : NewsListItem(item) {

    /**
     * resId10 matches the view id passed to the creator that builds this cell.
     */
    override fun getViewType() = ChannelResIdsC.resId10

    override fun onBindView(view: View) {
        // Unlike the answer and tips cells, moduleItemList is ignored here, and the cell's own
        // item is the one reported and preloaded.
        val displayItem = item

        // waitanswer 自上报
        ElementReporterBuilder().setElementWithId(view, "em_wait_answer")
            .putParams(ItemReportParams.getItemReportMap(displayItem))
            .setUniqueId(displayItem.articleUUID)
            .setVirtualParent(ListItemUtils2.getItemModuleParams(displayItem))
            .setDynamicParams(ItemReportParams.getAutoReportData(displayItem))
            .setEnableExposure(true)
            .setClickReportAll(true)
            .report()

        Services.get(DetailServiceApi::class.java)?.getEntryProvider()
            ?.preloadItem(displayItem, title, position)
    }

    override fun isVisible(): Boolean {
        return false
    }
}
