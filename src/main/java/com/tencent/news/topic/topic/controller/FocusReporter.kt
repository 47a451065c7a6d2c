/*
 * Attaches focus-button exposure data to views, forwards clicks to ElementReporter, and sends one
 * custom event for a batch of focus actions. Each exposure binding uses the element id "em_focus".
 * The handler variant builds its parameters from the handler's state and extra parameters.
 */
package com.tencent.news.topic.topic.controller

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.ReportEvent2
import com.tencent.news.autoreport.api.AutoReportData
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.utils.lang.MapBuilder

object FocusReporter {
    fun setFocusBtnDynamicParams(view: View?, dynamicParams: AutoReportData) {
        if (view == null) return
        view.reportExposureFull("em_focus") {
            it.setDynamicParams(dynamicParams)
        }
    }

    /**
     * Returns early on a null view, as setFocusBtnDynamicParams does.
     */
    fun setFocusBtnElement(view: View?, handler: BaseFocusBtnHandler<*>) {
        if (view == null) return
        view.reportExposureFull("em_focus") {
            it.setDynamicParams {
                MapBuilder()
                    .put("is_focus", if (handler.isUnfocused()) 1 else 0)
                    .put("focus_type", handler.getFocusType())
                    .putMap(handler.getExtraReportParams())
                    .params
            }
        }
    }

    fun bindFocusReport(view: View?) {
        ElementReporter.reportClick(view, null)
    }

    fun reportBatchFocus(items: List<BatchFocusInfo>?, outer: String) {
        // A null or empty list sends no event.
        if (items.isNullOrEmpty()) return
        // The event uses the default parent as its source and always sends is_focus 1, whatever
        // the items hold.
        ReportEvent2.ReportEventBuilder()
            .setSource(ElementReporter.getDefaultParent())
            .setId("ev_batch_focus")
            .putParam("focus_list", GsonProvider2.getGson().toJson(items))
            .putParam("focus_from", outer)
            .putParam("is_focus", 1)
            .report()
    }
}
