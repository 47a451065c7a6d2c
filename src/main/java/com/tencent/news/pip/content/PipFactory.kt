/*
 * Chooses the controller type once, at first use of the object: API above 33 with the remote flag,
 * which defaults to true, gets PipAutoHideController.
 */
package com.tencent.news.pip.content

import android.os.Build
import com.tencent.news.config.rdelivery.RDConfig

object PipFactory {
    private val compatMode = Build.VERSION.SDK_INT > 33 &&
        RDConfig.getBoolean("pip_compat_detector_remote", true)

    fun create(callback: PipCallback): PipController {
        return if (compatMode) PipAutoHideController(callback) else DefaultPipContent(callback)
    }
}
