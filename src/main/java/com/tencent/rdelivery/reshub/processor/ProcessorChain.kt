/*
 * Runs a request through a list of processors, one at a time. start adds the factory's processors,
 * sorts the whole list and calls proceed. Each processor then moves the chain on by calling
 * proceed again.
 */
package com.tencent.rdelivery.reshub.processor

import com.tencent.rdelivery.reshub.core.ResHubFactory
import com.tencent.rdelivery.reshub.core.ResRequest2
import com.tencent.rdelivery.reshub.util.ProcessorRunner

open class ProcessorChain {

    private var index = -1

    private val processors = ArrayList<ResProcessor>()

    fun addProcessors(processorList: List<ResProcessor>) {
        processors.addAll(processorList)
    }

    open fun clear() {
        processors.clear()
    }

    open fun proceed(req: ResRequest2) {
        // The index starts at -1, so the first call runs element 0. Once the index passes the end,
        // the chain just stops.
        index++
        if (index >= processors.size) {
            return
        }
        val current = processors[index]
        ProcessorRunner.run(current, req, this)
    }


    fun start(req: ResRequest2) {
        // 将其他处理器添加进去
        processors.addAll(ResHubFactory.processors)
        processors.sort()
        proceed(req)
    }

}
