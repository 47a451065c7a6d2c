package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.ResHubLogger
import com.tencent.rdelivery.reshub.core.ResRequest2
import com.tencent.rdelivery.reshub.report.ReportResult
import com.tencent.rdelivery.reshub.report.uptimeMillis
import com.tencent.rdelivery.reshub.util.ProcessorRunner
import com.tencent.rdelivery.reshub.util.notifyItemLoaded
import com.tencent.rdelivery.reshub.util.notifyItemProgress
import com.tencent.rdelivery.reshub.util.notifyItemResult

/**
 * One step of a resource load; a chain runs its processors by rising priority.
 */
abstract class ResProcessor : Comparable<ResProcessor> {

    abstract val priority: Int

    abstract fun process(req: ResRequest2, chain: ProcessorChain)

    override fun compareTo(other: ResProcessor): Int = priority.compareTo(other.priority)

    /**
     * Logs how a step went; the result of a failed step goes into the request's report.
     */
    fun report(step: Int, req: ResRequest2, result: ReportResult?, timestamp: Long = uptimeMillis()) {
        ResHubLogger.i(TAG, "${req.describeRequest()} step=$step code=${result?.code ?: 0} time=$timestamp")
        if (result != null && !result.isSuccess) {
            req.reportError(step, result)
        }
    }

    fun reportProgress(step: Int, req: ResRequest2, result: ReportResult?, done: Long, total: Long) {
        req.resListener?.notifyItemProgress(step, ProcessorRunner.computeProgress(step, done, total))
    }

    fun fail(chain: ProcessorChain, req: ResRequest2, code: Int) {
        complete(false, code, req, chain, ReportResult().also { it.code = code })
    }

    /**
     * Ends the load: the chain stops, the result is reported and the listener told; a successful
     * load hands the request's config to the app.
     */
    fun complete(success: Boolean, code: Int, req: ResRequest2, chain: ProcessorChain, result: ReportResult? = null) {
        chain.clear()
        val reportResult = result ?: ReportResult()
        report(code, req, reportResult)
        req.reportResult(success, reportResult)
        if (success) {
            req.resListener?.notifyItemLoaded(true, req.config)
            req.refreshManager.onLoaded(req.config)
        } else {
            req.resListener?.notifyItemResult(false, null, reportResult)
        }
    }

    companion object {
        private const val TAG = "ResProcessor"
    }
}
