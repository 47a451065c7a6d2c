package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.core.ResRequest2

/**
 * A request that does not force an update ends with the valid local copy when there is one.
 */
class CacheProcessor : ResProcessor() {
    override val priority: Int
        get() = 100

    override fun process(req: ResRequest2, chain: ProcessorChain) {
        if (!req.forceUpdate && req.config != null) {
            complete(true, 101, req, chain)
            return
        }
        chain.proceed(req)
    }
}
