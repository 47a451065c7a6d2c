/*
 * Forwards RMonitor's per-issue request for custom data to LargeObjectCounter.collector. The
 * process name, issue reason and editor pass through unchanged, nulls included, so that collector
 * decides what each reported issue carries.
 */
package com.tencent.news.perf.dog

import com.tencent.news.perf.dog.memory.LargeObjectCounter
import com.tencent.rmonitor.base.plugin.listener.ICustomDataCollectorForIssue
import com.tencent.rmonitor.custom.ICustomDataEditorForIssue

class IssueDataCollector : ICustomDataCollectorForIssue {
    override fun collectCustomData(
        processName: String?,
        issueReason: String?,
        customDataEditorForIssue: ICustomDataEditorForIssue?
    ) {
        LargeObjectCounter.collector.collectCustomData(processName, issueReason, customDataEditorForIssue)
    }

}
