/*
 * Registered as the auto-exposure callback for one cell type, it reports an element exposure for a
 * QA header cell's article. The untyped callback casts the item and delegates to the typed
 * reporter. That reporter first clears the view's previous report params. If the cell carries an
 * item, it then refreshes the item's list context and builds an exposure keyed by the article
 * UUID, with report, module, dynamic and pay-status params.
 */
package com.tencent.news.qa.view.cell

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback
import com.tencent.news.newslist.entry.ListPageDelegateHolder
import com.tencent.news.qa.view.list.QaHeaderCellItem
import com.tencent.news.report.auto.RegCellAutoExposureBehavior
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.listitem.ListItemUtils2

@RegCellAutoExposureBehavior(cellType = 0x1d)
class QaCardExposureBehavior : AutoReportCallback<Any> {

    override fun reportExposure(view: View?, item: Any?) {
        // A null item passes through the nullable cast, while a non-null item of another type
        // throws a ClassCastException.
        val itm = item as QaHeaderCellItem?
        reportItemExposure(view, itm)
    }

    fun reportItemExposure(view: View?, qaItem: QaHeaderCellItem?) {
        if (view == null) {
            return
        }
        // Params are reset before the item check, so a view whose cell has no item is still
        // cleared.
        ElementReporter.resetParams(view)
        val item = qaItem?.item
        if (item == null) return

        // The item's list context (channel and position) is brought up to date before the element
        // exposure is built.
        ListPageDelegateHolder.getDelegate()
            .updateItemContext(item, item.contextInfo.channel, item.contextInfo.posInAllData)

        // 定义区域曝光
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(view, "em_item_article")
            .setUniqueId(item.getArticleUUID())
            .putParams(ItemReportParams.getItemReportMap(item))
            .setVirtualParent(ListItemUtils2.getItemModuleParams(item))
            .setDynamicParams(ItemReportParams.getAutoReportData(item))
            .setEnableExposure(true)
            .setClickReportAll(true)
            .setEndExposeAll(true)
            .putParams(ItemReportParams.getPayStatusParams(item).params)
            .report()
    }
}
