/*
 * Generic exposure callback that clears the view's params and drops null or hidden holders. It
 * hands every other holder to AutoExposureBehaviorRegistry, which chooses a behavior by the
 * holder's maxCount.
 */
package com.tencent.news.report.auto

import android.view.View
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.behavior.autoreport.AutoReportCallback

/**
 * 委托给AutoExposureBehaviorRegistry
 */
class DelegatingAutoExposureBehavior : AutoReportCallback<ListItemHolder> {
    override fun reportExposure(view: View?, e: ListItemHolder?) {
        if (view != null) {
            ElementReporter.resetParams(view)
            if (e != null) {
                if (!e.isVisible) return
                // The chosen behavior resets the view again and runs its own checks. A maxCount
                // with no registered cellType ends here silently.
                AutoExposureBehaviorRegistry.dispatchExposure(view, e)
            }
        }
    }

    companion object
}
