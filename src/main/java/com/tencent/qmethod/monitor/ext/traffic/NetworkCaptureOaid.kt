/*
 * Returns the values ApiCallEngine reports for the "device" keys "OAID#OPPO" and "OAID#XIAOMI";
 * equal values merge into one entry.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine
import kotlin.jvm.functions.Function0

object NetworkCaptureOaid : Function0<Set<String>> {
    override fun invoke(): Set<String> = mutableSetOf(
        ApiCallEngine.getInstance().getApiValue("device", "OAID#OPPO"),
        ApiCallEngine.getInstance().getApiValue("device", "OAID#XIAOMI")
    )
}
