package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.core.ResRequest2

/**
 * First step: the request starts with the valid local config of its resource, if any.
 */
class InitProcessor : ResProcessor() {
    override val priority: Int
        get() = 0

    override fun process(req: ResRequest2, chain: ProcessorChain) {
        req.config = req.loadConfig(false)
        chain.proceed(req)
    }
}
