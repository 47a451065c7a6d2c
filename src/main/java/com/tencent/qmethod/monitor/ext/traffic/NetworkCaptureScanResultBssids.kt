/*
 * Collects the BSSID of each scan result WifiManagerMonitor holds into a set; if the result list
 * is null, the set is empty.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.monitor.WifiManagerMonitor
import kotlin.jvm.functions.Function0

object NetworkCaptureScanResultBssids : Function0<Set<String>> {
    override fun invoke(): Set<String> {
        val bssids = mutableSetOf<String>()
        WifiManagerMonitor.scanResults?.forEach {
            bssids.add(it.BSSID)
        }
        return bssids
    }
}
