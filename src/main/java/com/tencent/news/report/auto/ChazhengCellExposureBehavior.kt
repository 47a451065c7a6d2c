/*
 * Reports exposure of cellType 10 list cards as the em_item_chazheng element, carrying the
 * holder's extras; the generic callback casts its extras and delegates to the typed overload.
 */
package com.tencent.news.report.auto

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback

/**
 * chazheng 卡片（cellType=10）的自动曝光行为，上报 em_item_chazheng 元素。
 */
@RegCellAutoExposureBehavior(cellType = 10)
class ChazhengCellExposureBehavior : AutoReportCallback<Any?> {
    override fun reportExposure(view: View?, extras: Any?) {
        // Null extras pass through as null; a non-null value that is not a ListItemHolder throws
        // ClassCastException.
        reportExposure(view, extras as ListItemHolder?)
    }

    fun reportExposure(view: View?, holder: ListItemHolder?) {
        if (view == null) return
        // Runs before the holder checks, so params are cleared even when nothing is reported.
        ElementReporter.resetParams(view)
        if (holder == null) return
        // 仅在条目可见时上报
        if (!holder.isVisible()) return
        ElementReporter.Builder()
            .setElementWithId(view, "em_item_chazheng")
            .setEnableExposure(true)
            .setClickReportAll(false)
            .putParams(holder.extras)
            .report()
    }
}
