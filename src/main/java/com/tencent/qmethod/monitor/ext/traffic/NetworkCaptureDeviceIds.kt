/*
 * Gathers the values ApiCallEngine reports for five "device" keys into a set, so equal values
 * collapse and the result may hold fewer than five entries.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine
import kotlin.jvm.functions.Function0

object NetworkCaptureDeviceIds : Function0<Set<String>> {
    override fun invoke(): Set<String> = mutableSetOf(
        ApiCallEngine.getInstance().getApiValue("device", "BU#SER"),
        ApiCallEngine.getInstance().getApiValue("device", "TM#G_DID"),
        ApiCallEngine.getInstance().getApiValue("device", "TM#G_DID#I"),
        ApiCallEngine.getInstance().getApiValue("device", "TM#G_IM"),
        ApiCallEngine.getInstance().getApiValue("device", "TM#G_IM#I"),
    )
}
