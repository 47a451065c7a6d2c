package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.core.ResHubHelper
import com.tencent.rdelivery.reshub.core.ResRequest2
import com.tencent.rdelivery.reshub.report.ReportResult

/**
 * Unpacks a downloaded archive into the resource's folder; any other file is used as it is.
 */
class ExtractProcessor : ResProcessor() {
    override val priority: Int
        get() = 700

    override fun process(req: ResRequest2, chain: ProcessorChain) {
        val config = req.config
        if (config == null) {
            fail(chain, req, 701)
            return
        }
        if (!config.downloadPath.endsWith(".zip")) {
            config.localPath = config.downloadPath
            chain.proceed(req)
            return
        }
        val code = ResHubHelper.unzipFile(config.downloadPath, config.localPath)
        if (code != 0) {
            complete(false, 702, req, chain, ReportResult().also { it.code = 702 })
            return
        }
        chain.proceed(req)
    }
}
