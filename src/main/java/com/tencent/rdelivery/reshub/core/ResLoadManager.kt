/*
 * Starts a resource load: blank ids are rejected, otherwise the callback is attached,
 * ResLoadChecker may stop the load, and a fresh default processor chain runs via ThreadUtil at the
 * request's priority.
 */
package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.reshub.api.LoadCallback
import com.tencent.rdelivery.reshub.processor.ProcessorChain
import com.tencent.rdelivery.reshub.processor.defaultProcessors
import com.tencent.rdelivery.reshub.report.ReportResult
import com.tencent.rdelivery.reshub.report.toLoadError
import com.tencent.rdelivery.reshub.util.ThreadUtil

internal object ResLoadManager {

    // A blank resource id is reported as error 1009 and passed to the callback as a failure.
    fun rejectInvalidRequest(req: ResRequest2, callback: LoadCallback?): Boolean {
        // Whitespace-only ids also count as blank; true tells startLoadRes to stop.
        if (req.resId.isBlank()) {
            val result = ReportResult().apply {
                code = 1009
                message = "ResID: ${req.resId}"
            }
            req.reportResult(false, result)
            callback?.onComplete(false, null, result.toLoadError())
            return true
        }
        return false
    }

    fun startLoadRes(req: ResRequest2, callback: LoadCallback?) {
        if (rejectInvalidRequest(req, callback)) return
        req.resListener = callback
        // A false result returns without queueing any work, though the callback stays attached to
        // the request.
        if (!ResLoadChecker.shouldLoad(req)) {
            return
        }
        ThreadUtil.execute("ResLoad", req.priority) {
            val processorChain = ProcessorChain().apply {
                addProcessors(defaultProcessors)
            }
            processorChain.start(req)
        }
    }
}
