/*
 * Handles the load-only path for a request. With no config it reports code 1004 and finishes with
 * null. Otherwise it reports step 1, empties the config's local path and finishes with that
 * config. Finishing hands the outcome to ResLoadChecker.check and then clears the chain.
 */
package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.core.ResLoadChecker
import com.tencent.rdelivery.reshub.core.ResRequest2
import com.tencent.rdelivery.reshub.report.ReportResult

class ApplyProcessor : ResProcessor() {
    override val priority: Int
        get() = 200


    override fun process(req: ResRequest2, chain: ProcessorChain) {
        val config: ResConfig? = req.config
        if (config == null) {
            reportError(req)
            finish(req, null, chain)
            return
        }
        report(1, req, null)
        config.localPath = ""
        finish(req, config, chain)
    }

    fun finish(
        req: ResRequest2,
        config: ResConfig?,
        chain: ProcessorChain
    ) {
        ResLoadChecker.check(req, config)
        // Clearing the list makes any later proceed call return at once, because the index is then
        // past the end.
        chain.clear()
    }

    fun reportError(req: ResRequest2) {
        val reportResult = ReportResult()
        reportResult.code = 1004
        report(1, req, reportResult)
    }
}
