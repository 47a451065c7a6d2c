/*
 * Returns the values ApiCallEngine reports for "device" keys "TM#G_SID" and "TM#G_SID_I"; if both
 * match, the set holds one entry.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine
import kotlin.jvm.functions.Function0

object NetworkCaptureSubscriberId : Function0<Set<String>> {
    override fun invoke(): Set<String> = mutableSetOf(
        ApiCallEngine.getInstance().getApiValue("device", "TM#G_SID"),
        ApiCallEngine.getInstance().getApiValue("device", "TM#G_SID_I")
    )
}
