/*
 * Returns a one-element set holding ApiCallEngine's value for "device" key "BU#SER", the same key
 * NetworkCaptureDeviceIds reads.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine
import kotlin.jvm.functions.Function0

object NetworkCaptureSerial : Function0<Set<String>> {
    override fun invoke(): Set<String> = mutableSetOf(
        ApiCallEngine.getInstance().getApiValue("device", "BU#SER")
    )
}
