/*
 * Saves the request's config and completes successfully with code 102. With no config it fails
 * with code 206 and saves nothing.
 */
package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.core.ResRequest2

class FinalizeProcessor : ResProcessor() {

    override val priority: Int
        get() = 1000

    override fun process(req: ResRequest2, chain: ProcessorChain) {
        val config = req.config
        if (config == null) {
            fail(chain, req, 206)
            return
        }
        req.saveConfig(config)
        complete(true, 102, req, chain)
    }

}
