/*
 * Passes RMonitor memory readings on to LargeObjectCounter: Java heap and VSS sizes go through in
 * kilobytes, while PSS updates are received and dropped.
 */
package com.tencent.news.perf.dog

import com.tencent.news.perf.dog.memory.LargeObjectCounter
import com.tencent.rmonitor.base.plugin.listener.IMemoryPeakListener

class MemoryPeakListener : IMemoryPeakListener {
    override fun onJavaHeapUpdate(javaHeapKb: Long) {
        LargeObjectCounter.onHeapSizeUpdate(javaHeapKb)
    }

    override fun onPssUpdate(pssKb: Long) {
    }

    override fun onVssUpdate(vssKb: Long) {
        LargeObjectCounter.onVmSizeUpdate(vssKb)
    }
}
