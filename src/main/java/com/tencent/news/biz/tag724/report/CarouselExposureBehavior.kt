/*
 * Marks a visible carousel cell in the 724 list for exposure reporting, after clearing any report
 * parameters left on its view.
 */
package com.tencent.news.biz.tag724.report

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback
import com.tencent.news.report.auto.RegCellAutoExposureBehavior

/**
 * 724列表轮播图
 */
@RegCellAutoExposureBehavior(cellType = 20)
class CarouselExposureBehavior : AutoReportCallback<ListItemHolder> {
    override fun reportExposure(view: View?, e1: ListItemHolder?) {
        if (view != null) {
            // The reset runs before the visibility check, so a hidden or missing holder still
            // leaves the view without old parameters.
            ElementReporter.resetParams(view)
            if (e1 == null || !e1.isVisible) {
                return
            }
            // Exposure is turned on and reporting of every click is turned off, and the holder's
            // extras are attached as parameters.
            ElementReporter.ElementReporterBuilder().setElementWithId(view, "em_carousel_724").setEnableExposure(true)
                .setClickReportAll(false).putParams(e1.extras).report()
        }
    }
}
