/*
 * Returns the last known location as latitude and longitude strings, but only while
 * NetworkCaptureGate.enabled is true; otherwise it returns an empty set.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.pandoraex.monitor.LocationMonitor
import kotlin.jvm.functions.Function0

object NetworkCaptureLocation : Function0<Set<String>> {
  override fun invoke(): Set<String> {
    return if (NetworkCaptureGate.enabled) {
      LocationMonitor.lastLocation?.let { location ->
        if (location.latitude != 0.0) {
          mutableSetOf(location.latitude.toString(), location.longitude.toString())
        } else {
          mutableSetOf<String>()
        }
      } ?: mutableSetOf()
    } else {
      mutableSetOf()
    }
  }
}
