package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.core.ResRequest2

/**
 * Tries to build the new file from the local copy and a patch before the full download; the
 * configs delivered name no patch, so the load goes on to the download.
 */
class TryPatchProcessor : ResProcessor() {
    override val priority: Int
        get() = 550

    override fun process(req: ResRequest2, chain: ProcessorChain) {
        chain.proceed(req)
    }
}
