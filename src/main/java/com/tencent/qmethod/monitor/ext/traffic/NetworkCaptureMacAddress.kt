/*
 * Returns the values ApiCallEngine reports for two "network" keys as a set; if both values are
 * equal, it holds one entry.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine
import kotlin.jvm.functions.Function0

object NetworkCaptureMacAddress : Function0<Set<String>> {
    override fun invoke(): Set<String> = mutableSetOf(
        ApiCallEngine.getInstance().getApiValue("network", "NI#G_HW_ADDR"),
        ApiCallEngine.getInstance().getApiValue("network", "WI#G_MA_ADDR"),
    )
}
