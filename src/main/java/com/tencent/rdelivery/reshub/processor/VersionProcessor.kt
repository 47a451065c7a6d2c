package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.core.ResRequest2

/**
 * When the valid local copy has the version the server delivers, the load ends with it.
 */
class VersionProcessor : ResProcessor() {
    override val priority: Int
        get() = 400

    override fun process(req: ResRequest2, chain: ProcessorChain) {
        val local = req.loadConfig(false)
        if (local != null && local.version == req.config?.version) {
            req.config = local
            complete(true, 401, req, chain)
            return
        }
        chain.proceed(req)
    }
}
