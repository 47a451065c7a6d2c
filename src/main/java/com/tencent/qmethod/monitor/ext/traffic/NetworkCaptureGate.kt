/*
 * Serves as NetworkCaptureHelper's capture switch: init registers it once, and afterward capture
 * counts as enabled only while NetworkCaptureSample reports sampled.
 */
package com.tencent.qmethod.monitor.ext.traffic

import com.tencent.qmethod.monitor.base.util.CoverSelectorAdapter
import com.tencent.qmethod.pandoraex.core.ext.netcap.NetworkCaptureHelper

internal object NetworkCaptureGate : NetworkCaptureHelper.CaptureSwitch {
  private var initialized = false
  var enabled: Boolean = false

  override fun isCaptureEnabled(): Boolean {
    return initialized && NetworkCaptureSample.isSampled()
  }

  fun init() {
    if (!initialized) {
      CoverSelectorAdapter.markStart("NetworkCapture_INIT")
      NetworkCaptureHelper.setCaptureSwitch(this)
      CoverSelectorAdapter.markEnd("NetworkCapture_INIT")
      // Set only after registration, so isCaptureEnabled returns false until setCaptureSwitch has
      // run.
      initialized = true
    }
  }

}
