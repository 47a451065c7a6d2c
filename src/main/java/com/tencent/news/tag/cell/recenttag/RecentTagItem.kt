/*
 * Describes the recently read tag cell: it uses the recent-tag layout and a low-priority secondary
 * behavior. On each bind it registers its view for exposure reporting with params taken from the
 * wrapped item.
 */
package com.tencent.news.tag.cell.recenttag

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.ListBehavior
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagLayoutIds
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.listitem.ListItemUtils2

/**
 * 近期阅读
 *
 */
internal class RecentTagItem(item: Item?) : NewsListItem(item) {

    override fun getViewType() = TagLayoutIds.recent_tag_cell

    override fun getSecondaryBehavior(): ListBehavior = createRecentTagBehavior()

    private fun createRecentTagBehavior(): ListBehavior {
        return LowPriorityBehavior()
    }

    override fun onBindView(view: View) {
        // Old params are cleared first, so a recycled view does not keep the previous item's
        // report data.
        ElementReporter.resetParams(view)
        // The virtual parent is set from the item's module params, and the dynamic params come
        // from the item's auto-report data.
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(view, "em_seen_recently")
            .putParams(ItemReportParams.getItemReportMap(this.item))
            .setVirtualParent(ListItemUtils2.getItemModuleParams(this.item))
            .setDynamicParams(ItemReportParams.getAutoReportData(this.item))
            .setEnableExposure(true)
            .setClickReportAll(false)
            .report()
    }

    override fun isVisible(): Boolean {
        return false
    }
}
