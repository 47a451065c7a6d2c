package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.core.ResHubHelper
import com.tencent.rdelivery.reshub.core.ResRequest2
import com.tencent.rdelivery.reshub.download.ResProcessorDownloader

/**
 * Downloads the resource's file when the hub may download it; a failed download ends the load.
 */
class DownloadProcessor : ResProcessor() {
    override val priority: Int
        get() = 600

    override fun process(req: ResRequest2, chain: ProcessorChain) {
        val config = req.config
        if (config == null || !ResHubHelper.canDownloadRequest(req)) {
            chain.proceed(req)
            return
        }
        ResProcessorDownloader(this, 1).download(req, config.downloadUrl, config.downloadPath, config.size) { result ->
            report(6, req, result)
            if (result.isSuccess) {
                chain.proceed(req)
            } else {
                complete(false, 601, req, chain, result)
            }
        }
    }
}
