/*
 * Model for the trailing more tag entry. It uses the more layout and returns false from isVisible.
 * On bind it reports the em_more_tag element with the focus status stored on its item.
 */
package com.tencent.news.tag.biz.vertical.cell

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagLayouts
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.listitem.ListItemUtils2

class VerticalTagMoreModel(item: Item) : NewsListItem(item) {
    override fun getViewType() = TagLayouts.verticalTagMoreLayout

    override fun isVisible() = false

    /**
     * focus_status comes from the item's extras, which VerticalTagFakeFocusViewHolder sets to
     * focus_before. Exposure is off and all clicks are reported, unlike in the focus models.
     */
    override fun onBindView(itemView: View) {
        ElementReporter.resetParams(itemView)
        ElementReporter.Builder().setElementWithId(
            itemView, "em_more_tag"
        )
            .putParams(ItemReportParams.getItemReportMap(item))
            .setVirtualParent(ListItemUtils2.getItemModuleParams(item))
            .setDynamicParams(ItemReportParams.getAutoReportData(item))
            .putParam("focus_status", item.getExtraData("focus_status"))
            .setEnableExposure(false)
            .setClickReportAll(true)
            .report()
    }
}
