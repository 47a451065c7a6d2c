package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.core.ResRequest2

/**
 * Records that the new file of the request passed its checks before the config is saved.
 */
class ReportProcessor : ResProcessor() {
    override val priority: Int
        get() = 900

    override fun process(req: ResRequest2, chain: ProcessorChain) {
        report(9, req, null, req.config?.timestamp ?: 0)
        req.reported = true
        chain.proceed(req)
    }
}
