/*
 * Reports exposure for the morning-post cell, registered under cellType 11. It never reads the
 * holder, so null or hidden holders are still reported, and only a null view is skipped.
 */
package com.tencent.news.report.auto

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback

/**
 * 列表晨报上报
 */
@RegCellAutoExposureBehavior(cellType = 11)
class MorningPostCustomizeAutoExposureBehavior : AutoReportCallback<ListItemHolder> {
    override fun reportExposure(view: View?, e: ListItemHolder?) {
        if (view != null) {
            ElementReporter.resetParams(view)
            // The element id is fixed and no holder params are attached. The lambda switches
            // exposure on and click-report-all off.
            view.reportExposure("em_interest_bottom_panel") {
                it.setEnableExposure(true)
                it.setClickReportAll(false)
            }
        }
    }
}
