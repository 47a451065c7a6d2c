/*
 * Returns a one-element set holding the value that ApiCallEngine reports under category "device"
 * and key "BU#MODEL".
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine
import kotlin.jvm.functions.Function0

object NetworkCaptureModel : Function0<Set<String>> {
    override fun invoke(): Set<String> {
        return mutableSetOf(
            ApiCallEngine.getInstance().getApiValue("device", "BU#MODEL")
        )
    }
}
