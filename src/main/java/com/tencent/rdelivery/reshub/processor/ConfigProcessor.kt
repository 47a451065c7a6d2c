package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.RDelivery
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.core.ResRequest2

/**
 * Reads the resource's config that the server delivered; without one the local copy is used, and
 * with neither the load fails (code 301).
 */
class ConfigProcessor : ResProcessor() {
    override val priority: Int
        get() = 300

    override fun process(req: ResRequest2, chain: ProcessorChain) {
        val json = (req.cacheData as? RDelivery)?.getData(req.resId)?.getJSONObjectValue()
        if (json == null) {
            if (req.config != null) {
                complete(true, 302, req, chain)
            } else {
                fail(chain, req, 301)
            }
            return
        }
        req.config = ResConfig.fromJson(json).apply {
            if (id.isEmpty()) {
                id = req.resId
            }
            timestamp = System.currentTimeMillis()
        }
        chain.proceed(req)
    }
}
