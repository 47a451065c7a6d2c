/*
 * Returns a one-element set holding the value that ApiCallEngine reports under category "device"
 * and key "SE#G_AID".
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.core.ApiCallEngine
import kotlin.jvm.functions.Function0

object NetworkCaptureAndroidId : Function0<Set<String>> {
  override fun invoke(): Set<String> =
      mutableSetOf(ApiCallEngine.getInstance().getApiValue("device", "SE#G_AID"))
}
