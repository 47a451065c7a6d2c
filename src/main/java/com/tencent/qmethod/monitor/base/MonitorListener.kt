package com.tencent.qmethod.monitor.base

/**
 * Hears when the privacy monitor has started (ready true).
 */
interface MonitorListener {
    fun onReady(ready: Boolean)
}
