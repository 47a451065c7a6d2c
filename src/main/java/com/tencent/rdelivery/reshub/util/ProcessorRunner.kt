package com.tencent.rdelivery.reshub.util

import com.tencent.rdelivery.reshub.ResHubLogger
import com.tencent.rdelivery.reshub.core.ResRequest2
import com.tencent.rdelivery.reshub.processor.ErrorCallbackManager
import com.tencent.rdelivery.reshub.processor.ProcessorChain
import com.tencent.rdelivery.reshub.processor.ResProcessor

/**
 * Runs one processor of a load; an exception it throws goes to the error callback and fails the load.
 */
object ProcessorRunner {

    private const val TAG = "ProcessorRunner"

    // Code of a load ended by a processor's exception.
    private const val CODE_PROCESSOR_EXCEPTION = 1010

    fun run(processor: ResProcessor, req: ResRequest2, chain: ProcessorChain) {
        try {
            processor.process(req, chain)
        } catch (e: Throwable) {
            ResHubLogger.e(TAG, "Processor ${processor.javaClass.simpleName} Failed: ${req.resId}", e)
            ErrorCallbackManager.errorCallback?.onError(e)
            processor.fail(chain, req, CODE_PROCESSOR_EXCEPTION)
        }
    }

    /**
     * The share (0 to 1) of the bytes done; the status only tells which step reports it.
     */
    fun computeProgress(status: Int, done: Long, total: Long): Float {
        if (total <= 0) {
            return 0f
        }
        return (done.toFloat() / total).coerceIn(0f, 1f)
    }
}
