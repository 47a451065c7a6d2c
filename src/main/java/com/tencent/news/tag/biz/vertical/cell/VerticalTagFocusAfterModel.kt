/*
 * Model for the focus tag cell in the after-focus state. It picks the focus layout and returns
 * false from isVisible. On bind it registers reporting for the em_myfocus_tag element with the
 * status focus_after.
 */
package com.tencent.news.tag.biz.vertical.cell

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagLayouts
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.listitem.ListItemUtils2

/**
 * Open so that VerticalTagFocusBeforeModel can reuse it with another layout and another status
 * value.
 */
open class VerticalTagFocusAfterModel(item: Item) : NewsListItem(item) {
    override fun getViewType() = TagLayouts.verticalTagFocusLayout

    override fun isVisible() = false

    override fun onBindView(itemView: View) {
        // Parameters are reset before new ones are built on each bind, since the same view can be
        // bound to different items.
        ElementReporter.resetParams(itemView)
        // Exposure is enabled and not every click is reported, the reverse of
        // VerticalTagMoreModel.
        ElementReporter.Builder().setElementWithId(
            itemView, "em_myfocus_tag"
        )
            .putParams(ItemReportParams.getItemReportMap(item))
            .setVirtualParent(ListItemUtils2.getItemModuleParams(item))
            .setDynamicParams(ItemReportParams.getAutoReportData(item))
            .putParam("focus_status", "focus_after")
            .setEnableExposure(true)
            .setClickReportAll(false)
            .report()
    }
}
