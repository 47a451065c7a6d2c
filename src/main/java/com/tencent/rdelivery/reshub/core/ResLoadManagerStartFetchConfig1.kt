/*
 * Runs a newly built minimal processor chain for its request each time it is invoked, as a () ->
 * Unit task.
 */
package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.reshub.processor.ProcessorChain
import com.tencent.rdelivery.reshub.processor.minimalProcessors

internal class ResLoadManagerStartFetchConfig1(
    private val req: ResRequest2
) : () -> Unit {
    override fun invoke() {
        val processorChain = ProcessorChain().apply {
            addProcessors(minimalProcessors)
        }
        processorChain.start(req)
    }
}
