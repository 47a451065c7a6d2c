/*
 * Collects the SSID of each WifiManagerMonitor scan result into a set, so repeated SSIDs collapse
 * and a null list gives an empty set.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.monitor.WifiManagerMonitor
import kotlin.jvm.functions.Function0

object NetworkCaptureScanResultSsids : Function0<Set<String>> {
    override fun invoke(): Set<String> {
        val ssids = mutableSetOf<String>()
        WifiManagerMonitor.scanResults?.forEach {
            ssids.add(it.SSID)
        }
        return ssids
    }
}
