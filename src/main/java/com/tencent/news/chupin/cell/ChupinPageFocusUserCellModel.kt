/*
 * List model for the user card cell with view type ChupinIdsA.resId05. It sets the same behaviors
 * as ChupinPageCellModel, reports isVisible as false, and on bind tags the bound view for element
 * reporting.
 */
package com.tencent.news.chupin.cell

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.biz.chupin.ChupinIdsA
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.list.framework.behavior.LowPriorityBehavior
import com.tencent.news.list.framework.behavior.MarginDividerBehavior
import com.tencent.news.model.pojo.Item

class ChupinPageFocusUserCellModel(item: Item?): NewsListItem(item) {
    init {
        setBehavior(LowPriorityBehavior())
        setSecondaryBehavior(MarginDividerBehavior())
    }

    override fun getViewType(): Int = ChupinIdsA.resId05

    override fun isVisible(): Boolean {
        return false
    }

    override fun onBindView(holder: View) {
        // The element id em_item_user is set on the view passed in, with exposure reporting
        // enabled.
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(holder, "em_item_user")
            .setEnableExposure(true)
            .report()
    }
}
