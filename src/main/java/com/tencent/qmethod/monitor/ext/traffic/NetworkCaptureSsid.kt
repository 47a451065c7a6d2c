/*
 * Returns a one-element set holding the value that ApiCallEngine reports under category "network"
 * and key "WI#G_SSID".
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine
import kotlin.jvm.functions.Function0

object NetworkCaptureSsid : Function0<Set<String>> {
    override fun invoke(): Set<String> = mutableSetOf(
        ApiCallEngine.getInstance().getApiValue("network", "WI#G_SSID"),
    )
}
