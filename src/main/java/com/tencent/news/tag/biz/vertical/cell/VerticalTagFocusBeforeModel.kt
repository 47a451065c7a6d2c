/*
 * Before-focus variant of the focus model. It uses the same reporting chain as its parent, but
 * with the fake focus layout and focus_before as the status.
 */
package com.tencent.news.tag.biz.vertical.cell

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.model.pojo.Item
import com.tencent.news.tag.module.TagLayouts
import com.tencent.news.ui.listitem.ItemReportParams
import com.tencent.news.ui.listitem.ListItemUtils2

class VerticalTagFocusBeforeModel(item: Item) : VerticalTagFocusAfterModel(item) {
    /**
     * VerticalTagCellRegister routes this layout to VerticalTagFakeFocusViewHolder.
     */
    override fun getViewType() = TagLayouts.verticalTagFakeFocusLayout

    /**
     * Overrides the whole bind rather than calling super, so any change to the parent's report
     * chain must be repeated here.
     */
    override fun onBindView(itemView: View) {
        ElementReporter.resetParams(itemView)
        ElementReporter.Builder().setElementWithId(
            itemView, "em_myfocus_tag"
        )
            .putParams(ItemReportParams.getItemReportMap(item))
            .setVirtualParent(ListItemUtils2.getItemModuleParams(item))
            .setDynamicParams(ItemReportParams.getAutoReportData(item))
            .putParam("focus_status", "focus_before")
            .setEnableExposure(true)
            .setClickReportAll(false)
            .report()
    }
}
